package com.google.android.gms.common;

final class gegMUyA {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new wywhEXY(RpChTHD.SdyfpfK("")),
    new ceZqkVd(RpChTHD.SdyfpfK(""))
  };
}
