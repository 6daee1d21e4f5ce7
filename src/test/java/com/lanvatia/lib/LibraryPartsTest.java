package com.lanvatia.lib;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.FpVZzrr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

	@Test
	public void hitBuilderKeysOverwriteAndPrefix() {
		HitBuilder hit = new HitBuilder().setName("n").setQuantity(2).setCustomMetric(3, 7)
				.setCustomMetric(3, 8).setCustomMetric(4, 1).setCustomDimension(1, "d").setPrice(1.5);
		assertEquals("{cd1=d, cm3=8, cm4=1, nm=n, pr=1.5, qt=2}", hit.toString());
		assertEquals("n", hit.withPrefix("pr1").get("pr1nm"));
		assertEquals("8", hit.withPrefix("pr1").get("pr1cm3"));
		assertNull(hit.params.get("pr1nm"));
	}

	@Test
	public void adCreatorProxyWritesTheTransactionAndReadsTheReply() throws Exception {
		final IBinder callback = new Binder(), provider = new Binder(), ad = new Binder();
		final List<Object> seen = new ArrayList<>();
		final boolean[] refuse = {false};
		Binder remote = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				data.enforceInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
				seen.addAll(Arrays.asList(code, data.readStrongBinder(), data.readStrongBinder(), data.readInt()));
				if (refuse[0]) {
					reply.writeException(new SecurityException("refused"));
				} else {
					reply.writeNoException();
					reply.writeStrongBinder(ad);
				}
				return true;
			}
		};
		RewardedVideoAdCreatorProxy proxy = new RewardedVideoAdCreatorProxy(remote);
		FpVZzrr source = new FpVZzrr() {
			public IBinder asBinder() { return provider; }
		};
		assertSame(ad, proxy.getBinder(new BinderProxy(callback), source, 9));
		assertEquals(Arrays.asList(1, callback, provider, 9), seen);

		seen.clear();
		refuse[0] = true;
		try { proxy.getBinder(null, null, 2); fail(); } catch (SecurityException expected) { }
		assertEquals(Arrays.asList(1, null, null, 2), seen);
	}

	@Test
	public void tasksReadTheServiceAtRunTimeAndRecyclerSkipsRecycledBitmaps() {
		final List<String> calls = new ArrayList<>();
		final BitmapRecycler recycler = new BitmapRecycler();
		ResourceOwner owner = new ResourceOwner();
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		SafeTask release = new ReleaseTask(owner, bitmap), stop = new StopTask(owner);
		owner.service = new ResourceOwner.Service() {
			public void release(Object o) { recycler.release(o); calls.add("release"); }
			public void stop() { calls.add("stop"); }
		};
		release.execute();
		assertTrue(bitmap.isRecycled());
		release.execute();
		stop.execute();
		assertEquals(Arrays.asList("release", "release", "stop"), calls);
	}

	@Test
	public void parcelAdapterPassesANullLoader() {
		final List<Object> loaders = new ArrayList<>();
		ParcelCreatorAdapter adapter = new ParcelCreatorAdapter(new ParcelDelegate() {
			public Object createFromParcel(Parcel parcel, ClassLoader loader) {
				loaders.add(loader);
				return parcel.readString();
			}
			public Object[] newArray(int size) { return new String[size]; }
		});
		Parcel parcel = Parcel.obtain();
		parcel.writeString("state");
		parcel.setDataPosition(0);
		assertEquals("state", adapter.createFromParcel(parcel));
		assertEquals(Arrays.asList((Object) null), loaders);
		assertEquals(3, adapter.newArray(3).length);
		parcel.recycle();
	}
}
