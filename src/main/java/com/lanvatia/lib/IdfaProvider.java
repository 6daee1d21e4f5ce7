/*
 * Supplies the advertising ID to ValueHistory under the name "idfa", turning a null result from
 * AdvertisingIdHelper into an empty string.
 */
package com.lanvatia.lib;

import android.content.Context;

public final class IdfaProvider extends ValueHistory {

    private Context context;

    public IdfaProvider(Context context) {
        super("idfa");
        this.context = context;
    }

    @Override
    public final String fetchValue() {
        String id = AdvertisingIdHelper.getAdvertisingId(context);
        return id == null ? "" : id;
    }

}
