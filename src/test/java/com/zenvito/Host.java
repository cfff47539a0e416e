package com.zenvito;

import android.app.Activity;
import android.app.TabActivity;
import android.graphics.Paint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TabHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowTabActivity;

import campus.CampusServer;

import static org.robolectric.Shadows.shadowOf;

/** What the phone and the network do for the app in tests: the host's part. */
public final class Host {

	private Host() {
	}

	/** The campus server stand-in on port 80, serving files from www, storing into a fresh folder. */
	public static CampusServer server(File www) throws IOException {
		return CampusServer.start(80, Files.createTempDirectory("campus-data").toFile(), www,
				new File("stubs/campus/departments.json"));
	}

	/** A fresh www folder with the given files (path, content pairs). */
	public static File www(String... pathsAndContents) throws IOException {
		File www = Files.createTempDirectory("campus-www").toFile();
		for (int i = 0; i < pathsAndContents.length; i += 2) {
			File f = new File(www, pathsAndContents[i]);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), pathsAndContents[i + 1].getBytes("UTF-8"));
		}
		return www;
	}

	/** ConnectivityManager reports no network. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, for work done on other threads. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A TabActivity with no content of its own gets the framework's tab layout, as on a phone
	 * (TabActivity.ensureTabHost); Robolectric's own TabActivity leaves it without one.
	 */
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowTabActivity {
		@RealObject
		private TabActivity activity;

		@Implementation
		protected TabHost getTabHost() {
			if (activity.findViewById(android.R.id.tabs) == null) {
				activity.setContentView(com.android.internal.R.layout.tab_content);
			}
			return super.getTabHost();
		}
	}

	/**
	 * Robolectric's legacy Paint drops the fake-bold flag; this Paint keeps it, as a phone's
	 * does (set for all tests in robolectric.properties: a shadow of Paint must be the same in a whole run).
	 */
	@Implements(Paint.class)
	public static class PaintShadow extends ShadowPaint {
		private boolean fakeBold;

		@Implementation
		protected void setFakeBoldText(boolean fakeBoldText) {
			fakeBold = fakeBoldText;
		}

		@Implementation
		protected boolean isFakeBoldText() {
			return fakeBold;
		}
	}

	/** Starts a tab's activity inside its TabActivity, as the TabHost would (getParent() is the host). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T inTab(Activity parent, Intent intent) throws ClassNotFoundException {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(c, intent);
		shadowOf(controller.get()).setParent(parent);
		return controller.setup().get();
	}
}
