package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class YuNZstG extends ByteArrayCertificate {
    YuNZstG(byte[] value) {
        super(value);
    }
}
