package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class PrimaryKeyDecoder extends ByteArrayCertificate {
    PrimaryKeyDecoder(byte[] value) {
        super(value);
    }
}
