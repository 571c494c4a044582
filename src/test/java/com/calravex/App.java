package com.calravex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tests' one helper: starts the clinic server (stubs/server) in this JVM, runs the app from
 * its launcher as a user would, and reads what a screen shows.
 */
public final class App {
	/**
	 * Null while no server runs. Both server() and offline() are synchronized so this check and
	 * the assignment stay together.
	 */
	private static HttpServer running;

	/** The clinic server on port 80, started unless it runs. */
	public static synchronized void server() throws Exception {
		if (running == null) {
			// Found by reflection and started as start(port, root). Port 80 matches the app's
			// URLs, which name no port.
			running = (HttpServer) Class.forName("ClinicServer").getMethod("start", int.class, File.class)
					.invoke(null, 80, new File("stubs/server"));
		}
	}

	/** Stops the clinic server: its host names are then unreachable. */
	public static synchronized void offline() {
		if (running != null) {
			// stop(0) does not wait for open exchanges to finish.
			running.stop(0);
			// Cleared so that a later server() starts a fresh server.
			running = null;
		}
	}

	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> bookings() throws Exception {
		// The server's own list of received bookings. Tests compare its size before and after a
		// submit.
		return (List<Map<String, String>>) Class.forName("ClinicServer").getField("bookings").get(null);
	}

	/** Launches the app: the splash reads column.bcxz; its 3 s pass; the main screen opens. */
	public static business.MainActivity launch() {
		ModuleActivity splash = Robolectric.buildActivity(ModuleActivity.class).setup().get();
		// The splash starts the main screen after a delay. Idling 3 s lets that start fire.
		idle(Duration.ofSeconds(3));
		return open(business.MainActivity.class, next(splash));
	}

	/** Opens the screen of the intent that the app started, as the app starts it. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails fast when the app started a different screen from the one the test expects.
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the main screen's button of a column and opens the screen that it starts. */
	public static <T extends Activity> T column(int index, Class<T> type) {
		business.MainActivity main = launch();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.main_interface);
		// The grid holds a button and then its label for each column, so column i's button is
		// child 2*i. For example, column 5 is child 10 and its label is child 11.
		grid.getChildAt(2 * index).performClick();
		return open(type, next(main));
	}

	public static Intent next(Activity activity) {
		// Returns the next started intent and consumes it; null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the main looper until the app's threads have made the condition true. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times with 50 ms sleeps, about 10 s in all. It idles the main looper
		// each time so results posted from app threads get delivered.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** What the web view shows, once the screen's thread has loaded it. */
	public static String html(Activity activity, int webView) throws InterruptedException {
		final WebView view = (WebView) activity.findViewById(webView);
		// The screen loads its content on its own thread, so wait until loadDataWithBaseURL has
		// been called.
		until(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	public static AlertDialog dialog() {
		// Null when no dialog has been shown yet.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the latest dialog and lets its handler run. */
	public static void press(int which) {
		dialog().getButton(which).performClick();
		// Idling lets the work posted by the button's handler run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps an image that opens the call dialog, and checks that it is the call dialog. */
	public static void callDialog(Activity activity, int image) {
		activity.findViewById(image).performClick();
		org.junit.Assert.assertTrue(shadowOf(dialog()).getMessage().toString().contains(business.DialogToTel.TEL));
	}
}
