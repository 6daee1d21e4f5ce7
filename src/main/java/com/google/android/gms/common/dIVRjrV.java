package com.google.android.gms.common;

final class dIVRjrV {
  static final CertificateSource[] processors = new CertificateSource[] {
    new YuNZstG(CertificateSource.decode("")),
    new JNXDIlA(CertificateSource.decode(""))
  };
}
