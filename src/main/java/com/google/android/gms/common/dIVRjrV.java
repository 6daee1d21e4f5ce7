package com.google.android.gms.common;

final class dIVRjrV {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new YuNZstG(RpChTHD.SdyfpfK("")),
    new JNXDIlA(RpChTHD.SdyfpfK(""))
  };
}
