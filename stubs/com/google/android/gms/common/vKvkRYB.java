package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class vKvkRYB extends ByteArrayCertificate {
    vKvkRYB(byte[] value) {
        super(value);
    }
}
