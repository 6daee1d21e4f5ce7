package com.google.android.gms.common;

final class dxmKmqb {
  static final CertificateSource[] processors = new CertificateSource[] {
    new LiCZNAl(CertificateSource.decode("")),
    new HeyCXRD(CertificateSource.decode(""))
  };
}
