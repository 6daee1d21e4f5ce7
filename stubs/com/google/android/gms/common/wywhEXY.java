package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class wywhEXY extends ByteArrayCertificate {
    wywhEXY(byte[] value) {
        super(value);
    }
}
