package com.google.android.gms.common;

final class fksoxFY extends ByteArrayCertificate {

  fksoxFY(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] getKeyMaterial() {
    return CertificateSource.decode("");
  }
}
