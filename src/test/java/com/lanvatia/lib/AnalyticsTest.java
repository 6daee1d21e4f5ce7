/*
 * Runs the analytics path end to end under Robolectric against a local Collector: events, pages,
 * sessions and crashes are recorded through TrackingFacade, PageTracker2, EventReporter and
 * CrashHandler, and each test waits for the JSON report the collector receives. Before each test
 * the stored endpoint points at a fresh collector and SessionManager is reset to mode 0. The
 * collector's config string is the answer it sends back, and later payloads follow it. Further
 * checks cover TimeUtil's slot and day arithmetic and DeflateUtil.
 */
package com.lanvatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import collector.Collector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private Application app;
	private Collector collector;

	@Before
	public void startCollector() throws Exception {
		app = RuntimeEnvironment.getApplication();
		collector = new Collector();
		// The analytics part keeps the first application context of the process.
		PreferenceManager.getDefaultSharedPreferences(LockController.getInstance(app).context).edit().putString("collector_endpoint", collector.endpoint()).commit();
		EventReporter.getInstance(app).flush(false, true);
		// Mode 0, as the mode test shows, leaves the manager disabled with a zero session length,
		// so every test starts from that state.
		SessionManager.getInstance(app).applyConfig(config(0));
	}

	@After
	public void stopCollector() {
		collector.stop();
	}

	private static RemoteConfig config(int mode) throws Exception {
		return new RemoteConfig(new JSONObject().put("mode", mode));
	}

	private JSONObject awaitBody(String text) throws Exception {
		// Waits up to ten seconds for a report containing the text and returns its body object,
		// where the ekv, pages, sessions and error arrays are read.
		return new JSONObject(collector.awaitReport(text, 10000)).getJSONObject("body");
	}

	@Test
	public void eventsOfTheMainScreenAreKeptUntilTheNextResumeSendsThemDeflated() throws Exception {
		ActivityController<MainEnterActivity> screen = Robolectric.buildActivity(MainEnterActivity.class).setup();
		MainEnterActivity activity = screen.get();
		TrackingFacade.trackEvent(activity, "adcount");
		TrackingFacade.trackEventLabeled(activity, "exception", "enter icon dialog ex");
		TrackingFacade.trackEventLabeled(activity, "exception", "");
		screen.pause();
		// Pausing alone must not send: within half a second no report carries the event.
		assertNull(collector.awaitReport("adcount", 500));

		// The collector's answer sets report policy 8: report once the session has ended.
		collector.config = "{\"report_policy\":8}";
		screen.resume();
		// The resume sends the kept events; the event with an empty label is dropped, so only the
		// labelled exception appears.
		JSONObject body = awaitBody("adcount");
		JSONArray events = body.getJSONArray("ekv");
		String seen = "";
		for (int i = 0; i < events.length(); i++) {
			// Each event becomes id/label followed by a space, with a dash for a missing label, so
			// "exception/ " would only match an empty label.
			seen += events.getJSONObject(i).getString("event_id") + "/" + events.getJSONObject(i).optString("label", "-") + " ";
		}
		assertTrue(seen.contains("adcount/- "));
		assertTrue(seen.contains("exception/enter icon dialog ex "));
		assertFalse(seen.contains("exception/ "));
		JSONObject session = body.getJSONArray("sessions").getJSONObject(0);
		assertEquals(session.getLong("end_time") - session.getLong("start_time"), session.getLong("duration"));

		// Waits up to 250 times 20 ms, five seconds, until ConfigStore holds report policy 8 from
		// the collector's answer, so the next event falls under that policy.
		for (int i = 0; i < 250 && ConfigStore.getInstance(app).getConfig().getReportPolicy()[0] != 8; i++) {
			Thread.sleep(20);
		}
		TrackingFacade.trackEvent(activity, "after policy 8");
		screen.pause();
		screen.resume();
		// Under policy 8 a pause and resume end the session and send the new event.
		assertNotNull(collector.awaitReport("after policy 8", 5000));
	}

	@Test
	public void thePageTimeIsHandedOverOnceAndAnEmptyRecordIsNotSent() throws Exception {
		// The plain Activity is only created and started, so PageTracker2 exists before the
		// resume; the 200 ms sleep before pause sets the lower bound asserted for duration.
		ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create().start();
		new PageTracker2(page.get());
		page.resume();
		Thread.sleep(200);
		page.pause();
		// Calling sendPendingStats twice must still yield one page record; the second call has
		// nothing left to hand over.
		PageTracker2.sendPendingStats(app);
		PageTracker2.sendPendingStats(app);
		// The page record travels in the same report as this event, whose text is what the wait
		// below looks for.
		EventReporter.send(IdGenerator.generate(), new JSONObject().put("event_id", "after page"), EventType.EVENT);
		EventReporter.getInstance(app).flush(true, true);

		JSONArray pages = awaitBody("after page").getJSONArray("pages");
		assertEquals(1, pages.length());
		// The page name is the package name, a dot and the activity's class name.
		assertEquals(app.getPackageName() + ".android.app.Activity", pages.getJSONObject(0).getString("page_name"));
		assertTrue(pages.getJSONObject(0).getLong("duration") >= 200);
	}

	@Test
	public void applyModeShapesThePayloadForEachMode() throws Exception {
		SessionManager manager = SessionManager.getInstance(app);
		// Per mode: session hours 0, 4, 8 and 24, and the payload keys that survive applyMode; in
		// mode 3 only pages remains of the six keys.
		long[] hours = { 0, 4, 8, 24 };
		String[] left = { "sessions error ekv gkv cc pages ", "sessions pages ", "sessions pages ", "pages " };
		for (int mode = 0; mode <= 3; mode++) {
			manager.applyConfig(config(mode));
			assertEquals(hours[mode] * 3600000L, manager.getSessionDurationMillis());
			assertEquals(mode != 0, manager.isEnabled());
			JSONObject payload = new JSONObject();
			String has = "";
			// Each of the six keys gets a one-element array holding its own name, so only presence
			// after applyMode is checked.
			for (String key : left[0].split(" ")) {
				payload.put(key, new JSONArray().put(key));
			}
			manager.applyMode(payload, app);
			for (String key : left[0].split(" ")) {
				has += payload.has(key) ? key + " " : "";
			}
			assertEquals(left[mode], has);
			// In mode 2 applyMode replaces the sessions array with an object whose duration and
			// end minus start are both 60000 ms, one minute.
			if (mode == 2) {
				JSONObject session = payload.getJSONObject("sessions");
				assertEquals(60000, session.getLong("duration"));
				assertEquals(60000, session.getLong("end_time") - session.getLong("start_time"));
			}
		}
		// An unlisted mode such as 7 yields the same 24-hour session length as mode 3.
		manager.applyConfig(config(7));
		assertEquals(24 * 3600000L, manager.getSessionDurationMillis());
	}

	@Test
	public void theCollectorsAnswerIsKeptAndItsModeShapesTheNextPayload() throws Exception {
		// The collector answers the first report with mode 1, which the manager then applies:
		// enabled, with 4-hour sessions.
		collector.config = "{\"mode\":1}";
		TrackingFacade.trackEvent(app, "first");
		EventReporter.getInstance(app).flush(true, true);
		awaitBody("first");
		SessionManager manager = SessionManager.getInstance(app);
		// Polls up to 100 times 100 ms, ten seconds, until the answer has been applied.
		for (int i = 0; i < 100 && !manager.isEnabled(); i++) {
			Thread.sleep(100);
		}
		assertEquals(4 * 3600000L, manager.getSessionDurationMillis());
		assertEquals(1, ConfigStore.getInstance(app).getConfig().getMode());

		TrackingFacade.trackEvent(app, "second");
		EventReporter.send(IdGenerator.generate(), new JSONObject().put("page_name", "second page"), EventType.AUTOPAGE);
		EventReporter.getInstance(app).flush(true, true);
		// Under mode 1 the event array ekv is stripped while the page sent as AUTOPAGE remains.
		JSONObject body = awaitBody("second page");
		assertFalse(body.has("ekv"));
		assertTrue(body.has("pages"));
	}

	/** A new process holds none of what EventReporter kept in memory. */
	private static void dropKeptInMemory() throws Exception {
		for (String name : new String[] { "instance", "kept" }) {
			Field field = EventReporter.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, name.equals("kept") ? new JSONObject() : null);
		}
	}

	@Test
	public void keptRecordsAndACrashsRecordReachTheCollectorFromTheNextProcess() throws Exception {
		dropKeptInMemory();
		ActivityController<MainEnterActivity> screen = Robolectric.buildActivity(MainEnterActivity.class).setup();
		TrackingFacade.trackEvent(screen.get(), "kept event");
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		// Setting up MainEnterActivity installs CrashHandler as the default handler.
		assertTrue(installed instanceof CrashHandler);
		AppConfig.reportCrashes = false;
		// With reportCrashes off this crash leaves no record; the next one, with it on, does.
		installed.uncaughtException(Thread.currentThread(), new IllegalStateException("boom off"));
		AppConfig.reportCrashes = true;
		installed.uncaughtException(Thread.currentThread(), new IllegalStateException("boom on"));
		screen.pause();
		// Pausing sends nothing; the second dropKeptInMemory then leaves only what was stored
		// outside memory for the resume to send.
		assertNull(collector.awaitReport("kept event", 500));

		dropKeptInMemory();
		screen.resume();
		// Exactly one error arrives: the "boom on" crash, whose context starts with the
		// exception's toString text.
		JSONArray errors = awaitBody("kept event").getJSONArray("error");
		assertEquals(1, errors.length());
		assertTrue(errors.getJSONObject(0).getString("context").startsWith("java.lang.IllegalStateException: boom on"));

		final List<Object> seen = new ArrayList<Object>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add("passed on"));
		// The new CrashHandler becomes the default handler and passes on to the lambda set just
		// before, so the callback sees the throwable first and then the earlier handler runs.
		new CrashHandler().setCallback(seen::add);
		Throwable crash = new RuntimeException("chained");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		// Puts back the handler installed by the activity so later tests see it.
		Thread.setDefaultUncaughtExceptionHandler(installed);
		assertEquals(Arrays.asList(crash, "passed on"), seen);
	}

	@Test
	public void timeSlotsDaysAndDeflateFollowTheirRules() throws Exception {
		Calendar at = Calendar.getInstance();
		at.set(2024, Calendar.MARCH, 5, 10, 14, 20);
		// From 10:14:20, 220000 ms reaches 10:18:00 and 40000 ms reaches 10:15:00; from 10:08:20,
		// 100000 ms reaches 10:10:00.
		assertEquals(220000, TimeUtil.millisUntilSlotEnd(at.getTimeInMillis()));
		assertEquals(40000, TimeUtil.millisUntilNextSlot(at.getTimeInMillis()));
		at.set(Calendar.MINUTE, 8);
		assertEquals(100000, TimeUtil.millisUntilNextSlot(at.getTimeInMillis()));
		Calendar other = (Calendar) at.clone();
		other.add(Calendar.HOUR_OF_DAY, 13);
		// 10:08:20 plus 13 hours is 23:08:20, still the same day; a month later, and a day after
		// that, are both different days.
		assertTrue(TimeUtil.isSameDay(at.getTimeInMillis(), other.getTimeInMillis()));
		other.add(Calendar.MONTH, 1);
		assertFalse(TimeUtil.isSameDay(at.getTimeInMillis(), other.getTimeInMillis()));
		other.add(Calendar.DAY_OF_MONTH, 1);
		assertFalse(TimeUtil.isSameDay(at.getTimeInMillis(), other.getTimeInMillis()));

		Calendar epoch = Calendar.getInstance();
		epoch.clear();
		epoch.set(1970, Calendar.JANUARY, 1);
		long day = 86400000L;
		// One and a half days after local midnight of the epoch counts as day 2; the same span
		// before it counts as day -1.
		assertEquals(2, TimeUtil.daysSinceEpoch(epoch.getTimeInMillis() + day * 3 / 2));
		assertEquals(-1, TimeUtil.daysSinceEpoch(epoch.getTimeInMillis() - day * 3 / 2));

		// Empty input gives null, not an empty array.
		assertNull(DeflateUtil.deflate(new byte[0]));
		byte[] data = new byte[40000];
		// Seed 5 makes the 40000 random bytes the same on every run; inflating must restore them
		// exactly and finish the stream.
		new Random(5).nextBytes(data);
		byte[] packed = DeflateUtil.deflate(data);
		// DeflateUtil keeps the compressed length in a static field, which must match the returned
		// array's length.
		assertEquals(packed.length, DeflateUtil.compressedLength);
		Inflater inflater = new Inflater();
		inflater.setInput(packed);
		byte[] back = new byte[data.length];
		inflater.inflate(back);
		assertTrue(inflater.finished() && Arrays.equals(data, back));
	}
}
