package com.google.android.gms.common;

final class gaXzQuc {
  static final CertificateSource[] processors = new CertificateSource[] {
    new XngqBLB(CertificateSource.decode("")),
    new bOZaIoz(CertificateSource.decode(""))
  };
}
