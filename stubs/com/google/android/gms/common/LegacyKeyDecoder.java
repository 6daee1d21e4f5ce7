package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class LegacyKeyDecoder extends ByteArrayCertificate {
    LegacyKeyDecoder(byte[] value) {
        super(value);
    }
}
