package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class AlternateKeyDecoder extends ByteArrayCertificate {
    AlternateKeyDecoder(byte[] value) {
        super(value);
    }
}
