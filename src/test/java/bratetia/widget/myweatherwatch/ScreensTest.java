/*
 * Checks the app's screens on Robolectric from what the settings hold: the forecast screen opened
 * from the widget, its animation choice and menu, a download, the day details, the moon, the
 * position screen and the preferences. Each test starts from the same seeded settings. Screens are
 * opened by following the intents the previous screen started, as a user's taps would.
 */
package bratetia.widget.myweatherwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.WebServicesStub;

/**
 * Robolectric starts each test with empty settings, so only setUp's values are stored at first.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private Application app;
	private SharedPreferences settings;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		settings = PreferenceManager.getDefaultSharedPreferences(app);
		// Seeds today's °C temperature, the place, today's code, and the codes and extremes for
		// three days; the °F extremes are stored separately, but no °F value for today is.
		settings.edit().putInt("temp_C", 12).putString("maVille", "Paris").putString("monPays", "France").putInt("weatherCode", 116)
				.putInt("weatherCode_J1", 296).putInt("weatherCode_J2", 302).putInt("weatherCode_J3", 113)
				.putInt("tempMinC_J1", 8).putInt("tempMaxC_J1", 14).putInt("tempMinF_J1", 46).putInt("tempMaxF_J1", 57).commit();
	}

	/** Opens an activity from the intent its caller started. */
	private <T extends android.app.Activity> T open(Class<T> screen, Intent started) {
		// Fails here if the caller started some other screen, before Robolectric builds and
		// resumes the activity.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/** Places the widget on its analog face, as a launcher does. */
	private int placeWidget() {
		// vue is static, so it is set before placing so that the first draw is the analog face
		// whatever an earlier test left.
		WidgetMedium.vue = 1;
		return shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMedium.class, R.layout.main4x2);
	}

	private <V extends android.view.View> V widgetView(int widget, int id) {
		return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(id);
	}

	private PlayerMeteo openPlayerMeteo() {
		int widget = placeWidget();
		// The click fires the button's pending intent, which starts PlayerMeteo; open then reads
		// that intent off the started-activity queue.
		widgetView(widget, R.id.widgetplus).performClick();
		return open(PlayerMeteo.class, shadowOf(app).getNextStartedActivity());
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private String image(android.app.Activity screen, int id) {
		ImageView image = screen.findViewById(id);
		return app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private static File animations() {
		return new File(Environment.getExternalStorageDirectory(), "myweatherwatch_animation");
	}

	@Test
	public void theForecastShowsTheStoredTemperaturesPlaceAndTiles() {
		PlayerMeteo player = openPlayerMeteo();
		assertEquals("12°C", text(player, R.id.big_temp));
		assertEquals("Paris, France", text(player, R.id.lieu));
		Calendar day = Calendar.getInstance();
		assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day.getTime()), text(player, R.id.jour));
		day.add(Calendar.DATE, 2);
		assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(day.getTime()), text(player, R.id.jour3));
		// Minimum, then maximum, of the first tile's day.
		assertEquals("8°/14°C", text(player, R.id.degre));
		// Tiles from left to right follow weatherCode_J1 to _J3: 296, 302, 113.
		assertEquals("deuxcentqatrevingtseize", image(player, R.id.vignette_gauche));
		assertEquals("troiscentdeux", image(player, R.id.vignette_centre));
		assertEquals("centtreize", image(player, R.id.vignette_droite));
		assertEquals("Light rain", text(player, R.id.blablameteo2));
		settings.edit().putInt("weatherCode_J1", 356).commit();
		// Each opening reads the settings again, so the new code 356 changes the text.
		assertEquals("Moderate or heavy rain shower", text(openPlayerMeteo(), R.id.blablameteo2));

		settings.edit().putBoolean("celcius", false).commit();
		player = openPlayerMeteo();
		// No °F temperature is seeded, so it is derived: 12 × 9 / 5 + 32 = 53.6, shown as 53.
		assertEquals("53°F", text(player, R.id.big_temp));
		// The stored °F extremes are shown as they are, with no unit after the maximum.
		assertEquals("46°/57", text(player, R.id.degre));
	}

	@Test
	public void withoutTheAnimationFolderADialogOffersTheStoreOrTheBundledVideo() {
		PlayerMeteo player = openPlayerMeteo();
		// The dialog appears on opening because the animation folder does not exist.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The positive button starts a view intent whose data searches for the animation package.
		assertTrue(store.getDataString().contains("q=bratetia.widget.myweatherwatch.animation"));

		player = openPlayerMeteo();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		VideoView video = player.findViewById(R.id.VideoView);
		// The negative button plays the bundled raw video, addressed by package name and resource
		// id.
		assertEquals("android.resource://bratetia.widget.myweatherwatch/" + R.raw.centreize, shadowOf(video).getVideoPath());
	}

	@Test
	public void withTheAnimationFolderTheFileForTheCurrentCodePlays() {
		// mkdirs is asserted, so the folder is known to be new and empty.
		assertTrue(animations().mkdirs());
		PlayerMeteo player = openPlayerMeteo();
		VideoView video = player.findViewById(R.id.VideoView);
		// The file is picked from today's code 116, and no dialog is shown.
		assertEquals(new File(animations(), "centseize.3gp").getPath(), shadowOf(video).getVideoPath());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theMenuRefreshesOpensThePreferencesAndShowsTheCredits() throws Exception {
		PlayerMeteo player = openPlayerMeteo();
		// Earlier queued starts are cleared, so the next one must come from the menu item.
		shadowOf(app).clearStartedServices();
		shadowOf(player).clickMenuItem(1002);
		// Worker threads are let end before the service queue and the toast are read.
		Start.awaitWorkers();
		assertEquals(MyServiceRefresh.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.miseajour), ShadowToast.getTextOfLatestToast());
		// Refresh shows a toast and closes the forecast screen.
		assertTrue(player.isFinishing());

		player = openPlayerMeteo();
		shadowOf(player).clickMenuItem(1003);
		// Item 1003 opens the settings screen Main, and the forecast screen again finishes.
		open(Main.class, shadowOf(player).getNextStartedActivity());
		assertTrue(player.isFinishing());

		player = openPlayerMeteo();
		shadowOf(player).clickMenuItem(1004);
		// Item 1004 shows the credits text in an alert dialog.
		assertEquals(app.getString(R.string.textCredit), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void downloadFileSavesIntoTheAnimationFolder() throws Exception {
		byte[] video = new byte[3000];
		// One non-zero byte at 1234 makes a truncated or zero-filled file differ from what was
		// served.
		video[1234] = 7;
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/anim/", exchange -> {
			exchange.sendResponseHeaders(200, video.length);
			exchange.getResponseBody().write(video);
			exchange.close();
		});
		server.start();
		try {
			PlayerMeteo player = openPlayerMeteo();
			player.downloadFile("http://127.0.0.1:" + server.getAddress().getPort() + "/anim/", "centseize.3gp");
			// Arrays.equals compares the length and every byte, so the file must hold exactly the
			// 3000 served bytes under the given name.
			assertTrue(java.util.Arrays.equals(video, Files.readAllBytes(new File(animations(), "centseize.3gp").toPath())));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void eachTileOpensItsOwnDaysStoredDetails() throws Exception {
		WebServicesStub stub = WebServicesStub.start();
		try {
			Start.givePosition(app, stub, "Denver");
			// One real refresh against the Denver answers fills the per-day keys that the detail
			// screens read.
			Robolectric.buildService(MyServiceRefresh.class).create().startCommand(0, 1);
			Start.awaitWorkers();
		} finally {
			stub.stop();
		}
		PlayerMeteo player = openPlayerMeteo();
		player.findViewById(R.id.vignette_gauche).performClick();
		// Each tile opens its own screen: the left tile DetailMeteo1 for today, the centre tile
		// DetailMeteo2 for tomorrow, the right tile DetailMeteo3 for the day after.
		DetailMeteo1 first = open(DetailMeteo1.class, shadowOf(player).getNextStartedActivity());
		Calendar day = Calendar.getInstance();
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		assertEquals(date.format(day.getTime()), text(first, R.id.date));
		assertEquals("NW", text(first, R.id.winddirection_reponse));
		assertEquals("7", text(first, R.id.windspeedMiles_reponse));
		assertEquals("12", text(first, R.id.windspeedKmph_reponse));
		assertEquals("315°", text(first, R.id.winddirDegree_time_reponse));
		assertEquals("0.0 mm", text(first, R.id.precipMM_time_reponse));
		assertEquals("35 %", text(first, R.id.humidity_reponse));
		assertEquals("1021", text(first, R.id.pressure_time_reponse));
		assertEquals("5", text(first, R.id.cloudcover_reponse));
		// Sunrise is the stored hour and a zero-padded minute, e.g. 7 and 5 give "7:05".
		assertEquals(String.format("%d:%02d", settings.getInt("heureSunrise", -1), settings.getInt("minutesSunrise", -1)),
				text(first, R.id.sunrise_reponse));
		assertEquals(String.format("%d:%02d", settings.getInt("heureSunset", -1), settings.getInt("minutesSunset", -1)),
				text(first, R.id.sunset_reponse));

		player.findViewById(R.id.vignette_centre).performClick();
		DetailMeteo2 second = open(DetailMeteo2.class, shadowOf(player).getNextStartedActivity());
		day.add(Calendar.DATE, 1);
		assertEquals(date.format(day.getTime()), text(second, R.id.date));
		assertEquals("16", text(second, R.id.windspeedMiles_reponse));
		assertEquals("350°", text(second, R.id.winddirDegree_time_reponse));
		assertEquals("3.1 mm", text(second, R.id.precipMM_time_reponse));

		player.findViewById(R.id.vignette_droite).performClick();
		DetailMeteo3 third = open(DetailMeteo3.class, shadowOf(player).getNextStartedActivity());
		day.add(Calendar.DATE, 1);
		assertEquals(date.format(day.getTime()), text(third, R.id.date));
		assertEquals("N", text(third, R.id.winddir16Point_reponse));
		assertEquals("18", text(third, R.id.windspeedKmph_reponse));
		assertEquals("10°", text(third, R.id.winddirDegree_time_reponse));
		assertEquals("7.4 mm", text(third, R.id.precipMM_time_reponse));
		// observation_time is read back from the settings, as the refresh writes it.
		assertEquals(settings.getString("observation_time", null), text(third, R.id.observation_time_reponse));
	}

	@Test
	public void theMoonHoldsTheStoredPhasesFrameWithItsName() {
		// Phase 14 is stored before placing, so both the widget and the moon screen read it.
		settings.edit().putInt("phaseValue", 14).commit();
		int widget = placeWidget();
		widgetView(widget, R.id.phase_de_lune).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		ActivityController<Moonanimation> controller = Robolectric.buildActivity(Moonanimation.class, started).setup();
		// Window focus is given as the system would once the screen shows, before the frames are
		// read.
		controller.windowFocusChanged(true);
		Moonanimation moon = controller.get();
		AnimationDrawable frames = (AnimationDrawable) moon.findViewById(R.id.moonlayout).getBackground();
		assertEquals(59, frames.getNumberOfFrames());
		// Frame 30 is held for 30000 ms, and its neighbour, frame 29, for only 200 ms.
		assertEquals(30000, frames.getDuration(30));
		assertEquals(200, frames.getDuration(29));
		assertEquals("Waxing gibbous", text(moon, R.id.textmoonlayout));
	}

	@Test
	public void thePositionScreenShowsTheStoredCoordinatesAndRefreshesThem() throws Exception {
		settings.edit().putString("maLatitude", "1.5").putString("maLongitude", "2.5").commit();
		WebServicesStub stub = WebServicesStub.start();
		try {
			Start.givePosition(app, stub, "Barcelona");
			int widget = placeWidget();
			Main main = Robolectric.setupActivity(Main.class);
			// Item 7 of the settings list opens InfosUser.
			main.getListView().performItemClick(null, 7, 0);
			ActivityController<InfosUser> controller = Robolectric.buildActivity(InfosUser.class, shadowOf(main).getNextStartedActivity()).setup();
			InfosUser position = controller.get();
			// The stored coordinates show before any update, as the strings they were stored as.
			assertEquals("1.5", text(position, R.id.widget51));
			assertEquals("2.5", text(position, R.id.widget53));
			Start.awaitWorkers();
			LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
			// The screen has asked for updates with a MyLocationListener.
			assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().get(0) instanceof MyLocationListener);
			// Once the workers end, Barcelona's coordinates, altitude and street have replaced the
			// seeded values.
			assertEquals("41.3874", settings.getString("maLatitude", null));
			assertEquals(12, settings.getInt("monAltitude", 0));
			assertEquals("Placa de Catalunya", settings.getString("monAdresse", null));

			for (String provider : locations.getAllProviders()) {
				shadowOf(locations).setProviderEnabled(provider, false);
			}
			settings.edit().remove("monAdresse").commit();
			// With every provider off and the address removed, a new screen keeps the stored
			// latitude and writes the street back.
			Robolectric.buildActivity(InfosUser.class).setup();
			Start.awaitWorkers();
			assertEquals("41.3874", settings.getString("maLatitude", null));
			assertEquals("Placa de Catalunya", settings.getString("monAdresse", null));

			settings.edit().putInt("temp_C", 30).commit();
			// Pausing the screen redraws the placed widget, which now shows the changed
			// temperature.
			controller.pause();
			TextView temperature = widgetView(widget, R.id.widgetemperature);
			assertEquals("30°C", temperature.getText().toString());
		} finally {
			stub.stop();
		}
	}

	@Test
	public void theSettingsListTheirPreferencesAndTheWidgetReadsAChange() {
		Main main = Robolectric.setupActivity(Main.class);
		// Opening Main queues a start of the refresh service.
		assertEquals(MyServiceRefresh.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		PreferenceScreen screen = main.getPreferenceScreen();
		// Eight preferences in all, seven of them looked up by key.
		assertEquals(8, screen.getPreferenceCount());
		for (String key : new String[] { "genre", "celcius", "tcelcius", "format24", "kmh", "luneactive", "langue" }) {
			assertTrue(key, screen.findPreference(key) != null);
		}
		int widget = placeWidget();
		((ListPreference) main.findPreference("genre")).setValue("DIAMAND");
		((CheckBoxPreference) main.findPreference("celcius")).setChecked(false);
		// Button 1001 redraws the widget with the new face and unit: the DIAMAND clock, and 12 °C
		// shown as 53°F.
		Start.press(app, 1001);
		ImageView clock = widgetView(widget, R.id.fd_clock);
		assertEquals(R.drawable.diamand_clock_container, shadowOf(clock.getDrawable()).getCreatedFromResId());
		TextView temperature = widgetView(widget, R.id.widgetemperature);
		assertEquals("53°F", temperature.getText().toString());
	}
}
