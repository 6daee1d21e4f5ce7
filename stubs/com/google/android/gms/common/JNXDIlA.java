package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class JNXDIlA extends ByteArrayCertificate {
    JNXDIlA(byte[] value) {
        super(value);
    }
}
