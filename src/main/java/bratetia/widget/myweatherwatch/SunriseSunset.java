/*
 * Fetches the sunrise and sunset times for a place and day from the earthtools web service, at
 * most once per day number. It reads the service's XML with a SAX parser and a MonHandlerSunset
 * handler, then copies the handler's two strings into static fields that other code reads.
 */
package bratetia.widget.myweatherwatch;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class SunriseSunset {
	/**
	 * These defaults stay in place until the first fetch succeeds.
	 */
	public static String ZeSunrise = "08:00:00";
	public static String ZeSunset = "18:00:00";
	public static int zedateMiseaJourSunriseSunset = 0;
	
	public void chercheSunriseSunset(int date,int mois,double lattit,double longit, int TZ)
	{
		String urlCherche;
		URL urlsun; 
		
		// Only query once per day
		if(zedateMiseaJourSunriseSunset != date )
			{
				try {
					// Latitude and longitude are inserted with Double's string form, so 48.5
					// becomes "48.5".
					urlCherche = "http://www.earthtools.org/sun/"+lattit+"/"+longit+"/"+date+"/"+mois+"/"+TZ+"/0";
					urlsun = new URL(urlCherche);
				    SAXParserFactory spfSun = SAXParserFactory.newInstance();
				    spfSun.setNamespaceAware(true);
				    SAXParser spSun = spfSun.newSAXParser();
				    XMLReader xrSun = spSun.getXMLReader();
				    try {
				        // Turns off external entity loading; parsers that reject these features go
				        // on without them.
				        xrSun.setFeature("http://xml.org/sax/features/external-general-entities", false);
				        xrSun.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				    } catch(Exception ignored) {
				        // Parser does not support these features
				    }
				    MonHandlerSunset mySunHandler = new MonHandlerSunset();
				    xrSun.setContentHandler(mySunHandler);
				    InputStream flux = urlsun.openStream();
				    try { xrSun.parse(new InputSource(flux)); } finally { flux.close(); }
				    ZeSunrise = mySunHandler.sunrise;
				    ZeSunset = mySunHandler.sunset;
				    // Records the day only after success, so a failed fetch is retried on the next
				    // call.
				    zedateMiseaJourSunriseSunset = date;
				} catch(Exception e) {
					// On failure the exception is logged, and the previous times remain.
					Log.e("class sunsetsunrise","requeteSurise Error earthtools",e); 
				}          
			}
	}
}
