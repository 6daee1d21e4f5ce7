package com.google.android.gms.cast;

import android.app.Service;

/**
 * Stand-in for the Cast SDK's remote display service (not served by the registries here).
 */
public abstract class CastRemoteDisplayLocalService extends Service {
}
