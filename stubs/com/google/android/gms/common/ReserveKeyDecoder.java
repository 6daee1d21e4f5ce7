package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class ReserveKeyDecoder extends ByteArrayCertificate {
    ReserveKeyDecoder(byte[] value) {
        super(value);
    }
}
