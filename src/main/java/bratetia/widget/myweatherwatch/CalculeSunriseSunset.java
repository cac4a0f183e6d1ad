/*
 * Computes one day's official sunrise and sunset for a latitude and longitude with the
 * sunrise-sunset library, in a fixed zone built from an hour offset, and hands them out as Dates
 * or as hour and minute parts.
 */
package bratetia.widget.myweatherwatch;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * Official sunrise and sunset of a place for the date of day, in standard time at offsetHours from
 * UTC. Daylight saving is not applied here; callers add it.
 */
public class CalculeSunriseSunset {
	private Calendar sunrise;
	private Calendar sunset;

	public CalculeSunriseSunset(double latitude, double longitude, Calendar day, double offsetHours) {
		// The hour offset becomes milliseconds for a zone with no daylight rules: -7 gives
		// -25200000 and the id "UTC-7.0".
		SimpleTimeZone zone = new SimpleTimeZone((int) (offsetHours * 3600000), "UTC" + offsetHours);
		Calendar jour = Calendar.getInstance(zone);
		// Clearing first zeroes the time fields, so jour is midnight of day's year, month and date
		// in the new zone, whatever zone day itself is in.
		jour.clear();
		jour.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(new Location(latitude, longitude), zone);
		sunrise = calculator.getOfficialSunriseCalendarForDate(jour);
		sunset = calculator.getOfficialSunsetCalendarForDate(jour);
	}

	public Date getSunrise() {
		return sunrise.getTime();
	}

	public Date getSunset() {
		return sunset.getTime();
	}

	public int getHeureSunrise() {
		return sunrise.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinutesSunrise() {
		return sunrise.get(Calendar.MINUTE);
	}

	public int getHeureSunset() {
		return sunset.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinutesSunset() {
		return sunset.get(Calendar.MINUTE);
	}
}
