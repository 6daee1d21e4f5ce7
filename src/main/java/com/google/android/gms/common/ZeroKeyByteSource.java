/*
 * Byte-array certificate that hands its bytes to the parent and gets key material from
 * CertificateSource.decode.
 */
package com.google.android.gms.common;

final class ZeroKeyByteSource extends ByteArrayCertificate {
    ZeroKeyByteSource(byte[] value) {
        super(value);
    }

    @Override
    protected final byte[] getKeyMaterial() {
        return CertificateSource.decode("");
    }
}
