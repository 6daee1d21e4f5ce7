package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Play services certificate data: an entry of the certificate lists.
 */
abstract class CertificateSource {

    /** The plain bytes of the string, nothing more. */
    static byte[] decode(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
