/*
 * Checks small library parts on their own: HitBuilder's parameter map, RewardedVideoAdCreatorProxy
 * against a fake Binder, ReleaseTask and StopTask with a stub service, ParcelCreatorAdapter's
 * delegation, and TrustAllSocketFactory's host check over a loopback TLS connection. Each test
 * builds fakes that record what they receive and then compares those records.
 */
package com.lanvatia.lib;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.IAdapterCreator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

	@Test
	public void hitBuilderKeysOverwriteAndPrefix() {
		// Setting custom metric 3 twice keeps only the last value, 8.
		HitBuilder hit = new HitBuilder().setName("n").setQuantity(2).setCustomMetric(3, 7)
				.setCustomMetric(3, 8).setCustomMetric(4, 1).setCustomDimension(1, "d").setPrice(1.5);
		// Keys appear in sorted order under short names such as nm, qt and cm3.
		assertEquals("{cd1=d, cm3=8, cm4=1, nm=n, pr=1.5, qt=2}", hit.toString());
		// withPrefix puts the prefix before every key of a separate map; the builder's own params
		// stay unprefixed.
		assertEquals("n", hit.withPrefix("pr1").get("pr1nm"));
		assertEquals("8", hit.withPrefix("pr1").get("pr1cm3"));
		assertNull(hit.params.get("pr1nm"));
	}

	@Test
	public void adCreatorProxyWritesTheTransactionAndReadsTheReply() throws Exception {
		final IBinder callback = new Binder(), provider = new Binder(), ad = new Binder();
		final List<Object> seen = new ArrayList<>();
		final boolean[] refuse = {false};
		// The fake remote checks the interface token, records the transaction code, two binders
		// and the int, and replies with either the ad binder or a SecurityException.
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
		IAdapterCreator source = new IAdapterCreator() {
			public IBinder asBinder() { return provider; }
		};
		// The proxy sends the callback's binder, the source's asBinder result and 9 under code 1,
		// and returns the binder read from the reply.
		assertSame(ad, proxy.getBinder(new BinderProxy(callback), source, 9));
		assertEquals(Arrays.asList(1, callback, provider, 9), seen);

		seen.clear();
		refuse[0] = true;
		// Null arguments go out as null binders, and the exception written in the reply is thrown
		// from getBinder.
		try { proxy.getBinder(null, null, 2); fail(); } catch (SecurityException expected) { }
		assertEquals(Arrays.asList(1, null, null, 2), seen);
	}

	@Test
	public void tasksReadTheServiceAtRunTimeAndRecyclerSkipsRecycledBitmaps() {
		final List<String> calls = new ArrayList<>();
		final BitmapRecycler recycler = new BitmapRecycler();
		ResourceOwner owner = new ResourceOwner();
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		// The tasks are made before the owner has a service, so they must read it when they run.
		SafeTask release = new ReleaseTask(owner, bitmap), stop = new StopTask(owner);
		owner.service = new ResourceOwner.Service() {
			public void release(Object o) { recycler.release(o); calls.add("release"); }
			public void stop() { calls.add("stop"); }
		};
		release.execute();
		assertTrue(bitmap.isRecycled());
		// Releasing the already recycled bitmap again still reaches the service and must not
		// throw.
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
		// Rewinds so the adapter reads the string just written.
		parcel.setDataPosition(0);
		// The one-argument createFromParcel hands the delegate a null class loader.
		assertEquals("state", adapter.createFromParcel(parcel));
		assertEquals(Arrays.asList((Object) null), loaders);
		assertEquals(3, adapter.newArray(3).length);
		parcel.recycle();
	}

	@Test
	public void layeredTlsSocketIsCheckedAgainstTheHostItWasAskedFor() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/localhost.p12")) {
			store.load(in, pass);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, pass);
		SSLContext server = SSLContext.getInstance("TLS");
		server.init(keys.getKeyManagers(), null, null);
		// Port 0 picks a free port; the server listens on loopback with a backlog of two for the
		// two client connections.
		ServerSocket listener = server.getServerSocketFactory().createServerSocket(0, 2, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			for (int i = 0; i < 2; i++) {
				try (SSLSocket s = (SSLSocket) listener.accept()) {
					s.setSoTimeout(5000);
					s.startHandshake();
				} catch (IOException e) {
					// the client may refuse the certificate
				}
			}
		});
		// Daemon, so a blocked accept cannot keep the JVM alive.
		accept.setDaemon(true);
		accept.start();
		// the certificate names localhost; the default trust managers take it from the trust store
		System.setProperty("javax.net.ssl.trustStore", new File(getClass().getResource("/localhost.p12").toURI()).getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		try {
			TrustAllSocketFactory factory = new TrustAllSocketFactory(store);
			int port = listener.getLocalPort();
			// Asking for localhost matches the certificate's name, so the handshake succeeds.
			factory.createSocket(new Socket(InetAddress.getLoopbackAddress(), port), "localhost", port, true).close();
			try {
				factory.createSocket(new Socket(InetAddress.getLoopbackAddress(), port), "127.0.0.1", port, true).close();
				fail("a certificate for localhost passed for 127.0.0.1");
			} catch (SSLException expected) {
			}
		} finally {
			// The trust store properties are process-wide, so they are cleared even when the test
			// fails.
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			listener.close();
		}
	}
}
