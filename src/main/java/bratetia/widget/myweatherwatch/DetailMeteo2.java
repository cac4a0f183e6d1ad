/*
 * Shows the same kind of detail screen as the day-one view but for the _J2 values, using the
 * detailmeteo2 layout. onCreate first calls getPreferences, which copies every stored weather
 * value from the default SharedPreferences into static fields. It then writes the _J2 date, wind
 * direction, wind speeds, degrees, 16-point direction and precipitation, plus the unsuffixed
 * observation time, into label/value TextView pairs. The loader also reads sunrise, sunset,
 * humidity, pressure and the other day groups, but none of these reach a view here. The activity
 * finishes whenever it is paused, so each opening reloads from preferences.
 */
package bratetia.widget.myweatherwatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

public class DetailMeteo2 extends Activity {
	
	/**
	 * The fields are static and shared by all instances of this class. They are separate from the
	 * same-named fields in the other detail activity because each class declares its own.
	 */
	private static int tempMaxC;

	private static int tempMaxF;

	private static String date;

	private static int cloudcover;

	private static int pressure;

	private static int humidity;

	private static String precipMM;

	private static String winddir16Point;

	private static int winddirDegree;

	private static int windspeedKmph;

	private static int windspeedMiles;

	private static String weatherDesc;

	private static int weatherCode;

	private static int temp_C;

	private static String winddirection;

	private static String observation_time;

	/**
	 * Padding prefixes for the sunset and sunrise minutes. They are computed in getPreferences but
	 * not displayed by this screen.
	 */
	private static String zero2;
	
	private static String zero = "0";
	
	private static int tempMaxC_J1;

	private static int tempMaxF_J1;
	
	private static int tempMinC;

	private static int tempMinF;
	
	private static int tempMinC_J1;

	private static int tempMinF_J1;
	
    private static int temp_C_J1;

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
	
	private static String monPays;
	
	private static String maVille;
	
	private static int minutesSunrise;
	
	private static int minutesSunset;
	
	private static int heureSunrise;
	
	private static int heureSunset;
	
	
	  /**
	   * The order matters: the layout must be set before findViewById can find the views, and
	   * getPreferences must fill the fields before the setText calls read them.
	   */
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.detailmeteo2);

	        getPreferences(this);

	        TextView day =(TextView) findViewById (R.id.date);
	        // Uses the "date_J2s" key, whose default is "20" when nothing is stored.
	        day.setText(date_J2s);
	        
		    TextView observation_t =(TextView) findViewById (R.id.observation_time);
		    observation_t.setText(R.string.observation_time);
	        TextView observation_trep =(TextView) findViewById (R.id.observation_time_reponse);
	        // The observation time comes from the unsuffixed key, not a _J2 one, so it is the same
	        // value the other detail screen shows.
	        observation_trep.setText(observation_time);
	        
	        TextView observation_w =(TextView) findViewById (R.id.winddirection);
		    observation_w.setText(R.string.winddirection);
	        TextView observation_wrep =(TextView) findViewById (R.id.winddirection_reponse);
	        // Appending "" leaves the String unchanged. The value defaults to "S" when the key is
	        // missing.
	        observation_wrep.setText(winddirection_J2+"");

		    TextView mwindspeedMiles =(TextView) findViewById (R.id.windspeedMiles);
		    mwindspeedMiles.setText(R.string.windspeedMiles);
	        TextView mwindspeedMiles_ =(TextView) findViewById (R.id.windspeedMiles_reponse);
	        // Concatenating with "" selects setText(CharSequence). A bare int would be taken as a
	        // string resource id by setText(int) and would not display the number.
	        mwindspeedMiles_.setText(""+windspeedMiles_J2);
	        
	        TextView mwindspeedKmph =(TextView) findViewById (R.id.windspeedKmph);
		    mwindspeedKmph.setText(R.string.windspeedKmph);
	        TextView mwindspeedKmph_ =(TextView) findViewById (R.id.windspeedKmph_reponse);
	        mwindspeedKmph_.setText(""+windspeedKmph_J2);
	        
	        TextView mwinddirDegree =(TextView) findViewById (R.id.winddirDegree);
		    mwinddirDegree.setText(R.string.winddirDegree);
		    TextView mwinddirDegree_ =(TextView) findViewById (R.id.winddirDegree_time_reponse);
		    // Reads the field loaded from the "winddirDegree_J2s" key. A stored 200 would display
		    // as "200°", and the default shows as "12°".
		    mwinddirDegree_.setText(winddirDegree_J2s+"°");
		    
	        TextView mwinddir16Point =(TextView) findViewById (R.id.winddir16Point);
		    mwinddir16Point.setText(R.string.winddir16Point);
		    TextView mwinddir16Point_ =(TextView) findViewById (R.id.winddir16Point_reponse);
		    mwinddir16Point_.setText(winddir16Point_J2);
		    
	        TextView mprecipMM =(TextView) findViewById (R.id.precipMM);
		    mprecipMM.setText(R.string.precipMM);
		    TextView mprecipMM_ =(TextView) findViewById (R.id.precipMM_time_reponse);
		    // The stored String is shown with " mm" appended; with no stored value the default
		    // gives "20 mm".
		    mprecipMM_.setText(precipMM_J2+" mm");
	    
	    
	  }

	
    /**
     * Each getInt or getString call returns its second argument when the key is absent, so the
     * screen always has something to show even before any data has been saved. The keys must match
     * the writer's spelling exactly, or the defaults will silently appear.
     */
    private static void getPreferences(Context context) { 
		SharedPreferences settings =PreferenceManager.getDefaultSharedPreferences(context);
		
		// The result is discarded, so no field depends on this preference.
		settings.getBoolean("celcius", true);
		
		heureSunrise=settings.getInt("heureSunrise", 12);
		
		minutesSunrise=settings.getInt("minutesSunrise", 12);
		
		// For minutes below 10 the prefix is "0", so 7 would format as ":07"; otherwise it is
		// empty.
		if(minutesSunrise<10) zero="0";
		else zero="";
		
		heureSunset=settings.getInt("heureSunset", 12);
		
		minutesSunset=settings.getInt("minutesSunset", 12);
		
		if(minutesSunset<10) zero2="0";
		else zero2="";
		
		weatherCode_J1=settings.getInt("weatherCode_J1", 113);
		
		weatherDesc_J1=settings.getString("weatherDesc_J1", "113");
		Log.i("", " player weatherDesc_J1 ="+weatherDesc_J1);
		
		winddirection_J1=settings.getString("winddirection_J1", "SSW");
		
		windspeedMiles_J1=settings.getInt("windspeedMiles_J1", 12);
		
		windspeedKmph_J1=settings.getInt("windspeedKmph_J1", 12);
		
		winddirDegree_J1=settings.getInt("winddirDegree_J1", 12);
		
		winddir16Point_J1=settings.getString("winddir16Point_J1", "10");
		
		precipMM_J1=settings.getString("precipMM_J1", "1.7");
		
		humidity_J1=settings.getInt("humidity_J1", 12);
		
		visibility_J1=settings.getInt("visibility_J1", 12);
		
		pressure_J1=settings.getInt("pressure_J1", 12);
		
		cloudcover_J1=settings.getInt("cloudcover_J1", 12);
		
		date_J1=settings.getString("date_J1", "11:12 AM");
		
		tempMaxC_J1=settings.getInt("tempMaxC_J1", 12);
		
		tempMaxF_J1=settings.getInt("tempMaxF_J1", 12);
		
		tempMinC_J1=settings.getInt("tempMinC_J1", 12);
		
		tempMinF_J1=settings.getInt("tempMinF_J1", 12);
		
		
		//Jour2

		temp_C_J2=settings.getInt("temp_C_J2", 12);

		weatherCode_J2=settings.getInt("weatherCode_J2", 12);

	weatherDesc_J2=settings.getString("weatherDesc_J2", "Sunny");

	winddirection_J2=settings.getString("winddirection_J2", "S");

	windspeedMiles_J2=settings.getInt("windspeedMiles_J2", 12);

	windspeedKmph_J2=settings.getInt("windspeedKmph_J2", 12);

	// The key carries an "s" suffix, unlike most other _J2 keys. It must stay in step with the
	// field read at the degree row.
	winddirDegree_J2s=settings.getInt("winddirDegree_J2s", 12);

	winddir16Point_J2=settings.getString("winddir16Point_J2", "10");

	precipMM_J2=settings.getString("precipMM_J2", "20");

	humidity_J2=settings.getInt("humidity_J2", 12);

	visibility_J2=settings.getInt("visibility_J2", 30);

	pressure_J2=settings.getInt("pressure_J2", 30);

	cloudcover_J2=settings.getInt("cloudcover_J2", 30);

	 // Its value is the one placed in the date view at the top of this screen.
	 date_J2s=settings.getString("date_J2s", "20");
	
	tempMaxC_J2=settings.getInt("tempMaxC_J2", 30);

	tempMaxF_J2=settings.getInt("tempMaxF_J2", 30);

	tempMinC_J2=settings.getInt("tempMinC_J2", 30);

	tempMinF_J2=settings.getInt("tempMinF_J2", 30);
	
	
	//Jour3

	temp_C_J3=settings.getInt("temp_C_J3", 30);

	weatherCode_J3=settings.getInt("weatherCode_J3", 30);

	weatherDesc_J3=settings.getString("weatherDesc_J3", "sunny");

	winddirection_J3=settings.getString("winddirection_J3", "S");

	windspeedMiles_J3=settings.getInt("windspeedMiles_J3", 30);

	windspeedKmph_J3=settings.getInt("windspeedKmph_J3", 30);

	winddirDegree_J3=settings.getInt("winddirDegree_J3", 30);

	winddir16Point_J3=settings.getString("winddir16Point_J3", "S");

	precipMM_J3=settings.getString("precipMM_J3", "1.3");

	humidity_J3=settings.getInt("humidity_J3", 30);

	visibility_J3=settings.getInt("visibility_J3", 30);

	pressure_J3=settings.getInt("pressure_J3", 30);

	cloudcover_J3=settings.getInt("cloudcover_J3", 30);

	date_J3=settings.getString("date_J3", "");

	tempMaxC_J3=settings.getInt("tempMaxC_J3", 30);

	tempMaxF_J3=settings.getInt("tempMaxF_J3", 30);

	tempMinC_J3=settings.getInt("tempMinC_J3", 30);

	tempMinF_J3=settings.getInt("tempMinF_J3", 30);
	
	
//Jour1

maVille=settings.getString("maVille", "");

monPays=settings.getString("monPays", "");

observation_time=settings.getString("observation_time", "11:12 AM");

winddirection=settings.getString("winddirection", "SSW");

temp_C=settings.getInt("temp_C", 15);

weatherCode=settings.getInt("weatherCode", 116);

weatherDesc=settings.getString("weatherDesc", "Sunny");

windspeedMiles=settings.getInt("windspeedMiles", 8);

windspeedKmph=settings.getInt("windspeedKmph", 13);

winddirDegree=settings.getInt("winddirDegree", 147);

winddir16Point=settings.getString("winddir16Point", "S");

precipMM=settings.getString("precipMM", "1.7");

humidity=settings.getInt("humidity", 78);
	
	pressure=settings.getInt("pressure", 1017);

	cloudcover=settings.getInt("cloudcover", 75);

		 date=settings.getString("date", "2011-05-14");
		 
	tempMaxC=settings.getInt("tempMaxC", 21);
		 
	tempMaxF=settings.getInt("tempMaxF", 21);
		
	tempMinC=settings.getInt("tempMinC", 11);
		 
	tempMinF=settings.getInt("tempMinF", 52);
	
	// Defaults to 52, the same default used for "tempMinF" just above.
	temp_C_J1=settings.getInt("temp_C_J1", 52);
        
  
	}
    
    
    
    @Override
    protected void onPause() {
    	// Finishing inside onPause closes the screen as soon as it loses the foreground. The
    	// static fields still hold the last values until the next onCreate reloads them.
    	this.finish();

    	super.onPause();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

    @Override
	protected void onResume() {
		super.onResume();

	}
	
	

}
