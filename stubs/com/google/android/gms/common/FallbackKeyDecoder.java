package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class FallbackKeyDecoder extends ByteArrayCertificate {
    FallbackKeyDecoder(byte[] value) {
        super(value);
    }
}
