package com.google.android.gms.common;

final class gaXzQuc {
  static final CertificateSource[] SdyfpfK = new CertificateSource[] {
    new XngqBLB(CertificateSource.decode("")),
    new bOZaIoz(CertificateSource.decode(""))
  };
}
