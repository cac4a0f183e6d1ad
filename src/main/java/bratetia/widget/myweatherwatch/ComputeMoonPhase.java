/*
 * Computes the moon's age in days for today's date. It turns the default Calendar date into a
 * Julian Day number with floor-based calendar arithmetic, keeps the fractional part of the elapsed
 * lunar cycles, and scales it back to days. Each call overwrites the shared static calendar field.
 */
package bratetia.widget.myweatherwatch;

import android.util.Log;

import java.util.Calendar;

public class ComputeMoonPhase {

    private static final double MOON_PHASE_LENGTH = 29.530588853;

    static Calendar calendar = null;

    /**
     * Returns the days elapsed since the last new moon for the current date.
     */
    public static double computeMoonPhase(){
        Log.i("mww","methode compute");
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // january is 0
        int day = calendar.get(Calendar.DATE);

        // Integer division makes this shift 1 only for January and February (month 1: 11/10 = 1,
        // so YY = year - 1).
        double YY = year - Math.floor((12 - month) / 10);
        Log.i("mww","transformedYear: "+YY);

        // This renumbers months from March as 0: March gives 12, which wraps to 0, and January
        // gives 10.
        int MM = month + 9;
        if (MM >= 12) {
            MM = MM - 12;
        }

        double K1 = Math.floor(365.25 * (YY + 4712));
        double K2 = Math.floor(30.6 * MM + 0.5);
        double K3 = Math.floor(Math.floor((YY / 100) + 49) * 0.75) - 38;

        double JD = K1 + K2 + day + 59;

        if (JD > 2299160) {
            JD = JD - K3;
        }

        // now JD is our Julian Day, a consecutive count of days.

        double potentialNewMoonIndex = ((JD - 2451550.1) / MOON_PHASE_LENGTH);

        // This keeps only the fractional cycle, the position within the current lunation, in [0,
        // 1).
        double newMoonIndex = potentialNewMoonIndex - Math.floor(potentialNewMoonIndex);

        if (newMoonIndex < 0) {
            newMoonIndex += 1.0;
        }

        // 0.5 gives about 14.77 days.
        double moonPhaseOffsetInDays = newMoonIndex * MOON_PHASE_LENGTH;

        return moonPhaseOffsetInDays;
    }
}
