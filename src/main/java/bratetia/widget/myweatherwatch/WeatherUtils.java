/*
 * Converts between temperature and distance units with integer results, maps textual weather
 * descriptions to numeric weather codes, and maps those codes to drawable resources.
 * descriptionToCode and codeToImagemeteo form a chain: a description string becomes a code, then
 * that code plus the nox flag selects an image, with unmatched codes falling back to one of two
 * default drawables. Every method is static and keeps no state, so calls need no particular order.
 */
package bratetia.widget.myweatherwatch;

/**
 * WeatherUtils class with unit conversion methods, descriptions to weather code...
 */

public class WeatherUtils {


    /**
     *Temperature conversion function  Fahrenheit to Celsius
     */
    public static int fahrenheitToCelsius(int tFahrenheit) {

        // Subtracts 32, then scales by 5/9 in float arithmetic, and the int cast truncates toward
        // zero. So 100°F gives 68 × 0.5555556 ≈ 37.78, which becomes 37, and 0°F gives −17.78,
        // which becomes −17 rather than −18.
        return  (int) (0.5555556f *  (tFahrenheit-32));
    }
    /**
     * Scales by 1.8 and adds 32, truncating the float result: 37°C gives 66.6 + 32 = 98.6, which
     * becomes 98. A round trip can therefore lose a degree, since fahrenheitToCelsius(98) gives
     * 36.
     */
    public static int celsiusToFahrenheit(int tCelsius) {
        return (int)(32+ tCelsius*1.8f);

    }
    /**
     * Multiplies kilometres by the miles-per-kilometre factor and truncates: 100 gives 62.137,
     * which becomes 62, and any input from −1 to 1 gives 0.
     */
    public static int kmToMph(int km){
        return (int)(km*0.6213712f);

    }
    /**
     * Returns a drawable resource id chosen by checking 113 first, then the three fog codes, then
     * the rain ranges; nox picks between two variants for 113 and for the fallback. Any code not
     * listed reaches the fallback, such as 116, 122, the snow codes, or the default 200 from
     * descriptionToCode.
     */
    public static int codeToImagemeteo(int code, boolean nox){
        if (code == 113) {
            return nox ? R.drawable.moon_full_new : R.drawable.sun;
        }
        if (code == 143 || code == 248 || code == 260) {
            return R.drawable.fog;
        }
        // The ranges are inclusive, so 302 and 359 land here, while 317 to 350 and 362 to 377 do
        // not.
        if (code == 176 || (code >= 263 && code <= 314) || (code >= 353 && code <= 359) || code == 386 || code == 389) {
            return R.drawable.water;
        }
        return nox ? R.drawable.fd : R.drawable.bluedegrade;

    }

    /**
     * Maps a weather description to its weather code, 200 when the description is unknown
     */
    public static int descriptionToCode(String descriptionMeteo){
        // 200 is returned for any unmatched text. It is the same code that "Thundery outbreaks in
        // nearby" yields explicitly, so a caller cannot tell those two results apart.
        int nouveaucodemeteo = 200;
        // Trimming lets padded text match, so " Light rain " gives 296, but equals stays
        // case-sensitive, so "light rain" gives 200. A null argument throws NullPointerException
        // at this call.
        String s = descriptionMeteo.trim();
        if (s.equals("Sunny")) {
            nouveaucodemeteo = 113;

        }else if(s.equals("Clear")){
            nouveaucodemeteo = 113;
        }
        else if(s.equals("Clear/Sunny")){
            nouveaucodemeteo = 113;
        }
        else if(s.equals("Partly Cloudy")){
            nouveaucodemeteo = 116;
        }
        else if(s.equals("Cloudy")){
            nouveaucodemeteo = 119;
        }
        else if(s.equals("119")){
            nouveaucodemeteo = 113;
        }
        else if(s.equals("Overcast")){
            nouveaucodemeteo = 122;
        }
        else if(s.equals("Mist")){
            nouveaucodemeteo = 143;
        }
        else if(s.equals("Patchy rain nearby")){
            nouveaucodemeteo = 176;
        }
        else if(s.equals("Patchy snow nearby")){
            nouveaucodemeteo = 179;
        }
        else if(s.equals("Patchy sleet nearby")){
            nouveaucodemeteo = 182;
        }
        else if(s.equals("Patchy freezing drizzle nearby")){
            nouveaucodemeteo = 185;
        }
        else if(s.equals("Thundery outbreaks in nearby")){
            nouveaucodemeteo = 200;
        }
        else if(s.equals("Blowing snow")){
            nouveaucodemeteo = 227;
        }
        else if(s.equals("Blizzard")){
            nouveaucodemeteo = 230;
        }
        else if(s.equals("Fog")){
            nouveaucodemeteo = 248;
        }
        else if(s.equals("Freezing fog")){
            nouveaucodemeteo = 260;
        }
        else if(s.equals("Patchy light drizzle")){
            nouveaucodemeteo = 263;
        }
        else if(s.equals("Light drizzle")){
            nouveaucodemeteo = 266;
        }
        else if(s.equals("Freezing drizzle")){
            nouveaucodemeteo = 281;
        }

        else if(s.equals("Heavy freezing drizzle")){
            nouveaucodemeteo = 284;
        }
        else if(s.equals("Patchy light rain")){
            nouveaucodemeteo = 293;
        }

        else if(s.equals("Light rain")){
            nouveaucodemeteo = 296;
        }
        else if(s.equals("Moderate rain at times")){
            nouveaucodemeteo = 299;
        }
        else if(s.equals("Moderate rain")){
            nouveaucodemeteo = 302;
        }
        else if(s.equals("Heavy rain at times")){
            nouveaucodemeteo = 305;
        }
        else if(s.equals("Heavy rain")){
            nouveaucodemeteo = 308;
        }
        else if(s.equals("Light freezing rain")){
            nouveaucodemeteo = 311;
        }

        else if(s.equals("Moderate or Heavy freezing rain")){
            nouveaucodemeteo = 314;
        }
        else if(s.equals("Light sleet")){
            nouveaucodemeteo = 317;
        }
        else if(s.equals("Moderate or heavy sleet")){
            nouveaucodemeteo = 320;
        }
        else if(s.equals("Patchy light snow")){
            nouveaucodemeteo = 323;
        }
        else if(s.equals("Light snow")){
            nouveaucodemeteo = 326;
        }
        else if(s.equals("Patchy moderate snow")){
            nouveaucodemeteo = 329;
        }
        else if(s.equals("Moderate snow")){
            nouveaucodemeteo = 332;
        }
        else if(s.equals("Patchy heavy snow")){
            nouveaucodemeteo = 335;
        }

        else if(s.equals("Heavy snow")){
            nouveaucodemeteo = 338;
        }
        else if(s.equals("Ice pellets")){
            nouveaucodemeteo = 350;
        }
        else if(s.equals("Light rain shower")){
            nouveaucodemeteo = 353;
        }
        else if(s.equals("Moderate or heavy rain shower")){
            nouveaucodemeteo = 356;
        }
        else if(s.equals("Torrential rain shower")){
            nouveaucodemeteo = 359;
        }

        else if(s.equals("Light sleet showers")){
            nouveaucodemeteo = 362;
        }
        else if(s.equals("Moderate or heavy sleet showers")){
            nouveaucodemeteo = 365;
        }
        else if(s.equals("Light snow showers")){
            nouveaucodemeteo = 368;
        }
        else if(s.equals("Moderate or heavy snow showers")){
            nouveaucodemeteo = 371;

        }
        else if(s.equals("Light showers of ice pellets")){
            nouveaucodemeteo = 374;
        }


        else if(s.equals("Moderate or heavy showers of ice pellets")){
            nouveaucodemeteo = 377;
        }

        else if(s.equals("Patchy light rain in area with thunder")){
            nouveaucodemeteo = 386;
        }


        else if(s.equals("Moderate or heavy rain in area with thunder")){
            nouveaucodemeteo = 389;
        }
        else if(s.equals("Patchy light snow in area with thunder")){
            nouveaucodemeteo = 392;
        }
        else if(s.equals("Moderate or heavy snow in area with thunder")){
            nouveaucodemeteo = 395;
        }


        // The chain is if/else-if on exact strings, so at most one branch assigns and the first
        // match decides the code.
        return nouveaucodemeteo;
    }



}
