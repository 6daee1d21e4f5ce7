package com.lanvatia.lib;

final class AdLoadListener extends com.google.android.gms.ads.SdyfpfK {
    final MaAtimin host;

    AdLoadListener(MaAtimin host) {
        this.host = host;
    }

    @Override
    public final void SdyfpfK() {
        super.SdyfpfK();
    }

    @Override
    public final void cGumTix() {
        super.cGumTix();
        com.google.android.gms.ads.LofQjLP request = new com.google.android.gms.ads.cGumTix().SdyfpfK();
        host.backInterstitial.SdyfpfK(request);
        host.backgroundHelper.getHandler().sendEmptyMessage(3);
    }
}
