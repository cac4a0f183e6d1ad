/*
 * Looks up the ground elevation for a latitude and longitude from the geonames astergdem XML
 * service and stores it as the int preference "monAltitude". The server is pinged first; if the
 * ping fails, or the request, parse or number conversion throws, the static flag ZeElevation is
 * set to -1 and nothing is stored. The download runs on the calling thread, so callers such as
 * InfosUser invoke it from a worker thread.
 */
package bratetia.widget.myweatherwatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Elevation
{

    private static int monAltitude;
   /**
    * Starts at 1; the code here only ever sets it to -1, on an unreachable server or a failed
    * lookup, and never back.
    */
   public static int ZeElevation=1;
    public static void chercheElevation(double maLatitude, double maLongitude, Context context)
    {

        String url = "http://ws.geonames.org";
        boolean onLineSereur = false;
        try
        {
           // An IOException from the ping leaves onLineSereur false, which takes the -1 branch
           // below.
           onLineSereur= WebUrlTest.pingUrl(url);           
        }
        catch (IOException e1) { e1.printStackTrace();}
         if (onLineSereur==false)
         {
         ZeElevation=-1;
         }
        if (onLineSereur)
        {
        try
        {
            // For latitude 43.6 and longitude 1.4 the request reads
            // ...astergdemXML?lat=43.6&lng=1.4, using Java's default double-to-text form.
            String queryString = "http://ws.geonames.org/astergdemXML?lat=" + maLatitude + "&lng=" + maLongitude;
            URL urlelevation = new URL(queryString);
            SAXParserFactory spfElev = SAXParserFactory.newInstance();
            spfElev.setNamespaceAware(true);
            SAXParser spElev = spfElev.newSAXParser();
            XMLReader xrElev = spElev.getXMLReader();
            // do not resolve external entities from the downloaded document
            try
            {
                xrElev.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xrElev.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception ignored)
            {
            }
            MonHandlerElevation myHandlerElev = new MonHandlerElevation();
            xrElev.setContentHandler(myHandlerElev);
            InputStream flux = urlelevation.openStream();
            // The finally block closes the stream even when parsing throws.
            try { xrElev.parse(new InputSource(flux)); } finally { flux.close(); }
            // The handler's astergdem text must be a plain integer; a null, decimal or error text
            // makes parseInt throw, which lands in the catch below with no preference written.
            String stringMeters = myHandlerElev.astergdem;
            monAltitude = Integer.parseInt(stringMeters);
            Log.i("ZeElevation", "monAltitude = " + monAltitude);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("monAltitude", monAltitude);
            // commit writes synchronously on this thread before the method returns.
            editor.commit();
        }
        catch (Exception e)
        {
            Log.e("class elevation", "request_Elevation error", e);
            ZeElevation=-1;
        }
       }
       
    }

}
