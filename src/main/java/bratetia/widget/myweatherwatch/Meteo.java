/*
 * Fetches a three-day weather forecast as XML from the worldweatheronline feed for a latitude and
 * longitude, then copies the parsed values into preferences. The single static method builds the
 * query URL, runs a SAX parse of the response through MonHandlerMeteo, and then reads the results
 * from static fields of MyWeatherInfos, so the parse must finish before those reads. Two public
 * static weather codes are refreshed from the same fields, so other code can read them without
 * going through preferences. Everything runs inside one try block, and a failure at any step stops
 * the rest of the update.
 */
package bratetia.widget.myweatherwatch;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Meteo {

	/**
	 * Appended to the query string as the key parameter; the log call masks it with *** by
	 * replacing every occurrence of this text in the URL.
	 */
	private static final String WEATHER_API_KEY = "YOUR_API_KEY";
	
	/**
	 * Holds this starting value until chercheMeteo completes a parse, which overwrites it with
	 * MyWeatherInfos.weatherCode. A run that fails before that point leaves the previous value in
	 * place.
	 */
	public static int ZeweatherCode=113;
	
	/**
	 * Follows the same pattern for the code taken from MyWeatherInfos.weatherCode_J1.
	 */
	public static int zeweatherCode_J1=116;
	
	
	/**
	 * Runs synchronously, so the network read and the parse block the calling thread until the
	 * whole response is read. Preference writes happen one by one, so an exception midway leaves
	 * the keys already written with new values and the rest with their old ones.
	 */
	public static void chercheMeteo (int heure, double maLatitude,double maLongitude){
		
		try{
					
		
			// prepare for a URL call
		StringBuilder buff=new StringBuilder();
		// StringBuilder.append(double) uses Double.toString, so latitude 48.85 and longitude 2.35
		// give ...&lat=48.85&lon=2.35&num_of_days=3&format=xml. A whole number such as 48.0 stays
		// 48.0, and a very small value like 0.0001 becomes 1.0E-4.
		buff.append("http://free.worldweatheronline.com/feed/weather.ashx?key=" + WEATHER_API_KEY);
        buff.append("&lat=");
        buff.append(maLatitude);
        buff.append("&lon=");
        buff.append(maLongitude);
        buff.append("&num_of_days=3");
        buff.append("&format=xml");
		
		String queryString=buff.toString();
		// la clé n'apparaît pas dans les logs
		Log.i("URLweather","="+queryString.replace(WEATHER_API_KEY, "***"));
		// Throws MalformedURLException on bad syntax; the outer catch then ends the update before
		// any network access.
		URL urlmeteo = new URL(queryString);
		

			
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill in localName, which every test in
			// MonHandlerMeteo compares against. Without it localName can be empty and no element
			// would be recognised.
			spf.setNamespaceAware(true);
			// Pas d'entités externes dans le flux distant
			try {
				// Features go on the factory before newSAXParser, because a factory setting
				// reaches only the parsers created after it. The inner catch keeps an unsupported
				// feature from reaching the outer catch, which would cancel the whole update.
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception featureNotSupported) {
				// parseur sans ces options
			}
			SAXParser sp = spf.newSAXParser();
			
			// The handler registered on this reader receives the start, end and text callbacks
			// while parse runs.
			XMLReader xr = sp.getXMLReader();
			// Création du gestionnaire
			MonHandlerMeteo myMeteoHandler = new MonHandlerMeteo();
			// On lui applique au Parseur
			xr.setContentHandler(myMeteoHandler);
			// On lance l'analyse du flux envoyé au parseur
			InputStream flux = urlmeteo.openStream();
			// The finally closes the stream whether parse returns or throws. A parse error still
			// propagates to the outer catch, so no preference is written.
			try { xr.parse(new InputSource(flux)); } finally { flux.close(); }
			myMeteoHandler.getParsedData();
			
		// Read only after parse has returned, since the handler fills MyWeatherInfos during
		// parsing.
		ZeweatherCode= MyWeatherInfos.weatherCode;
		
		zeweatherCode_J1= MyWeatherInfos.weatherCode_J1;

		
		// Aujourdhui
		
		
		UpdatePreferences updatePreferences = new UpdatePreferences();
		// Each preference key matches the MyWeatherInfos field name, and the update method is
		// chosen per value: int, double, String or boolean.
		updatePreferences.updateStringPreference("observation_time", MyWeatherInfos.observation_time);
		updatePreferences.updateStringPreference("winddirection",  MyWeatherInfos.winddirection);
		updatePreferences.updateIntPreference("temp_C",   MyWeatherInfos.temp_C);
		updatePreferences.updateIntPreference("weatherCode",  MyWeatherInfos.weatherCode);
		updatePreferences.updateStringPreference("weatherDesc",  MyWeatherInfos.weatherDesc);
		updatePreferences.updateIntPreference("windspeedMiles",   MyWeatherInfos.windspeedMiles);
		updatePreferences.updateIntPreference("windspeedKmph",  MyWeatherInfos.windspeedKmph);
		updatePreferences.updateIntPreference("winddirDegree", MyWeatherInfos.winddirDegree);
		updatePreferences.updateStringPreference("winddir16Point",  MyWeatherInfos.winddir16Point);
		updatePreferences.updateDoublePreference("precipMM",   MyWeatherInfos.precipMM);
		updatePreferences.updateIntPreference("humidity",  MyWeatherInfos.humidity);
		updatePreferences.updateIntPreference("visibility",  MyWeatherInfos.visibility);
		updatePreferences.updateIntPreference("pressure",  MyWeatherInfos.pressure);
		updatePreferences.updateIntPreference("cloudcover",  MyWeatherInfos.cloudcover);
		updatePreferences.updateStringPreference("date",   MyWeatherInfos.date);
		updatePreferences.updateIntPreference("tempMaxC",  MyWeatherInfos.tempMaxC);
		updatePreferences.updateIntPreference("tempMaxF",  MyWeatherInfos.tempMaxF);
		updatePreferences.updateIntPreference("tempMinC",   MyWeatherInfos.tempMinC);
		updatePreferences.updateIntPreference("tempMinF",   MyWeatherInfos.tempMinF);
		
		Log.i("meteo","tempMaxC="+MyWeatherInfos.tempMaxC+"tempMaxF= "+MyWeatherInfos.tempMaxF + " tempMinC= "+MyWeatherInfos.tempMinC);
		
		// demain
		updatePreferences.updateIntPreference("temp_C_J2", MyWeatherInfos.temp_C_J2);
		// Day-two values are stored under the same names with the suffix _J2, plus
		// weatherIconUrl_J2, which today's block does not write.
		updatePreferences.updateIntPreference("weatherCode_J2",  MyWeatherInfos.weatherCode_J2);
		updatePreferences.updateStringPreference("weatherIconUrl_J2",  MyWeatherInfos.weatherIconUrl_J2);
		
		updatePreferences.updateStringPreference("weatherDesc_J2", MyWeatherInfos.weatherDesc_J2);
		updatePreferences.updateStringPreference("winddirection_J2",  MyWeatherInfos.winddirection_J2);
		updatePreferences.updateIntPreference("windspeedMiles_J2",   MyWeatherInfos.windspeedMiles_J2);
		updatePreferences.updateIntPreference("windspeedKmph_J2", MyWeatherInfos.windspeedKmph_J2);
		updatePreferences.updateIntPreference("winddirDegree_J2", MyWeatherInfos.winddirDegree_J2);
		updatePreferences.updateStringPreference("winddir16Point_J2", MyWeatherInfos.winddir16Point_J2);
		updatePreferences.updateDoublePreference("precipMM_J2",  MyWeatherInfos.precipMM_J2);
		updatePreferences.updateIntPreference("humidity_J2", MyWeatherInfos.humidity_J2);
		updatePreferences.updateIntPreference("visibility_J2", MyWeatherInfos.visibility_J2);
		updatePreferences.updateIntPreference("pressure_J2", MyWeatherInfos.pressure_J2);
		updatePreferences.updateIntPreference("cloudcover_J2", MyWeatherInfos.cloudcover_J2);
		updatePreferences.updateStringPreference("date_J2", MyWeatherInfos.date_J2);
		updatePreferences.updateIntPreference("tempMaxC_J2", MyWeatherInfos.tempMaxC_J2);
		updatePreferences.updateIntPreference("tempMaxF_J2", MyWeatherInfos.tempMaxF_J2);
		updatePreferences.updateIntPreference("tempMinC_J2", MyWeatherInfos.tempMinC_J2);
		updatePreferences.updateIntPreference("tempMinF_J2", MyWeatherInfos.tempMinF_J2);
		
		// Jour 3
		updatePreferences.updateIntPreference("temp_C_J3", MyWeatherInfos.temp_C_J3);
		// Day three uses the suffix _J3 for its keys.
		updatePreferences.updateIntPreference("weatherCode_J3",  MyWeatherInfos.weatherCode_J3);
		updatePreferences.updateStringPreference("weatherIconUrl_J3",  MyWeatherInfos.weatherIconUrl_J3);
		
		updatePreferences.updateStringPreference("weatherDesc_J3", MyWeatherInfos.weatherDesc_J3);
		updatePreferences.updateStringPreference("winddirection_J3",  MyWeatherInfos.winddirection_J3);
		updatePreferences.updateIntPreference("windspeedMiles_J3",   MyWeatherInfos.windspeedMiles_J3);
		updatePreferences.updateIntPreference("windspeedKmph_J3", MyWeatherInfos.windspeedKmph_J3);
		updatePreferences.updateIntPreference("winddirDegree_J3", MyWeatherInfos.winddirDegree_J3);
		updatePreferences.updateStringPreference("winddir16Point_J3", MyWeatherInfos.winddir16Point_J3);
		updatePreferences.updateDoublePreference("precipMM_J3",  MyWeatherInfos.precipMM_J3);
		updatePreferences.updateIntPreference("humidity_J3", MyWeatherInfos.humidity_J3);
		updatePreferences.updateIntPreference("visibility_J3", MyWeatherInfos.visibility_J3);
		updatePreferences.updateIntPreference("pressure_J3", MyWeatherInfos.pressure_J3);
		updatePreferences.updateIntPreference("cloudcover_J3", MyWeatherInfos.cloudcover_J3);
		
		// Written as true on every run that gets this far, whatever the parsed data says.
		updatePreferences.updateBooleanPreference("celcius",  true);
		Log.i("saveToPrefref ", "test methode= saveToPrefref est instacié");
		}
		catch (Exception e){
		
		} 	
	}

}
