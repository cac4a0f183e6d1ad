/*
 * Runs the whole app once on Robolectric against WebServicesStub and prints what comes out. The
 * position goes in first, then Main opens and the widget is placed, and only then do the queued
 * service starts run. That order lets the refresh write the settings and redraw a widget that
 * already exists. A minute tick and three button presses follow, each printed by walking the
 * widget's view tree.
 */
package bratetia.widget.myweatherwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.WebServicesStub;

/**
 * The start: plays the launcher and the system around the app on Robolectric. It opens Main, places a
 * WidgetMedium, runs the refresh service that was asked for with a position fix from the stub tables
 * (-Dplace=Paris, Denver or Barcelona), then prints what was stored and each face of the widget.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WebServicesStub stub = WebServicesStub.start();
		try {
			// The place comes from the system property "place", Paris by default, and is set
			// before anything can ask for a location or address.
			givePosition(app, stub, System.getProperty("place", "Paris"));
			Main main = Robolectric.setupActivity(Main.class);
			PreferenceScreen screen = main.getPreferenceScreen();
			for (int i = 0; i < screen.getPreferenceCount(); i++) {
				System.out.println("settings: " + screen.getPreference(i).getTitle());
			}
			int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMedium.class, R.layout.main4x2);
			runStartedServices(app);
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			// Broadcasts are delivered only when the main looper runs, so it is idled after each
			// one.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("stored: " + stored(app, "maLatitude", "maLongitude", "monAltitude", "mySunrise ",
					"mySunset", "nuit", "weatherCode", "temp_C", "tempMaxC_J1", "tempMinC_J1", "weatherCode_J1",
					"weatherCode_J2", "weatherCode_J3", "monAdresse", "maVille", "monPays"));
			System.out.println("analog face: " + show(app, widget));
			for (int button : new int[] { 1002, 1003, 1001 }) {
				press(app, button);
				System.out.println("after " + button + ": " + show(app, widget));
			}
		} finally {
			stub.stop();
		}
	}

	/** Gives the host a last fix and a geocoder answer for a place of the stub tables. */
	static void givePosition(Application app, WebServicesStub stub, String name) {
		Map<String, String> place = stub.place(name);
		LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
		// Both providers get the same coordinates, so the app finds them whichever provider it
		// asks.
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			Location fix = new Location(provider);
			fix.setLatitude(Double.parseDouble(place.get("lat")));
			fix.setLongitude(Double.parseDouble(place.get("lon")));
			fix.setTime(System.currentTimeMillis());
			shadowOf(manager).setLastKnownLocation(provider, fix);
		}
		// Address lines zero to two carry street, town and country; ServiceTest shows them stored
		// as monAdresse, maVille and monPays.
		Address address = new Address(Locale.getDefault());
		address.setAddressLine(0, place.get("address"));
		address.setAddressLine(1, place.get("name"));
		address.setAddressLine(2, place.get("country"));
		// HostGeocoder reads this static list for every Geocoder, so it is replaced outright, not
		// added to.
		HostGeocoder.addresses = Arrays.asList(address);
	}

	/** Taps a widget button: the broadcast its PendingIntent carries. */
	static void press(Application app, int button) {
		// The button number travels only in the data URI, e.g. button 1002 sends "custom:1002".
		Intent tap = new Intent().setClass(app, WidgetMedium.class).addCategory(Intent.CATEGORY_ALTERNATIVE)
				.setData(Uri.parse("custom:" + button));
		app.sendBroadcast(tap);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the service starts that were asked for, as Android would, and waits for their workers. */
	static void runStartedServices(Application app) throws InterruptedException {
		// One controller is made on the first start and reused, as Android keeps one running
		// instance and gives each later start a new id: 1, 2, 3.
		ServiceController<MyServiceRefresh> service = null;
		int startId = 0;
		// getNextStartedService removes the intent it returns, so the loop ends when the queue is
		// empty, including starts the service queued meanwhile.
		while (shadowOf(app).getNextStartedService() != null) {
			if (service == null) {
				service = Robolectric.buildService(MyServiceRefresh.class).create();
			}
			service.startCommand(0, ++startId);
			// Each start's threads end before the next start, so two refreshes never write the
			// settings at the same time.
			awaitWorkers();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the service's worker threads, and the threads they start, have ended. */
	static void awaitWorkers() throws InterruptedException {
		// Passes repeat until one finds no live thread, because a joined worker may have started
		// others; a thread still alive after its 20-second join is waited on again in the next
		// pass.
		for (boolean waited = true; waited; ) {
			waited = false;
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				// "Thread-" is the default name of a Thread made without a name, which tells the
				// workers apart from named system threads.
				if (thread.getName().startsWith("Thread-") && thread.isAlive()) {
					thread.join(20000);
					waited = true;
				}
			}
		}
	}

	static String stored(Application app, String... keys) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
		StringBuilder out = new StringBuilder();
		for (String key : keys) {
			// The key is trimmed only for the label; the lookup uses it as given, and an absent
			// key prints null.
			out.append(key.trim()).append('=').append(settings.getAll().get(key)).append("  ");
		}
		return out.toString();
	}

	/** What the placed widget shows: its texts, and its images by resource name. */
	static String show(Application app, int widget) {
		StringBuilder out = new StringBuilder();
		walk(app, shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget), out);
		return out.toString();
	}

	private static void walk(Application app, View view, StringBuilder out) {
		// A hidden view is skipped with its whole subtree, so only what is on screen gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(name).append(": \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// Robolectric records the resource a drawable was loaded from, and its entry name is
			// printed.
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			out.append("\n  ").append(name).append(": ").append(app.getResources().getResourceEntryName(image));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				walk(app, ((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
