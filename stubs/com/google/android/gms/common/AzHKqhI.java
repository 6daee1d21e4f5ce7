package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class AzHKqhI extends ByteArrayCertificate {
    AzHKqhI(byte[] value) {
        super(value);
    }
}
