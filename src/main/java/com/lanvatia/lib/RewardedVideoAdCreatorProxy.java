/*
 * Client-side Binder proxy. getBinder packs the callback binder, the adapter-creator binder and a
 * version number into a Parcel. It sends them as the first transaction to the remote object and
 * returns the binder the remote side writes back.
 */
package com.lanvatia.lib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class RewardedVideoAdCreatorProxy implements AdServiceInterface {
    private IBinder remote;

    RewardedVideoAdCreatorProxy(IBinder target) {
        this.remote = target;
    }

    @Override
    public final IBinder getBinder(BinderInterface callback, com.google.android.gms.internal.IAdapterCreator provider, int version) throws RemoteException {
        IBinder result = null;
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must match the one the remote stub enforces, or the remote side
            // rejects the call.
            request.writeInterfaceToken("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
            // Null arguments are written as null binders so the argument order stays fixed.
            request.writeStrongBinder(callback != null ? callback.asBinder() : null);
            request.writeStrongBinder(provider != null ? provider.asBinder() : null);
            request.writeInt(version);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
            // Rethrows any exception the remote side reported before the result is read.
            reply.readException();
            result = reply.readStrongBinder();
        } finally {
            // Both parcels are recycled here even when transact or readException throws.
            reply.recycle();
            request.recycle();
        }
        return result;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
