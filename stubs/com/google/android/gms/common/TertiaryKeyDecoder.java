package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class TertiaryKeyDecoder extends ByteArrayCertificate {
    TertiaryKeyDecoder(byte[] value) {
        super(value);
    }
}
