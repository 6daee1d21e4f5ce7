package com.google.android.gms.common;

final class gVMRtKA {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new rCEDalx(RpChTHD.SdyfpfK("")),
    new bVROhSj(RpChTHD.SdyfpfK(""))
  };
}
