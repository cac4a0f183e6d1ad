/*
 * Drives the WidgetMedium app widget under Robolectric and inspects what each face draws. setUp
 * seeds the default SharedPreferences with cached weather and address values and sets the static
 * face selector WidgetMedium.vue; a test then places a widget with the main4x2 layout. It then
 * looks up views of the rendered RemoteViews by id, taps buttons, or sends Start.press broadcasts
 * (1002 shows the altimeter, 1003 the digital face and 1004 refreshes). Images are identified by
 * the resource entry name their drawable was built from, and texts by their string. vue and
 * licenceOK are static and outlive a test, so setUp and tearDown reset them.
 */
package bratetia.widget.myweatherwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * Index i holds the entry name of the drawable for digit i, matching the digital clock images.
	 */
	private static final String[] DIGITS = { "zero", "un", "deux", "trois", "quatre", "cinq", "six", "sept", "huit", "neuf" };
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday comes first.
	 */
	private static final String[] DAYS = { "widget_day_sund_diamond", "widget_day_mond_diamond", "widget_day_tue_diamond",
			"widget_day_wed_diamond", "widget_day_thusday_diamond", "widget_day_frid_diamond", "widget_day_sat_diamond" };
	private Application app;
	private SharedPreferences settings;
	private int widget;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		settings = PreferenceManager.getDefaultSharedPreferences(app);
		// commit writes the values synchronously, so they are stored before place() triggers the
		// first draw.
		settings.edit().putString("genre", "PLATINIUM").putInt("temp_C", 21).putInt("tempMaxC_J1", 25).putInt("tempMinC_J1", 14)
				.putInt("phaseMoonImgToday", R.drawable.phasemoon12)
				.putInt("weatherCode", 116).putBoolean("nuit", false).putInt("monAltitude", 35).putString("monAdresse", "Rue Royale")
				.putString("maVille", "Paris").commit();
		// Face 1 is the analog face, which is what placingStartsTheServiceAndDrawsTheAnalogFace
		// expects after a plain placement.
		WidgetMedium.vue = 1;
	}

	@After
	public void tearDown() {
		// Put back to 1 so that a licence refusal in one test does not stop later tests from
		// drawing.
		WidgetMedium.licenceOK = 1;
	}

	private void place() {
		// createWidget also runs the widget's first update; the id is kept for view(), and a
		// second call replaces it with the newer widget.
		widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetMedium.class, R.layout.main4x2);
	}

	private View view(int id) {
		return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(id);
	}

	private String image(int id) {
		ImageView image = (ImageView) view(id);
		// An image with no drawable yields null, so tests can assert that a face cleared it;
		// otherwise the entry name of the source resource is returned.
		return image.getDrawable() == null ? null
				: app.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void tap(int id) {
		view(id).performClick();
		// A click is delivered through the main looper, so the looper is idled before the test
		// looks at the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placingStartsTheServiceAndDrawsTheAnalogFace() {
		place();
		assertEquals(MyServiceRefresh.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(settings.getBoolean("serviceMediumPlaying", false));
		assertEquals("sylver_clock_container", image(R.id.fd_clock));
		assertEquals(View.VISIBLE, view(R.id.AnalogCloOk).getVisibility());
		assertEquals("phasemoon12", image(R.id.phase_de_lune));
		assertEquals("21°C", text(R.id.widgetemperature));
		// The J1 maximum and minimum are stacked around a "---" line: 25 and 14 give
		// "25°C\n---\n14°C".
		assertEquals("25°C\n---\n14°C", text(R.id.tempMaxMini));
		// Code 116 draws one cloud layer and leaves the third one empty.
		assertEquals("nuage2", image(R.id.nuages2));
		assertNull(image(R.id.nuages3));
		assertEquals(DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], image(R.id.day_week));
		// The sun image depends on the current hour, so only its form (a word followed by
		// "heures") is checked.
		assertTrue(image(R.id.soleil).matches("[a-z]+heures"));
		assertEquals("", text(R.id.loading));

		tap(R.id.widgetplus);
		assertEquals(PlayerMeteo.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		tap(R.id.phase_de_lune);
		assertEquals(Moonanimation.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAnalogBottomLeftButtonShowsTheAltimeter() {
		// Set before placing, so the first draw already uses code 143 and 1500 m.
		settings.edit().putInt("weatherCode", 143).putInt("monAltitude", 1500).commit();
		place();
		tap(R.id.widgetboutonbasgauche);
		// 1500 m is shown with the x1000 scale; after the altitude drops to 35 the redraw shows
		// x10.
		assertEquals("x1000", text(R.id.Textecoeff));
		settings.edit().putInt("monAltitude", 35).commit();
		Start.press(app, 1002);
		assertEquals(View.INVISIBLE, view(R.id.AnalogCloOk).getVisibility());
		assertEquals("altimetertest", image(R.id.fd_widget_altimeter));
		assertEquals("0035,00", text(R.id.Textelevation));
		// 35 m shows 114.0 feet: the fraction of the converted value is dropped before the ".0" is
		// added.
		assertEquals("114.0 Feet", text(R.id.TexteFeetlevation));
		assertEquals("x10", text(R.id.Textecoeff));
		assertEquals("widgetsecondes27_diamond", image(R.id.trot));
		// On this face code 143 gives the fog background.
		assertEquals("fog", image(R.id.meteo_background1));
		assertNull(image(R.id.phase_de_lune));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.altimetre)));
	}

	@Test
	public void theAltimeterBottomLeftButtonShowsTheDigitalFaceIn24And12Hours() {
		settings.edit().putBoolean("format24", true).commit();
		WidgetMedium.vue = 2;
		place();
		tap(R.id.widgetboutonbasgauche);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours below 10 leave the tens image empty instead of showing a zero: at 9 o'clock
		// widget30 is null and widget31 is "neuf".
		assertEquals(hour < 10 ? null : DIGITS[hour / 10], image(R.id.widget30));
		assertEquals(DIGITS[hour % 10], image(R.id.widget31));
		assertEquals("deuxpoints", image(R.id.widget32));
		assertNotNull(image(R.id.widget34));
		// In 24-hour mode the am/pm image is empty.
		assertNull(image(R.id.widget35));
		assertEquals("Partly Cloudy", text(R.id.blablameteo));
		// The street and the town are joined by a comma, a line break and a space.
		assertEquals("Rue Royale,\n Paris", text(R.id.adresse));
		assertEquals("bluedegrade", image(R.id.meteo_background1));
		assertNull(image(R.id.fd_clock));

		// With weatherCode removed, the redraw below shows "Light snow", so that is the text used
		// when no code is stored.
		settings.edit().putBoolean("format24", false).remove("weatherCode").commit();
		TimeZone zone = TimeZone.getDefault();
		// Picks a zone offset that makes the local time 00:30. At 14:00 UTC the remainder of the
		// day is 50,400,000 ms, so the offset is -48,600,000 (-13.5 h); that is below -12 h, so it
		// becomes +10.5 h, and 14:00 plus 10:30 is 00:30.
		long offset = 1800000 - System.currentTimeMillis() % (24 * 3600000L);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset < -12 * 3600000L ? offset + 24 * 3600000L : offset), "half past midnight"));
		// The default zone is put back even if the press throws, so later tests keep the real
		// local time.
		try {
			Start.press(app, 1003);
		} finally {
			TimeZone.setDefault(zone);
		}
		// 00:30 in 12-hour mode reads 12:30 am, which gives the digit images "un" and "deux" and
		// "am".
		assertEquals("un", image(R.id.widget30));
		assertEquals("deux", image(R.id.widget31));
		assertEquals("am", image(R.id.widget35));
		assertEquals("Light snow", text(R.id.blablameteo));
		settings.edit().putInt("weatherCode", 356).commit();
		Start.press(app, 1003);
		assertEquals("Moderate or heavy rain shower", text(R.id.blablameteo));
	}

	@Test
	public void theDigitalBottomLeftButtonReturnsToTheAnalogFace() {
		// Face 3 is the digital face; its bottom-left button goes back to the analog face,
		// clearing the weather text and the digits.
		WidgetMedium.vue = 3;
		place();
		tap(R.id.widgetboutonbasgauche);
		assertEquals(View.VISIBLE, view(R.id.AnalogCloOk).getVisibility());
		assertEquals("sylver_clock_container", image(R.id.fd_clock));
		assertEquals("", text(R.id.blablameteo));
		assertNull(image(R.id.widget31));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void atTheWidgetsSizeNoFaceDrawsATextOverATextOrAButtonOverWhatItShows() {
		settings.edit().remove("temp_C").remove("tempMaxC_J1").remove("tempMinC_J1").commit();
		place();
		// The faces are checked in turn: analog after placement, then the altimeter after 1002 and
		// the digital face after 1003.
		assertNothingCovered();
		Start.press(app, 1002);
		assertNothingCovered();
		Start.press(app, 1003);
		assertNothingCovered();
	}

	private void assertNothingCovered() {
		View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
		// Lays the tree out at 294 × 146 dp so that the bounds reflect the size the widget is
		// shown at.
		root.measure(View.MeasureSpec.makeMeasureSpec(dp(294), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dp(146), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, dp(294), dp(146));
		List<View> shown = new ArrayList<View>();
		collectShown((ViewGroup) root, shown);
		// Every ordered pair is checked, so two texts must never overlap and a button must overlap
		// nothing shown; two images may overlap.
		for (View a : shown) {
			for (View b : shown) {
				boolean bothTexts = a instanceof TextView && b instanceof TextView;
				if (a != b && (bothTexts || isButton(a)) && Rect.intersects(bounds(a), bounds(b))) {
					throw new AssertionError("face " + WidgetMedium.vue + ": " + name(a) + " lies over " + name(b));
				}
			}
		}
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, app.getResources().getDisplayMetrics());
	}

	/**
	 * Only leaf views are collected, so a container's bounds never count as overlapping its own
	 * children.
	 */
	private void collectShown(ViewGroup group, List<View> shown) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				collectShown((ViewGroup) child, shown);
			} else if (child.getVisibility() == View.VISIBLE && child.getId() != R.id.meteo_background1 && (isButton(child) || hasContent(child))) {
				shown.add(child);
			}
		}
	}

	private static boolean isButton(View view) {
		return view.getId() == R.id.widgetplus || view.getId() == R.id.widgetboutonbasgauche || view.getId() == R.id.widgetboutondroit;
	}

	private static boolean hasContent(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).length() > 0;
		}
		// A leaf that is neither a text nor an image always counts as shown.
		return !(view instanceof ImageView) || ((ImageView) view).getDrawable() != null;
	}

	private static Rect bounds(View view) {
		Rect rect = new Rect();
		view.getGlobalVisibleRect(rect);
		return rect;
	}

	private String name(View view) {
		// The entry name together with the bounds makes the failure message point at the exact
		// view and where it lay.
		return app.getResources().getResourceEntryName(view.getId()) + bounds(view).toShortString();
	}

	@Test
	public void theRefreshBroadcastRestartsTheService() {
		place();
		// Clearing the earlier start means the start asserted below can only come from the 1004
		// broadcast.
		shadowOf(app).clearStartedServices();
		Start.press(app, 1004);
		assertEquals(MyServiceRefresh.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.miseajourvue), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removingOneOfTwoWidgetsKeepsTheServiceAndDisablingTheLastStopsIt() {
		// The second placement leaves widget holding the second widget's id, which both broadcasts
		// carry.
		place();
		place();
		for (String action : new String[] { AppWidgetManager.ACTION_APPWIDGET_DELETED, AppWidgetManager.ACTION_APPWIDGET_DISABLED }) {
			Intent intent = new Intent(action).setComponent(new ComponentName(app, WidgetMedium.class));
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
			app.sendBroadcast(intent);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one stop is expected: the deletion with another widget still placed starts none,
		// and the disable stops the service once.
		assertEquals(MyServiceRefresh.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void afterTheLicenceIsRefusedAnUpdateStopsTheServiceAndDrawsNothing() {
		// The licence is refused before placing, so the very first update stops the service and
		// leaves the clock and temperature empty.
		WidgetMedium.refuseLicence();
		place();
		assertNotNull(shadowOf(app).getNextStoppedService());
		assertNull(image(R.id.fd_clock));
		assertEquals("", text(R.id.widgetemperature));
	}

	@Test
	public void atNightTheFacesShowTheMoonImages() {
		settings.edit().putBoolean("nuit", true).putInt("weatherCode", 113).commit();
		place();
		assertTrue(image(R.id.soleil).endsWith("heuresnight"));
		Start.press(app, 1002);
		assertEquals("moon_full_new", image(R.id.meteo_background1));
		Start.press(app, 1003);
		// On the digital face the night sun image is the same whatever the current hour.
		assertEquals("dixheuresnight", image(R.id.soleil));
	}
}
