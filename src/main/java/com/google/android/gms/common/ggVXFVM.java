package com.google.android.gms.common;

final class ggVXFVM extends RMMWZCr {

  ggVXFVM(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] LofQjLP() {
    return RpChTHD.SdyfpfK("");
  }
}
