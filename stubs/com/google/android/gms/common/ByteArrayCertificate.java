package com.google.android.gms.common;

/**
 * Stand-in for the Play services certificate held as bytes.
 */
class ByteArrayCertificate extends CertificateSource {
    private final byte[] value;

    ByteArrayCertificate(byte[] value) {
        this.value = value;
    }

    protected byte[] getKeyMaterial() {
        return value;
    }
}
