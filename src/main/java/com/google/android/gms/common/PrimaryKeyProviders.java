/*
 * Keeps two certificate sources in one static array, built at class initialization.
 */
package com.google.android.gms.common;

final class PrimaryKeyProviders {
    static final CertificateSource[] processors = new CertificateSource[]{new PrimaryKeyDecoder(CertificateSource.decode("")), new SecondaryKeyDecoder(CertificateSource.decode(""))};
}
