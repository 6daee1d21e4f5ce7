package com.google.android.gms.common;

final class eoeNKsR {
  static final CertificateSource[] processors = new CertificateSource[] {
    new vKvkRYB(CertificateSource.decode("")),
    new AzHKqhI(CertificateSource.decode(""))
  };
}
