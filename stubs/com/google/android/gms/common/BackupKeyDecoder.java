package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class BackupKeyDecoder extends ByteArrayCertificate {
    BackupKeyDecoder(byte[] value) {
        super(value);
    }
}
