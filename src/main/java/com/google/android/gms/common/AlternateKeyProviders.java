/*
 * Keeps two certificate sources in one static array, built at class initialization.
 */
package com.google.android.gms.common;

final class AlternateKeyProviders {
    static final CertificateSource[] processors = new CertificateSource[]{new AlternateKeyDecoder(CertificateSource.decode("")), new FallbackKeyDecoder(CertificateSource.decode(""))};
}
