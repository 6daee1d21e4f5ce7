package com.google.android.gms.common;

final class fpzrEOc extends ByteArrayCertificate {

  fpzrEOc(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] getKeyMaterial() {
    return CertificateSource.decode("");
  }
}
