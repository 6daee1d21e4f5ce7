package com.google.android.gms.common;

final class dxmKmqb {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new LiCZNAl(RpChTHD.SdyfpfK("")),
    new HeyCXRD(RpChTHD.SdyfpfK(""))
  };
}
