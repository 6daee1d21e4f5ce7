package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class rCEDalx extends ByteArrayCertificate {
    rCEDalx(byte[] value) {
        super(value);
    }
}
