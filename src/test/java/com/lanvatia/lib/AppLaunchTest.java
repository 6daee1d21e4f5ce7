/*
 * Starts the activity that the manifest names as the launcher entry, through the package manager's
 * launch intent, and checks that it is MainEnterActivity, that it finishes at once and that
 * ServiceKeyguard is the service it started.
 */
package com.lanvatia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
	@Test
	public void launcherActivityRunsTheKeyCheckAndStartsTheLockService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so everything the activity does when first shown
		// has already happened.
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();

		assertTrue(activity instanceof MainEnterActivity);
		// No key is set, so AdManager's check finishes the activity.
		assertTrue(activity.isFinishing());
		assertEquals(ServiceKeyguard.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
