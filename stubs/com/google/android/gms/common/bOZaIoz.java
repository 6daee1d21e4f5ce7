package com.google.android.gms.common;

/** Stand-in for an entry of the Play services certificate lists. */
final class bOZaIoz extends ByteArrayCertificate {
    bOZaIoz(byte[] value) {
        super(value);
    }
}
