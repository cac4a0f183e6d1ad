/*
 * Runs the app's network code against a local HTTP server, which setUp starts before each test and
 * tearDown stops after it. The server is installed as the JVM's HTTP proxy, so the forecast,
 * sun-time and ping requests reach it instead of the remote services. The forecast and sun tests
 * read their results from static fields of Meteo, MyWeatherInfos and SunriseSunset after the fetch
 * call returns. The remaining tests check the offline sunrise calculation for fixed dates, the
 * moon phase against the current time, and the ping result.
 */
package bratetia.widget.myweatherwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.WebServicesStub;

@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {
	private WebServicesStub stub;

	@Before
	public void setUp() throws Exception {
		// start sets http.proxyHost and http.proxyPort and stop clears them, so no later test
		// sends its requests to a closed port.
		stub = WebServicesStub.start();
	}

	@After
	public void tearDown() throws Exception {
		stub.stop();
	}

	@Test
	public void eachForecastValueLandsInItsOwnDay() {
		// The server answers with the table row nearest this position, so every expected value
		// below comes from that row.
		Meteo.chercheMeteo(12, 39.7392, -104.9903);
		assertEquals(113, Meteo.ZeweatherCode);
		assertEquals(330, MyWeatherInfos.winddirDegree);
		assertEquals("NNW", MyWeatherInfos.winddir16Point);
		assertEquals(35, MyWeatherInfos.humidity);
		// Each of the three forecast days has its own expected value, so a value written into the
		// wrong day, or overwritten by a later day, fails here.
		assertEquals(315, MyWeatherInfos.winddirDegree_J1);
		assertEquals(350, MyWeatherInfos.winddirDegree_J2);
		assertEquals(10, MyWeatherInfos.winddirDegree_J3);
		assertTrue(MyWeatherInfos.weatherIconUrl_J2.endsWith("/326.png"));
		assertTrue(MyWeatherInfos.weatherIconUrl_J3.endsWith("/338.png"));
		assertEquals("Sunny", MyWeatherInfos.weatherDesc_J1);
		assertEquals("Light snow", MyWeatherInfos.weatherDesc_J2);
		assertEquals("Heavy snow", MyWeatherInfos.weatherDesc_J3);
		assertEquals(0.0, MyWeatherInfos.precipMM_J1, 0);
		assertEquals(3.1, MyWeatherInfos.precipMM_J2, 0);
		assertEquals(7.4, MyWeatherInfos.precipMM_J3, 0);
		assertEquals("N", MyWeatherInfos.winddirection_J3);
		assertEquals(-9, MyWeatherInfos.tempMinC_J3);
	}

	@Test
	public void sunTimesComeFromTheSunService() {
		new SunriseSunset().chercheSunriseSunset(21, 6, 48.8566, 2.3522, 1);
		// A range of minutes is accepted instead of one exact time, which allows for small
		// rounding differences in the server's computed sun times; the ":00" seconds are appended
		// by the server.
		assertTrue(SunriseSunset.ZeSunrise, SunriseSunset.ZeSunrise.matches("04:4[6-8]:00"));
		assertTrue(SunriseSunset.ZeSunset, SunriseSunset.ZeSunset.matches("20:5[7-9]:00"));
	}

	@Test
	public void sunriseAndSunsetOfAKnownPlaceAndDay() {
		// Noon in UTC keeps the date from shifting into a neighbouring day whatever the offset
		// passed to the constructor (+1 or -7).
		Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		day.set(2011, Calendar.JUNE, 21, 12, 0);
		CalculeSunriseSunset paris = new CalculeSunriseSunset(48.8566, 2.3522, day, 1);
		assertEquals(4, paris.getHeureSunrise());
		assertEquals(47, paris.getMinutesSunrise());
		assertEquals(20, paris.getHeureSunset());
		assertEquals(58, paris.getMinutesSunset());
		assertEquals(1308628020000L, paris.getSunrise().getTime());
		day.set(2011, Calendar.DECEMBER, 21, 12, 0);
		CalculeSunriseSunset denver = new CalculeSunriseSunset(39.7392, -104.9903, day, -7);
		assertEquals(7, denver.getHeureSunrise());
		assertEquals(16, denver.getHeureSunset());
	}

	@Test
	public void moonPhaseIsTheDaysSinceTheLastNewMoon() {
		double synodic = 29.530588853;
		// Elapsed days since the fixed reference instant, taken modulo the synodic month, give the
		// expected age of the moon in days.
		double days = (System.currentTimeMillis() - 947182440000L) / 86400000.0 % synodic;
		double phase = ComputeMoonPhase.computeMoonPhase();
		double gap = Math.abs(phase - days);
		// The gap is measured around the cycle, so a phase of 29.4 against 0.1 days counts as
		// about 0.23 days apart rather than 29.3.
		assertTrue(phase + " against " + days, Math.min(gap, synodic - gap) < 1.5);
	}

	@Test
	public void pingIsTrueOnlyForA200() throws Exception {
		// The server answers 200 only at the root of the geonames host; any other path there gets
		// a 404, so pingUrl returns false.
		assertTrue(WebUrlTest.pingUrl("http://ws.geonames.org"));
		assertFalse(WebUrlTest.pingUrl("http://ws.geonames.org/nothing"));
	}
}
