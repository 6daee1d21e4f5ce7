package com.google.android.gms.common;

final class gegMUyA {
  static final CertificateSource[] processors = new CertificateSource[] {
    new wywhEXY(CertificateSource.decode("")),
    new ceZqkVd(CertificateSource.decode(""))
  };
}
