package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class XngqBLB extends ByteArrayCertificate {
    XngqBLB(byte[] value) {
        super(value);
    }
}
