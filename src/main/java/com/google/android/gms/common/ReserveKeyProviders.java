/*
 * Keeps two certificate sources in one static array, built at class initialization.
 */
package com.google.android.gms.common;

final class ReserveKeyProviders {
    static final CertificateSource[] processors = new CertificateSource[]{new ReserveKeyDecoder(CertificateSource.decode("")), new BackupKeyDecoder(CertificateSource.decode(""))};
}
