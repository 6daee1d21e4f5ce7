package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class SecondaryKeyDecoder extends ByteArrayCertificate {
    SecondaryKeyDecoder(byte[] value) {
        super(value);
    }
}
