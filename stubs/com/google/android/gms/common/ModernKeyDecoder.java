package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class ModernKeyDecoder extends ByteArrayCertificate {
    ModernKeyDecoder(byte[] value) {
        super(value);
    }
}
