package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class HeyCXRD extends ByteArrayCertificate {
    HeyCXRD(byte[] value) {
        super(value);
    }
}
