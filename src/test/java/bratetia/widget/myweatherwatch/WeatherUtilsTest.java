/*
 * Unit-tests the static helpers of WeatherUtils and WidgetMedium under Robolectric, calling each
 * with fixed inputs and comparing the result. The helpers covered are the integer unit conversions
 * and the mapping from condition text to a numeric code. They also include the choice of
 * background drawable from a code and a night flag, and the altimeter and clock text, with the
 * needle drawable for an elevation band. The tests share no state and need no call order.
 */
package bratetia.widget.myweatherwatch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilsTest {

	@Test
	public void conversionsTruncateTowardZero() {
		// 0 °F is -17.78 °C and the expected -17 shows truncation toward zero, not rounding or
		// flooring to -18; likewise 37 °C is 98.6 °F giving 98, and 100 km is 62.14 miles giving
		// 62.
		assertEquals(10, WeatherUtils.fahrenheitToCelsius(50));
		assertEquals(-17, WeatherUtils.fahrenheitToCelsius(0));
		assertEquals(98, WeatherUtils.celsiusToFahrenheit(37));
		assertEquals(62, WeatherUtils.kmToMph(100));
	}

	@Test
	public void descriptionsMapToTheirCodesAndUnknownTextTo200() {
		assertEquals(113, WeatherUtils.descriptionToCode("Sunny"));
		// Surrounding spaces are ignored, but the match is case-sensitive: "sunny" below falls
		// back to 200.
		assertEquals(326, WeatherUtils.descriptionToCode(" Light snow "));
		assertEquals(395, WeatherUtils.descriptionToCode("Moderate or heavy snow in area with thunder"));
		assertEquals(119, WeatherUtils.descriptionToCode("Cloudy"));
		assertEquals(299, WeatherUtils.descriptionToCode("Moderate rain at times"));
		assertEquals(368, WeatherUtils.descriptionToCode("Light snow showers"));
		assertEquals(200, WeatherUtils.descriptionToCode("sunny"));
	}

	@Test
	public void theBackgroundFollowsTheCodeAndTheNight() {
		assertEquals(R.drawable.sun, WeatherUtils.codeToImagemeteo(113, false));
		assertEquals(R.drawable.moon_full_new, WeatherUtils.codeToImagemeteo(113, true));
		assertEquals(R.drawable.fog, WeatherUtils.codeToImagemeteo(260, true));
		for (int rain : new int[] { 176, 263, 314, 353, 359, 386, 389 }) {
			// The code is passed as the failure message, so a failing loop pass names the code
			// that broke.
			assertEquals(rain + "", R.drawable.water, WeatherUtils.codeToImagemeteo(rain, false));
		}
		assertEquals(R.drawable.bluedegrade, WeatherUtils.codeToImagemeteo(317, false));
		assertEquals(R.drawable.fd, WeatherUtils.codeToImagemeteo(392, true));
	}

	@Test
	public void theAltimeterTextsAndNeedleFollowTheElevationBand() {
		// Padding differs by magnitude: 5 becomes four digits, "0005", while 1234 becomes five,
		// "01234", each with a ",00" fraction.
		assertEquals("0005,00", WidgetMedium.setTextElevation(5));
		assertEquals("01234,00", WidgetMedium.setTextElevation(1234));
		assertEquals("333.0 Feet", WidgetMedium.setTextFeetElevation(333.0));
		// The needle drawable steps down as the elevation rises: 5 gives 36, 1500 gives 15 and
		// 9999 gives 5, while a negative elevation gets the unnumbered drawable.
		assertEquals(R.drawable.widgetsecondes36_diamond, WidgetMedium.positionAiguilleElevation(5));
		assertEquals(R.drawable.widgetsecondes15_diamond, WidgetMedium.positionAiguilleElevation(1500));
		assertEquals(R.drawable.widgetsecondes5_diamond, WidgetMedium.positionAiguilleElevation(9999));
		assertEquals(R.drawable.widgetsecondes_diamond, WidgetMedium.positionAiguilleElevation(-3));
		// Values under 10 get a leading zero, and two-digit values are left as they are.
		assertEquals("07", WidgetMedium.setTextHeuresMinutes(7));
		assertEquals("12", WidgetMedium.setTextHeuresMinutes(12));
	}
}
