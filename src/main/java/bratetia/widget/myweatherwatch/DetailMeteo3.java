/*
 * Shows one group of stored forecast values (the _J3 fields) together with the current observation
 * time, as label/value rows in the detailmeteo3 layout. onCreate first calls getPreferences, which
 * copies every forecast and current-conditions key from the default SharedPreferences into static
 * fields, and only then fills the TextViews from those fields. Because the fields are static, all
 * instances share one copy, and each onCreate overwrites it. The screen never stays in the
 * background: onPause finishes it, so each visit goes through onCreate and reloads the
 * preferences.
 */
package bratetia.widget.myweatherwatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

/**
 * Every field below is static and written only by getPreferences, so the values on screen are
 * those read at the latest onCreate of any instance.
 */
public class DetailMeteo3 extends Activity
{

  /**
   * Sunrise and sunset time as separate hour and minute ints, each falling back to 12 when its key
   * is absent.
   */
  private static int minutesSunrise;
  private static int heureSunrise;
  private static int minutesSunset;
  private static int heureSunset;

  /**
   * The _J1 group; each field is read from the preference key spelled exactly like the field,
   * including the odd ones such as winddirDegree_J2s and date_J2s below.
   */
  private static int weatherCode_J1;
  private static String weatherDesc_J1;
  private static String winddirection_J1;
  private static int windspeedMiles_J1;
  private static int windspeedKmph_J1;
  private static int winddirDegree_J1;
  private static String winddir16Point_J1;
  private static String precipMM_J1;
  private static int humidity_J1;
  private static int visibility_J1;
  private static int pressure_J1;
  private static int cloudcover_J1;
  private static String date_J1;
  private static int tempMaxC_J1;
  private static int tempMaxF_J1;
  private static int tempMinC_J1;
  private static int tempMinF_J1;
  private static int temp_C_J1;
  private static int temp_C_J2;
  private static int weatherCode_J2;
  private static String weatherDesc_J2;
  private static String winddirection_J2;
  private static int windspeedMiles_J2;
  private static int windspeedKmph_J2;
  private static int winddirDegree_J2s;
  private static String winddir16Point_J2;
  private static String precipMM_J2;
  private static int humidity_J2;
  private static int visibility_J2;
  private static int pressure_J2;
  private static int cloudcover_J2;
  private static String date_J2s;
  private static int tempMaxC_J2;
  private static int tempMaxF_J2;
  private static int tempMinC_J2;
  private static int tempMinF_J2;
  /**
   * The _J3 group; winddirection_J3, windspeedMiles_J3, windspeedKmph_J3, winddirDegree_J3,
   * winddir16Point_J3, precipMM_J3 and date_J3 are the fields onCreate puts on screen.
   */
  private static int temp_C_J3;
  private static int weatherCode_J3;
  private static String weatherDesc_J3;
  private static String winddirection_J3;
  private static int windspeedMiles_J3;
  private static int windspeedKmph_J3;
  private static int winddirDegree_J3;
  private static String winddir16Point_J3;
  private static String precipMM_J3;
  private static int humidity_J3;
  private static int visibility_J3;
  private static int pressure_J3;
  private static int cloudcover_J3;
  private static String date_J3;
  private static int tempMaxC_J3;
  private static int tempMaxF_J3;
  private static int tempMinC_J3;
  private static int tempMinF_J3;
  /**
   * Current-conditions values, read from keys that have no group suffix; onCreate shows only
   * observation_time from this set.
   */
  private static String maVille;
  private static String monPays;
  private static String observation_time;
  private static String winddirection;
  private static int temp_C;
  private static int weatherCode;
  private static String weatherDesc;
  private static int windspeedMiles;
  private static int windspeedKmph;
  private static int winddirDegree;
  private static String winddir16Point;
  private static String precipMM;
  private static int humidity;
  private static int pressure;
  private static int cloudcover;
  private static String date;
  private static int tempMaxC;
  private static int tempMaxF;
  private static int tempMinC;
   private static int tempMinF;
  
   /**
    * One-character prefixes for the sunset and sunrise minutes, recomputed on every getPreferences
    * call: a minute of 5 sets "0", so "0" + 5 reads "05", while a minute of 15 sets "" and stays
    * "15".
    */
   private static String zero2;
   private static String zero="0";
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
	  
	   // super.onCreate must run before setContentView and any other Activity setup.
	   super.onCreate(savedInstanceState);
	    // The layout has to be inflated before the findViewById calls below, which would otherwise
	    // return null and fail on setText.
	    setContentView(R.layout.detailmeteo3);
	    // Loads the static fields; it must come before the setText calls, or they would show
	    // values left by an earlier instance or the fields' initial values.
	    getPreferences(this);
	    TextView day = (TextView) findViewById(R.id.date);
	    // date_J3 falls back to "", so the day label stays blank when that key was never stored.
	    day.setText(date_J3);
	    TextView observation_t = (TextView) findViewById(R.id.observation_time);
		// Each row pairs a label view filled from a string resource with a _reponse view holding
		// the value.
		observation_t.setText(R.string.observation_time );
		TextView observation_trep = (TextView) findViewById(R.id.observation_time_reponse);
		// Unlike the other values here, this comes from the ungrouped observation_time key, with
		// "11:12 AM" as its fallback.
		observation_trep.setText(observation_time);
		TextView observation_w = (TextView) findViewById(R.id.winddirection);
		observation_w.setText(R.string.winddirection);
		TextView observation_wrep = (TextView) findViewById(R.id.winddirection_reponse);
		// Appending "" turns the field into text for setText; windspeedMiles_J3 read as 30 is
		// shown as "30" on the next row the same way.
		observation_wrep.setText(winddirection_J3+"");
		TextView mwindspeedMiles = (TextView) findViewById(R.id.windspeedMiles);
		mwindspeedMiles.setText(R.string.windspeedMiles);
		TextView  mwindspeedMiles_ = (TextView) findViewById(R.id.windspeedMiles_reponse);
		mwindspeedMiles_.setText(windspeedMiles_J3+"");
		TextView mwindspeedKmph = (TextView) findViewById(R.id.windspeedKmph);
		mwindspeedKmph.setText(R.string.windspeedKmph);
		TextView mwindspeedKmph_ = (TextView) findViewById(R.id.windspeedKmph_reponse);
		mwindspeedKmph_.setText(windspeedKmph_J3+"");
		TextView mwinddirDegree = (TextView) findViewById(R.id.winddirDegree);
		mwinddirDegree.setText(R.string.winddirDegree);
		TextView mwinddirDegree_ = (TextView) findViewById(R.id.winddirDegree_time_reponse);
		// Appends a degree sign, so a stored 30 displays as "30°".
		mwinddirDegree_.setText(winddirDegree_J3+"\u00b0");
		TextView mwinddir16Point = (TextView) findViewById(R.id.winddir16Point);
		mwinddir16Point.setText(R.string.winddir16Point);
		TextView mwinddir16Point_ = (TextView) findViewById(R.id.winddir16Point_reponse);
		mwinddir16Point_.setText(winddir16Point_J3);
		TextView mprecipMM = (TextView) findViewById(R.id.precipMM);
		mprecipMM.setText(R.string.precipMM);
		TextView mprecipMM_ = (TextView) findViewById(R.id.precipMM_time_reponse);
		// precipMM_J3 is stored as a String and shown with a unit suffix, e.g. the fallback "1.3"
		// becomes "1.3 mm".
		mprecipMM_.setText(precipMM_J3+" mm");
		
	    
	  }
	

  /**
   * Reads every key with a fixed fallback and overwrites the matching static field, so a key that
   * was never written yields its fallback, e.g. an absent "weatherCode_J1" gives 113; the context
   * is used only to reach the default preferences.
   */
  private static void getPreferences(Context context)
  {

    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

	settings.getBoolean("celcius", true);
      heureSunrise = settings.getInt("heureSunrise", 12);
      minutesSunrise = settings.getInt("minutesSunrise", 12);

      // Chooses the padding prefix for the sunrise minute: with the fallback of 12 it becomes "".
      if (minutesSunrise < 10)
      {
        zero = "0";
      }
      else
      {
        zero = "";
      }
      heureSunset = settings.getInt("heureSunset", 12);
      minutesSunset = settings.getInt("minutesSunset", 12);
      if (minutesSunset < 10)
      {
        zero2 = "0";
      }
      else
      {
        zero2 = "";
      }

      // The _J1 block reads one key per field; getInt and getString return the second argument
      // when the key is absent.
      weatherCode_J1 = settings.getInt("weatherCode_J1", 113);
      weatherDesc_J1 = settings.getString("weatherDesc_J1", "113");
      Log.i("", " player weatherDesc_J1 =" + weatherDesc_J1);
      winddirection_J1 = settings.getString("winddirection_J1", "SSW");
      windspeedMiles_J1 = settings.getInt("windspeedMiles_J1", 12);
      windspeedKmph_J1 = settings.getInt("windspeedKmph_J1", 12);
      winddirDegree_J1 = settings.getInt("winddirDegree_J1", 12);
      winddir16Point_J1 = settings.getString("winddir16Point_J1", "10");
      precipMM_J1 = settings.getString("precipMM_J1", "1.7");
      humidity_J1 = settings.getInt("humidity_J1", 12);
      visibility_J1 = settings.getInt("visibility_J1", 12);
      pressure_J1 = settings.getInt("pressure_J1", 12);
      cloudcover_J1 = settings.getInt("cloudcover_J1", 12);
      date_J1 = settings.getString("date_J1", "11:12 AM");
      tempMaxC_J1 = settings.getInt("tempMaxC_J1", 12);
      tempMaxF_J1 = settings.getInt("tempMaxF_J1", 12);
      tempMinC_J1 = settings.getInt("tempMinC_J1", 12);
      tempMinF_J1 = settings.getInt("tempMinF_J1", 12);
      temp_C_J2 = settings.getInt("temp_C_J2", 12);
      
      weatherCode_J2 = settings.getInt("weatherCode_J2", 12);
      weatherDesc_J2 = settings.getString("weatherDesc_J2", "Sunny");
      winddirection_J2 = settings.getString("winddirection_J2", "S");
      windspeedMiles_J2 = settings.getInt("windspeedMiles_J2", 12);
      windspeedKmph_J2 = settings.getInt("windspeedKmph_J2", 12);
      winddirDegree_J2s = settings.getInt("winddirDegree_J2s", 12);
      winddir16Point_J2 = settings.getString("winddir16Point_J2", "10");
      precipMM_J2 = settings.getString("precipMM_J2", "20");
      humidity_J2 = settings.getInt("humidity_J2", 12);
      visibility_J2 = settings.getInt("visibility_J2", 30);
      pressure_J2 = settings.getInt("pressure_J2", 30);
      cloudcover_J2 = settings.getInt("cloudcover_J2", 30);
      date_J2s = settings.getString("date_J2s", "20");
      tempMaxC_J2 = settings.getInt("tempMaxC_J2", 30);
      tempMaxF_J2 = settings.getInt("tempMaxF_J2", 30);
      tempMinC_J2 = settings.getInt("tempMinC_J2", 30);
      tempMinF_J2 = settings.getInt("tempMinF_J2", 30);
      
      // The _J3 block holds the values onCreate displays; its numeric fallbacks are all 30.
      temp_C_J3 = settings.getInt("temp_C_J3", 30);
      weatherCode_J3 = settings.getInt("weatherCode_J3", 30);
      weatherDesc_J3 = settings.getString("weatherDesc_J3", "sunny");
      winddirection_J3 = settings.getString("winddirection_J3", "S");
      windspeedMiles_J3 = settings.getInt("windspeedMiles_J3", 30);
      windspeedKmph_J3 = settings.getInt("windspeedKmph_J3", 30);
      winddirDegree_J3 = settings.getInt("winddirDegree_J3", 30);
      winddir16Point_J3 = settings.getString("winddir16Point_J3", "S");
      precipMM_J3 = settings.getString("precipMM_J3", "1.3");
      humidity_J3 = settings.getInt("humidity_J3", 30);
      visibility_J3 = settings.getInt("visibility_J3", 30);
      pressure_J3 = settings.getInt("pressure_J3", 30);
      cloudcover_J3 = settings.getInt("cloudcover_J3", 30);
      // An empty fallback here is what leaves the date view blank on a first run.
      date_J3 = settings.getString("date_J3", "");
      tempMaxC_J3 = settings.getInt("tempMaxC_J3", 30);
      tempMaxF_J3 = settings.getInt("tempMaxF_J3", 30);
      tempMinC_J3 = settings.getInt("tempMinC_J3", 30);
      tempMinF_J3 = settings.getInt("tempMinF_J3", 30);
      
      // Ungrouped current-conditions keys; their fallbacks are fixed sample readings rather than
      // zeros.
      maVille = settings.getString("maVille", "");
      monPays = settings.getString("monPays", "");
      observation_time = settings.getString("observation_time", "11:12 AM");
      winddirection = settings.getString("winddirection", "SSW");
      temp_C = settings.getInt("temp_C", 15);
      weatherCode = settings.getInt("weatherCode", 116);
      weatherDesc = settings.getString("weatherDesc", "Sunny");
      windspeedMiles = settings.getInt("windspeedMiles", 8);
      windspeedKmph = settings.getInt("windspeedKmph", 13);
      winddirDegree = settings.getInt("winddirDegree", 147);
      winddir16Point = settings.getString("winddir16Point", "S");
      precipMM = settings.getString("precipMM", "1.7");
      humidity = settings.getInt("humidity", 78);
      pressure = settings.getInt("pressure", 1017);
      cloudcover = settings.getInt("cloudcover", 75);
      date = settings.getString("date", "2011-05-14");
      tempMaxC = settings.getInt("tempMaxC", 21);
      tempMaxF = settings.getInt("tempMaxF", 21);
      tempMinC = settings.getInt("tempMinC", 11);
      tempMinF = settings.getInt("tempMinF", 52);
      // Read last although it belongs to the _J1 group; the order of these reads has no effect,
      // since each one writes only its own field.
      temp_C_J1 = settings.getInt("temp_C_J1", 52);
      
  }


	// Close the screen as soon as it leaves the foreground.
	@Override
	protected void onPause() {
		// Any later visit builds a new instance through onCreate, which reloads the preferences.
		finish();
		super.onPause();
	}

	/**
	 * onDestroy and onResume only delegate to Activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		}

	@Override
	protected void onResume() {
		super.onResume();
		
	}


}
