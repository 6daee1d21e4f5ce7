package com.google.android.gms.common;

final class gegMUyA {
  static final CertificateSource[] SdyfpfK = new CertificateSource[] {
    new wywhEXY(CertificateSource.decode("")),
    new ceZqkVd(CertificateSource.decode(""))
  };
}
