package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class ceZqkVd extends ByteArrayCertificate {
    ceZqkVd(byte[] value) {
        super(value);
    }
}
