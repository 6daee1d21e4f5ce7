package com.google.android.gms.common;

final class gVMRtKA {
  static final CertificateSource[] processors = new CertificateSource[] {
    new rCEDalx(CertificateSource.decode("")),
    new bVROhSj(CertificateSource.decode(""))
  };
}
