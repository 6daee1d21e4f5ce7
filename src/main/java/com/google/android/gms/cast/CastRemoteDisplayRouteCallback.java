/*
 * Media router callback that keeps the display local service it was built for.
 */
package com.google.android.gms.cast;

import android.support.v7.media.MediaRouter;

final class CastRemoteDisplayRouteCallback extends MediaRouter.Callback {
    /**
     * Set once in the constructor and never reassigned.
     */
    final CastRemoteDisplayLocalService service;

    CastRemoteDisplayRouteCallback(CastRemoteDisplayLocalService service) {
        this.service = service;
    }
}
