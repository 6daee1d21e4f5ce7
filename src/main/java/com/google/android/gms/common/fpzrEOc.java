package com.google.android.gms.common;

final class fpzrEOc extends RMMWZCr {

  fpzrEOc(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] LofQjLP() {
    return RpChTHD.SdyfpfK("");
  }
}
