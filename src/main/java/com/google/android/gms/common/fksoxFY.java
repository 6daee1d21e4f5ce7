package com.google.android.gms.common;

final class fksoxFY extends RMMWZCr {

  fksoxFY(byte[] value) {
    super(value);
  }

  @Override
  protected final byte[] LofQjLP() {
    return RpChTHD.SdyfpfK("");
  }
}
