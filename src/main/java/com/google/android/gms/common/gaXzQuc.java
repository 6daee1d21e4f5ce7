package com.google.android.gms.common;

final class gaXzQuc {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new XngqBLB(RpChTHD.SdyfpfK("")),
    new bOZaIoz(RpChTHD.SdyfpfK(""))
  };
}
