/*
 * Robolectric tests of the analytics reporting rules. They check how ReportController picks a send
 * condition from a remote config's report_policy, and how its chooser keeps or replaces
 * conditions. They also check how TimedRefresher refetches the remote clock, how ID providers
 * record changes, and how invalid IDs are stored. A local Collector receives reports, and its
 * endpoint is written into preferences for both contexts in use. setUp swaps the Session and
 * TimedRefresher singletons for fresh ones, and tearDown restores them.
 */
package com.lanvatia.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import collector.Collector;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Field;
import java.util.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReportPolicyTest {
	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;
	private Application app;
	private Collector collector;
	/**
	 * Original values of the static singleton fields, put back in tearDown.
	 */
	private final Map<Field, Object> saved = new HashMap<Field, Object>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		collector = new Collector();
		// the analytics part keeps the first context; Session and TimedRefresher start on this one
		for (Context context : new Context[] { LockController.getInstance(app).context, app }) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("collector_endpoint", collector.endpoint()).commit();
		}
		// fresh singletons for each case; the app's own are put back afterwards
		for (Class<?> type : new Class<?>[] { Session.class, TimedRefresher.class }) {
			// Each type keeps its singleton in a static field named "instance"; it is saved and
			// then nulled, so getInstance builds a new one.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			saved.put(instance, instance.get(null));
			instance.set(null, null);
		}
		// Flushes the event reporter before each case.
		EventReporter.getInstance(app).flush(false, true);
		SdkLog.enabled = true;
	}

	@After
	public void tearDown() throws Exception {
		for (Map.Entry<Field, Object> e : saved.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
		collector.stop();
		// Clears the advertising id that the ID test assigns.
		AdvertisingIdClient.id = null;
	}

	private static RemoteConfig config(String json) throws Exception {
		return new RemoteConfig(new JSONObject(json));
	}

	private void lastVisitEnded(long ago) {
		// Stores session_end as now minus ago: ago = 2 × DAY means the last visit ended two days
		// ago.
		app.getSharedPreferences("umeng_general_config", 0).edit().putLong("session_end", System.currentTimeMillis() - ago).commit();
	}

	private void network(int type) {
		// Installs a connected active network of the given type.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void keptEventsGoToTheCollectorWhenTheChosenConditionSaysAndItsAnswerSetsThePolicy() throws Exception {
		ReportController controller = new ReportController(app);
		controller.applyConfig(config("{}"));
		EventReporter.send("r1", new JSONObject().put("name", "policy-check"), EventType.EVENT);
		// The collector's reply to the next send sets report_policy 0.
		collector.config = "{\"report_policy\":0}";
		// Under the default config an unforced send is not due, and nothing arrives within 300 ms.
		assertFalse(controller.sendIfDue(false));
		assertNull(collector.awaitReport("policy-check", 300));
		// A forced send goes out and the event reaches the collector.
		assertTrue(controller.sendIfDue(true));
		assertNotNull(collector.awaitReport("policy-check", 5000));
		// Polls up to 250 × 20 ms = 5 s until the reply has been applied and the chooser yields
		// BasicCondition; after that an unforced send is due.
		for (int i = 0; i < 250 && !(controller.chooser.selectCondition(false) instanceof BasicCondition); i++) {
			Thread.sleep(20);
		}
		assertTrue(controller.sendIfDue(false));
	}

	@Test
	public void eachPolicyTypeDecidesByItsCondition() throws Exception {
		ReportController c = new ReportController(app);
		Session s = c.session;
		long now = System.currentTimeMillis();
		c.applyConfig(config("{report_policy:0}"));
		// Policy 0 sends at once; policies 1 and 3 send only when forced.
		assertTrue(c.sendIfDue(false));
		for (int type : new int[] { 1, 3 }) {
			c.applyConfig(config("{report_policy:" + type + "}"));
			assertFalse(c.sendIfDue(false));
			assertTrue(c.sendIfDue(true));
		}
		c.applyConfig(config("{report_policy:4}"));
		// Policy 4 sends when the last visit ended two days ago, but not when it just ended.
		lastVisitEnded(2 * DAY);
		assertTrue(c.sendIfDue(false));
		lastVisitEnded(0);
		assertFalse(c.sendIfDue(false));
		c.applyConfig(config("{report_policy:5}"));
		// Policy 5 sends on Wi-Fi but not on mobile.
		network(ConnectivityManager.TYPE_WIFI);
		assertTrue(c.sendIfDue(false));
		network(ConnectivityManager.TYPE_MOBILE);
		assertFalse(c.sendIfDue(false));
		// IdleTimeout takes 90 s to 24 h; anything else gives 90 s
		s.lastActive = now - 100000;
		// With 100 s idle: 60000 falls back to 90 s and is due; 1 h and a day are not reached; DAY
		// + 1 falls back to 90 s and is due.
		for (long timeout : new long[] { 60000, 3600000, DAY, DAY + 1 }) {
			c.applyConfig(config("{report_policy:6,report_interval:" + timeout + "}"));
			assertEquals(timeout < 90000 || timeout > DAY, c.sendIfDue(false));
		}
		c.applyConfig(config("{report_policy:8}"));
		// Policy 8 sends only after the session is paused.
		s.resume();
		assertFalse(c.sendIfDue(false));
		s.pause(app);
		assertTrue(c.sendIfDue(false));
		// debug gives 15 s from the session start
		c.applyConfig(config("{report_policy:0,debug:true}"));
		// A start 16 s ago is past the 15 s debug timeout.
		s.startTime = now - 16000;
		assertTrue(c.chooser.selectCondition(false) instanceof TimeoutCondition);
		assertTrue(c.sendIfDue(false));
		s.startTime = now;
		assertFalse(c.sendIfDue(false));
		// only an "RPT" policy counts; its type 6 takes the config's interval
		c.applyConfig(config("{report_policy:0,interval:3600000}"));
		// A source other than "RPT" is ignored, so policy 0 still sends.
		c.policySource.set("other", 6);
		assertTrue(c.sendIfDue(false));
		// RPT type 6 takes the 1 h interval, so 100 s of idle time is not enough.
		c.policySource.set("RPT", 6);
		s.lastActive = now - 100000;
		assertFalse(c.sendIfDue(false));
	}

	@Test
	public void overrideSwitchComesFirstAndValidConditionsAreKept() throws Exception {
		ReportController c = new ReportController(app);
		c.applyConfig(config("{report_policy:0,debug:true}"));
		// A 60 s interval gives a FixedIntervalCondition, which does not accept at once.
		c.intervalSetting.set(60000);
		ExpiryCondition2 fixed = c.chooser.selectCondition(true);
		assertTrue(fixed instanceof FixedIntervalCondition);
		assertFalse(fixed.accept(false));
		c.intervalSetting.set(0);
		// Setting the interval to 0 still returns the same condition object, so the chooser keeps
		// a valid condition.
		assertSame(fixed, c.chooser.selectCondition(false));
		// When set, the override switch takes priority over the fixed interval.
		c.overrideSwitch.set(true, 60000);
		ExpiryCondition2 override = c.chooser.selectCondition(true);
		assertTrue(override instanceof OverrideCondition);
		// 61 s idle exceeds the 60 s override, so it accepts.
		c.session.lastActive = System.currentTimeMillis() - 61000;
		assertTrue(override.accept(false));
		assertSame(override, c.chooser.selectCondition(true));
		// Changing the override timeout makes the chooser build a new condition.
		c.overrideSwitch.set(true, 120000);
		assertNotSame(override, c.chooser.selectCondition(true));
	}

	@Test
	public void timedRefresherFetchesTheClockPastTheThresholdAndResetsAfterADayAndAHalf() throws Exception {
		Session session = Session.getInstance(app);
		TimedRefresher refresher = TimedRefresher.getInstance(app, session);
		// The refresh interval is three days.
		refresher.applyConfig(config("{refresh_interval:" + 3 * DAY + "}"));
		// Four days since the last visit is past the threshold, so the remote time is fetched and
		// falls between before and now.
		lastVisitEnded(4 * DAY);
		long before = System.currentTimeMillis();
		assertTrue(refresher.refreshIfDue());
		long fetched = refresher.getRemoteTime();
		assertTrue(fetched >= before && fetched <= System.currentTimeMillis());
		// One day is too soon, so nothing is refreshed and the fetched time is kept.
		lastVisitEnded(DAY);
		assertFalse(refresher.refreshIfDue());
		assertEquals(fetched, refresher.getRemoteTime());
		// Two days is past a day and a half but under three: the refresh reports true and resets
		// the remote time to 0 without fetching.
		lastVisitEnded(2 * DAY);
		assertTrue(refresher.refreshIfDue());
		assertEquals(0, refresher.getRemoteTime());
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
		// refresh_disabled blocks the refresh.
		settings.edit().putBoolean("refresh_disabled", true).commit();
		assertFalse(refresher.refreshIfDue());
		settings.edit().putBoolean("refresh_disabled", false).commit();
		// An active session blocks it too; the pause leaves the shared session paused.
		session.resume();
		assertFalse(refresher.refreshIfDue());
		session.pause(app);
	}

	@Test
	public void idChangesAreLoadedRecordedAndCapped() throws Exception {
		SessionInfo kept = new SessionInfo();
		kept.setValue("ad-1");
		kept.setCount(19);
		ValueChange earlier = new ValueChange(), other = new ValueChange();
		earlier.setKey("idfa");
		other.setKey("imei");
		IdfaProvider idfa = new IdfaProvider(app);
		// Of the loaded history, only the entry keyed "idfa" is kept.
		idfa.load(new PersistedState(Collections.singletonMap("idfa", kept), Arrays.asList(earlier, other)));
		assertEquals(Arrays.asList(earlier), idfa.getHistory());
		// With no advertising id set, update reports no change.
		assertFalse(idfa.update());
		// A blank id, " 0 ", "Unknown" or the current value ad-1 does not count as a change.
		for (String id : new String[] { "", " 0 ", "Unknown", "ad-1" }) {
			AdvertisingIdClient.id = id;
			assertFalse(id, idfa.update());
		}
		for (int i = 2; i <= 11; i++) {
			AdvertisingIdClient.id = "ad-" + i;
			assertTrue(idfa.update());
			// isUnderThreshold is true only after the first of these ten changes.
			assertEquals(i == 2, idfa.isUnderThreshold());
		}
		List<ValueChange> history = idfa.getHistory();
		// Ten changes plus the loaded entry are capped at 10, so the loaded one drops out, leaving
		// ad-1→ad-2 up to ad-10→ad-11.
		assertEquals(10, history.size());
		assertEquals("ad-1", history.get(0).oldValue);
		assertEquals("ad-11", history.get(9).newValue);

		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		ImeiInfo imei = new ImeiInfo(app);
		imei.load(new PersistedState(new HashMap(), null));
		// The device id is set but READ_PHONE_STATE is not granted, so update reports nothing;
		// once it is granted the id is read.
		assertFalse(imei.update());
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
		assertTrue(imei.update());
		assertEquals("356938035643809", imei.getRecord().getValue());
	}

	@Test
	public void invalidIdsAreKeptCommaJoinedAndAnEmptySetWritesNothing() {
		InvalidIdStore store = new InvalidIdStore(app);
		store.addInvalidId("a");
		store.addInvalidId("b");
		store.saveInvalidIds();
		SharedPreferences prefs = app.getSharedPreferences("umeng_general_config", 0);
		String saved = prefs.getString("invld_id", null);
		// The ids are kept in a set, so their joined order is not fixed and either order passes.
		assertTrue(saved.equals("a,b") || saved.equals("b,a"));
		InvalidIdStore loaded = new InvalidIdStore(app);
		loaded.loadInvalidIds();
		assertFalse(loaded.isIdValid("b"));
		assertTrue(loaded.isIdValid("c"));
		// Saving an empty store leaves the earlier value in place.
		new InvalidIdStore(app).saveInvalidIds();
		assertEquals(saved, prefs.getString("invld_id", null));
	}
}
