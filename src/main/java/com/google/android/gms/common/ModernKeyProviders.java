/*
 * Holds two certificate sources in a static array built at class initialization.
 */
package com.google.android.gms.common;

final class ModernKeyProviders {
    static final CertificateSource[] processors = new CertificateSource[]{new LegacyKeyDecoder(CertificateSource.decode("")), new ModernKeyDecoder(CertificateSource.decode(""))};
}
