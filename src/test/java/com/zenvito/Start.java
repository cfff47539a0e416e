/*
 * Test method used as a launcher for the app under Robolectric. It copies saved preferences into
 * the app's data directory and starts a local campus server on port 80. It runs AsyncTasks inline,
 * opens either the loading screen and then the activity it starts, or a class named by a system
 * property with string extras. It prints each screen's visible texts and latest toast. A finally
 * block stops the server and copies the preferences back so the next run sees them.
 */
package com.zenvito;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a phone's launcher does, with Robolectric as the host:
 * mvn -q test -Dtest=Start [-Dstart=com.zenvito.news.HandInXidianNews -Dextras=url=http://...]
 * The campus server stand-in answers the code's host names; the app's preferences are kept in
 * target/app-data between runs, as a phone keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.TabActivityShadow.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Preferences are copied in before any activity is built, so screens read last run's
		// values.
		File data = new File("target/app-data/shared_prefs");
		File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
		copy(data, prefs);
		CampusServer server = CampusServer.start(80, new File("target/campus-data"),
				new File("stubs/campus/www"), new File("stubs/campus/departments.json"));
		// A list's AsyncTask scrapes its page before the screen is printed
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			String name = System.getProperty("start", "");
			Activity activity;
			// With no start property, launch follows the loading screen to whatever it starts.
			if (name.isEmpty()) {
				activity = Robolectric.buildActivity(com.zenvito.loading.HandInXidianLoading.class).setup().get();
				show(activity);
				// Runs main-looper work due within 500 ms; the activity the loading screen starts
				// is then taken from the recorded intents.
				ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				activity = open(next);
			} else {
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
				// "a=1,b=x=y" gives a="1" and b="x=y": each pair splits at its first '=', pairs
				// without '=' are skipped, and every value is a String.
				for (String pair : System.getProperty("extras", "").split(",")) {
					if (pair.contains("=")) {
						intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
					}
				}
				activity = open(intent);
			}
			// Lets delayed posts and page work settle for a second before the final screen is
			// printed.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			show(activity);
		} finally {
			// Runs even when launching fails, so the port is freed and preferences are still
			// saved.
			server.stop();
			copy(prefs, data);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must name an explicit class.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static void show(Activity activity) {
		System.out.println("Screen: " + activity.getClass().getName());
		texts(activity.getWindow().getDecorView());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * Depth-first walk that skips invisible or gone subtrees and prints every non-empty TextView,
	 * buttons included.
	 */
	private static void texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * Flat copy of one directory's files, overwriting existing ones; a missing source copies
	 * nothing, and subdirectories are not descended into.
	 */
	private static void copy(File from, File to) throws Exception {
		File[] files = from.listFiles();
		if (files == null) {
			return;
		}
		to.mkdirs();
		for (File f : files) {
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
