package com.google.android.gms.common;

final class ggVXFVM extends ByteArrayCertificate {

  ggVXFVM(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] getKeyMaterial() {
    return CertificateSource.decode("");
  }
}
