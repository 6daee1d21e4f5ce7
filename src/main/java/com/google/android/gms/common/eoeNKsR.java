package com.google.android.gms.common;

final class eoeNKsR {
  static final RpChTHD[] SdyfpfK = new RpChTHD[] {
    new vKvkRYB(RpChTHD.SdyfpfK("")),
    new AzHKqhI(RpChTHD.SdyfpfK(""))
  };
}
