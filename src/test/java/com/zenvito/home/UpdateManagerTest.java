/*
 * Tests of UpdateManager against a local CampusServer that serves app/version.xml and, optionally,
 * the apk it names. serve writes the files and starts the server. download clicks through the
 * notice dialog and waits until the progress dialog closes. The tests check the install intent,
 * the same-version toast, and that failed checks or downloads start no install. Every caller stops
 * the returned server in a finally block.
 */
package com.zenvito.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.zenvito.Host;
import com.zenvito.main.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import campus.CampusServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	private static CampusServer serve(int version, byte[] apk) throws IOException {
		// The version sits between spaces and newlines inside its tag, so the tests also cover a
		// padded version value.
		File www = Host.www("app/version.xml", "<update>\n <version> " + version + " </version>\n <name>xd.apk</name>\n"
				+ " <url>http://www.campus-app.example/app/xd.apk</url>\n</update>");
		// With a null apk no file is written, so a download of the named apk finds nothing;
		// failuresReachNoInstall uses this case.
		if (apk != null) {
			Files.write(new File(www, "app/xd.apk").toPath(), apk);
		}
		return Host.server(www);
	}

	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Clicks 更新 in the notice dialog and waits for the download to end; gives the download dialog. */
	private static AlertDialog download() throws InterruptedException {
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本，立即更新吗？", shadowOf(notice).getMessage());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click handler show the progress dialog before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(notice, progress);
		// The progress dialog closing marks the end of the download, whether it succeeded or
		// failed.
		Host.idleUntil(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
		return progress;
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		// Seeding with 1 gives 5000 repeatable bytes, which the installed file is then compared
		// against byte for byte.
		byte[] apk = new byte[5000];
		new Random(1).nextBytes(apk);
		// The server offers version 2, so starting the home activity by itself brings up the
		// notice dialog.
		CampusServer server = serve(2, apk);
		try {
			HandInXidianHome home = Robolectric.buildActivity(HandInXidianHome.class).setup().get();
			AlertDialog progress = download();
			assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
			// The install intent is started from the application context, not from the home
			// activity.
			Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
			// The home screen stays open after the install starts.
			assertFalse(home.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sameVersionToastsNoUpdate() throws Exception {
		CampusServer server = serve(1, null);
		try {
			new UpdateManager(activity()).checkUpdate();
			assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
			// When the version is the same, no dialog is shown at all.
			assertNull(ShadowDialog.getLatestDialog());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failuresReachNoInstall() throws Exception {
		Activity a = activity();
		// With no server running, checkUpdate throws IOException and leaves no dialog.
		assertThrows(IOException.class, () -> new UpdateManager(a).checkUpdate());
		assertNull(ShadowDialog.getLatestDialog());
		CampusServer server = serve(2, null);
		try {
			new UpdateManager(a).checkUpdate();
			// With version 2 but no apk, the notice and progress dialogs still appear, yet no
			// install intent follows.
			download();
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}
}
