package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class LiCZNAl extends ByteArrayCertificate {
    LiCZNAl(byte[] value) {
        super(value);
    }
}
