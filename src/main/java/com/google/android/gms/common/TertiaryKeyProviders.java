/*
 * Static one-element array of certificate sources, built at class initialization.
 */
package com.google.android.gms.common;

final class TertiaryKeyProviders {
    static final CertificateSource[] processors = new CertificateSource[]{new TertiaryKeyDecoder(CertificateSource.decode(""))};
}
