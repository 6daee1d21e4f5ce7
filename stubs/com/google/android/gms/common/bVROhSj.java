package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class bVROhSj extends ByteArrayCertificate {
    bVROhSj(byte[] value) {
        super(value);
    }
}
