/*
 * Checks MyServiceRefresh and LatLongitude on Robolectric against WebServicesStub, with the device
 * placed in Denver unless a test changes it. Each run starts the service once, waits for its
 * worker threads and drains the main looper. It then reads what was written to the settings and to
 * the placed widget. Crashes on worker threads are collected, so a test can assert that none
 * happened.
 */
package bratetia.widget.myweatherwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.WebServicesStub;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	private Application app;
	private SharedPreferences settings;
	private WebServicesStub stub;
	private Thread.UncaughtExceptionHandler host;
	private List<Throwable> crashes = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		settings = PreferenceManager.getDefaultSharedPreferences(app);
		stub = WebServicesStub.start();
		Start.givePosition(app, stub, "Denver");
		host = Thread.getDefaultUncaughtExceptionHandler();
		// Uncaught exceptions on any thread land in crashes; the earlier handler is put back in
		// tearDown.
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
	}

	@After
	public void tearDown() throws Exception {
		stub.stop();
		Thread.setDefaultUncaughtExceptionHandler(host);
	}

	private <T extends MyServiceRefresh> ServiceController<T> run(Class<T> service) throws InterruptedException {
		ServiceController<T> controller = Robolectric.buildService(service).create().startCommand(0, 1);
		Start.awaitWorkers();
		// Widget updates posted to the main thread take effect only once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void runStoresWhatTheServicesAnswerForThePositionAndRedrawsTheWidget() throws Exception {
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMedium.class, R.layout.main4x2);
		run(MyServiceRefresh.class);

		// The expected phase is the floor of the computed value modulo 30, e.g. 29.6 gives 29 and
		// 30.2 gives 0.
		int phase = (int) Math.floor(ComputeMoonPhase.computeMoonPhase()) % 30;
		assertEquals(phase, settings.getInt("phaseValue", -1));
		assertEquals("39.7392", settings.getString("maLatitude", null));
		assertEquals("-104.9903", settings.getString("maLongitude", null));
		assertEquals(1609, settings.getInt("monAltitude", 0));
		Calendar now = Calendar.getInstance();
		// Expected times are recomputed in standard time for the JVM's own zone, with ZONE_OFFSET
		// in whole hours, e.g. -25200000 ms gives -7.
		CalculeSunriseSunset sun = new CalculeSunriseSunset(39.7392, -104.9903, now, now.get(Calendar.ZONE_OFFSET) / 3600000);
		int dst = now.get(Calendar.DST_OFFSET) / 3600000;
		// The stored hour includes daylight saving, so its whole hours are added: 6 in standard
		// time plus 1 gives 7.
		assertEquals(sun.getHeureSunrise() + dst, settings.getInt("heureSunrise", -1));
		assertEquals(sun.getMinutesSunset(), settings.getInt("minutesSunset", -1));
		assertEquals(113, settings.getInt("weatherCode", 0));
		assertEquals(3, settings.getInt("temp_C", 0));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), settings.getString("date_J1", null));
		assertEquals(-4, settings.getInt("tempMinC_J1", 0));
		assertEquals(326, settings.getInt("weatherCode_J2", 0));
		assertEquals(350, settings.getInt("winddirDegree_J2s", 0));
		assertEquals(338, settings.getInt("weatherCode_J3", 0));
		assertEquals("7.4", settings.getString("precipMM_J3", null));
		assertEquals("Civic Center Park", settings.getString("monAdresse", null));
		assertEquals("Denver", settings.getString("maVille", null));
		assertEquals("USA", settings.getString("monPays", null));
		ImageView moon = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.phase_de_lune);
		// The widget's moon image is the resource id stored under phaseMoonImgToday.
		assertEquals(settings.getInt("phaseMoonImgToday", 0), shadowOf(moon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachMinuteTickRecomputesTheSunAndDayOrNightAndRedrawsUntilTheServiceStops() throws Exception {
		// Without an active network the refresh keeps the stored weather, so only the tick changes
		// the values read below.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMedium.class, R.layout.main4x2);
		Start.press(app, 1001);
		ServiceController<MyServiceRefresh> service = run(MyServiceRefresh.class);
		int heureSunrise = settings.getInt("heureSunrise", -1);
		// 99 is no real hour, so finding the real hour again shows that the tick recomputed it.
		settings.edit().putInt("heureSunrise", 99).putInt("temp_C", 27).commit();

		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(heureSunrise, settings.getInt("heureSunrise", -1));
		Calendar now = Calendar.getInstance();
		int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int sunrise = heureSunrise * 60 + settings.getInt("minutesSunrise", -1);
		int sunset = settings.getInt("heureSunset", -1) * 60 + settings.getInt("minutesSunset", -1);
		if (minutes != sunrise && minutes != sunset) {
			// Night is before sunrise or after sunset, counted in minutes of the day, e.g. 05:30 =
			// 330 falls before a sunrise at 420; the exact sunrise and sunset minutes are skipped.
			assertEquals(minutes < sunrise || minutes > sunset, settings.getBoolean("nuit", false));
		}
		TextView temperature = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.widgetemperature);
		assertEquals("27°C", temperature.getText().toString());

		// Once destroyed, the service no longer answers ticks, so 99 stays.
		service.destroy();
		settings.edit().putInt("heureSunrise", 99).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(99, settings.getInt("heureSunrise", -1));
	}

	@Test
	public void unreachableServersLeaveTheStoredElevationAndForecast() throws Exception {
		stub.stop();
		// Opening and closing a socket yields a port nothing listens on; using it as the HTTP
		// proxy makes every request fail to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		// ZeElevation is set to 1 so that -1 afterwards shows the failed lookup wrote it.
		Elevation.ZeElevation = 1;
		// The expected code is whatever MyWeatherInfos holds before the run, since nothing new
		// arrives.
		int weatherCode = MyWeatherInfos.weatherCode;
		settings.edit().putInt("monAltitude", 120).commit();

		run(MyServiceRefresh.class);
		assertEquals(-1, Elevation.ZeElevation);
		assertEquals(120, settings.getInt("monAltitude", 0));
		assertEquals(weatherCode, settings.getInt("weatherCode", 0));
		// The position still updates, as it needs no server.
		assertEquals("39.7392", settings.getString("maLatitude", null));
	}

	@Test
	public void withoutNetworkTheCoordinatesAndWeatherAreKept() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The stored code is taken from MyWeatherInfos.weatherCode even when nothing is
		// downloaded.
		MyWeatherInfos.weatherCode = 299;
		settings.edit().putString("maLatitude", "1.5").putInt("monAltitude", 120).commit();

		run(MyServiceRefresh.class);
		// Without a network neither the coordinates nor the altitude are replaced.
		assertEquals("1.5", settings.getString("maLatitude", null));
		assertEquals(120, settings.getInt("monAltitude", 0));
		assertEquals(299, settings.getInt("weatherCode", 0));
	}

	@Test
	public void withNoProviderEnabledAndNoAddressTheDefaultPositionGetsSunAndWeatherWithoutACrash() throws Exception {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			shadowOf(manager).setProviderEnabled(provider, false);
		}
		HostGeocoder.addresses = new ArrayList<>();

		run(MyServiceRefresh.class);
		assertEquals(new ArrayList<Throwable>(), crashes);
		// With no provider the default latitude 2.0 is used, and it still gets sun times and code
		// 122 from the stub's answer.
		assertEquals("2.0", settings.getString("maLatitude", null));
		assertTrue(settings.contains("heureSunrise"));
		assertEquals(122, settings.getInt("weatherCode", 0));
		// No address comes back, so monAdresse is never written.
		assertFalse(settings.contains("monAdresse"));
	}

	@Test
	public void latLongitudeReadsTheLastFixIntoItsFields() throws Exception {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(41.3874);
		fix.setLongitude(2.1686);
		fix.setAltitude(12);
		fix.setSpeed(3.5f);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		// get returns the service instance, so its public fields can be read.
		LatLongitude service = run(LatLongitude.class).get();
		assertEquals(41.3874, service.maLatitude, 0);
		assertEquals(2.1686, service.maLongitude, 0);
		assertEquals(12, service.monAltitude, 0);
		assertEquals(3.5f, service.mySpeed, 0);
		// The manifest must declare LatLongitude, giving exactly one match.
		assertTrue(app.getPackageManager().queryIntentServices(new Intent(app, LatLongitude.class), 0).size() == 1);
	}

	@Test
	public void latLongitudeWithoutAFixKeepsItsFields() throws Exception {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);

		LatLongitude service = run(LatLongitude.class).get();
		assertEquals(new ArrayList<Throwable>(), crashes);
		// Without a last known location the fields keep their starting 2 and 43.
		assertEquals(2, service.maLatitude, 0);
		assertEquals(43, service.maLongitude, 0);
	}
}
