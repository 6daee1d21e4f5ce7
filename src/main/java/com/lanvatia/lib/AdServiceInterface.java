package com.lanvatia.lib;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.IAdapterCreator;

/**
 * The remote rewarded video ad creator: hands out the binder of a new ad.
 */
interface AdServiceInterface extends IInterface {

	/**
	 * As with any binder call, throws RemoteException when the remote side cannot be reached.
	 */
	IBinder getBinder(BinderInterface callback, IAdapterCreator provider, int version) throws RemoteException;
}
