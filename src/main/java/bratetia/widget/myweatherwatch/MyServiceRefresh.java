/*
 * Background Android service that works out location, sunrise and sunset, day or night, the moon
 * phase and the weather, and stores the results in public static fields and in the app's default
 * SharedPreferences. onStart computes the moon phase on the calling thread, then starts a worker
 * thread that registers a time receiver, reads coordinates, classifies day or night, computes
 * sunrise and sunset, fetches the weather, copies MyWeatherInfos into preferences and starts a
 * second thread for reverse geocoding. Once a minute the receiver recomputes sunrise, sunset and
 * day or night, then calls WidgetMedium.metAjourWidgetTime. The coordinate fields are written by
 * the worker thread and read by the geocoder thread and the receiver, so those later steps use
 * whatever coordinates were last stored.
 */
package bratetia.widget.myweatherwatch;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class MyServiceRefresh extends Service {
	private static final double MOON_PHASE_LENGTH = 29.530588853;
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * mDate is overwritten with the day of the month each time chercheSunriseSunset runs.
	 */
	public static int myDayWeek=1,mDate =1;
	/**
	 * Defaults until chercheSunriseSunset rebuilds them as an unpadded hour, two-digit minutes and
	 * ":00", for example "7:05:00".
	 */
	public static String mySunrise = "08:00:00", mySunset = "18:00:00";

	/**
	 * Hour and minute of sunrise and sunset, with the daylight-saving hour already added;
	 * jourOuNuit reloads them from preferences.
	 */
	public static int heureSunrise;public static int minutesSunrise;
	public static int heureSunset;public static int minutesSunset;
	/**
	 * Set by jourOuNuit; if none of its tests match, the previous value is kept.
	 */
	public static Boolean nuit = false;
	private static int myclassinstancieur,delaiRequeteMeteo = 240, delaiMiseAjourLatLong = 10, delairequeteJourNuit = 5;
	/**
	 * Thirty drawables indexed by the whole-number phase 0 to 29 that updateMaPhase computes.
	 */
	private static int delaiElevation = 10;	private static final int[] PHASE_IMAGE = { R.drawable.phasemoon0,R.drawable.phasemoon1, R.drawable.phasemoon2,R.drawable.phasemoon3, R.drawable.phasemoon4,R.drawable.phasemoon5, R.drawable.phasemoon6,R.drawable.phasemoon7, R.drawable.phasemoon8,R.drawable.phasemoon9, R.drawable.phasemoon10,R.drawable.phasemoon11, R.drawable.phasemoon12,R.drawable.phasemoon13, R.drawable.phasemoon14,R.drawable.phasemoon15, R.drawable.phasemoon16,R.drawable.phasemoon17, R.drawable.phasemoon18,R.drawable.phasemoon19, R.drawable.phasemoon20,R.drawable.phasemoon21, R.drawable.phasemoon22,R.drawable.phasemoon23, R.drawable.phasemoon24,R.drawable.phasemoon25, R.drawable.phasemoon26,R.drawable.phasemoon27, R.drawable.phasemoon28,R.drawable.phasemoon29 };
	/**
	 * These images and the values below start as phases 0, 1 and 2 until updateMaPhase replaces
	 * them.
	 */
	public static int phaseMoonImgToday = PHASE_IMAGE[0];
	public static int phaseMoonImgTomorow = PHASE_IMAGE[1];
	public static int phaseMoonImgAfterTomorow = PHASE_IMAGE[2];
	public static int phaseMoonValToday = 0;
	public static int phaseMoonValTomorow = 1;
	public static int phaseMoonValAfterTomorow = 2;
	private Calendar calendar;
	public static int myElevation = 0;	public static  Class zeClasseWidget = WidgetMedium.class;
	public static int imageMontre = R.drawable.sylver_clock_container;
	private static int width = 220 ;
	public static boolean  serviceTourne = false;
	
	private LocationManager locationManager = null;
	private MyLocationListener objlistener = new MyLocationListener();
	/**
	 * Starting coordinates, used by the sunrise, weather, elevation and geocoder steps until a
	 * last known location replaces them.
	 */
	public double maLongitude = 43, maLatitude = 2;
	public int monAltitude = 10;
	public float mySpeed = 0;
	private List<Address> myList = null;
	/**
	 * Placeholder address parts, kept until a reverse-geocoding lookup returns at least one
	 * address.
	 */
	private String monAdresse ="nice street",maVille="Barcelona",monPays="Espania";
	private int mSecondes = 1, mDay = 1, mMonth = 1, mHour = 1, mMinute = 1,mOffset = 0,mAMPM=1,
			            dateMiseaJourSunriseSunset=0;
	/**
	 * Replaced by Meteo.ZeweatherCode after each weather fetch that runs with a network available.
	 */
	public int weatherCode = 116;
	private int hourMiseAjourPhase  = 1000;
	private int delaiMiseAjourPhase = 300;
	private Timer timer ;
	private int phaseValue = 0;
	private double myFeetsElevation = 0;
	private  static int compteurLat = 0,compteurJN = 0,compteurMeteo = 0,compteurElevation = 0;
	private String  mycoeff = "x1";
	private int mtemp_C = 0;
	int vue = 1;
	private String genre = "PLATINIUM";	private boolean tcelcius= true;
	private boolean format24=false;  	private boolean voirphasedelune = true;
	private boolean kmh = true; 
	private String langue = "Anglais";
	private String reseauGPSconnect = "reseaux";
	private  int imgWifiButton = R.drawable.wifion;
	private  int imgBluetoothButton = R.drawable.bluetoothoff;
	private  int imgSilentModeOn = R.drawable.silentmodeon;
	private int mtemptoday=0;
	private boolean secRunning = false;
	private boolean airplaneMo= false;
	private boolean bluetoothModeOn= true;
	private boolean wifiModeOn= true;
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("mww","StartService MyServiceRefresh");
		// récupère la taille de l'écran
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); 
        int hauteur = d.getHeight();
        int largeur = d.getWidth();
        Log.i("height+widh","hauteur="+hauteur+"largeur="+largeur);
        updateMaPhase();
		// Network, location and geocoder calls can block, so they run off the calling thread; the
		// order matters because every later step uses the coordinates that chercheLatLongitude
		// stores.
		Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					construitIntents(); // intents du calendrier et du tick
					chercheLatLongitude();
					// On this first pass jourOuNuit runs before chercheSunriseSunset, so it reads
					// the sunrise and sunset values already in preferences, or the defaults of 12,
					// rather than today's values.
					jourOuNuit();
					chercheSunriseSunset();
					chercheMeteo();
					// Runs after chercheMeteo so the copied MyWeatherInfos fields include any
					// values from this fetch.
					sauvegardeIntoPreferences();//maj du service ds preferences
					findLocation();
				}
			});
        thread.start();
        // Runs straight away on the calling thread without waiting for the worker thread, so the
        // widget first shows the time with whatever data was stored before.
        WidgetMedium.metAjourWidgetTime(this.getBaseContext());
	}

	
	/**
	 * Time ticks are only delivered to receivers registered in code; with a null scheduler the
	 * receiver's callbacks run on the main thread even though this method runs on the worker
	 * thread.
	 */
	private void construitIntents() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		registerReceiver(mIntentReceiver, filter, null, null);
	}
	/**
	 * Only ACTION_TIME_TICK, sent once a minute, triggers work; time and time zone changes are
	 * received but only logged.
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("mIntentReceiverMedium", "recois intent :  " + intent);
			if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
				Log.i("mIntentReceiver", "StartService MyServiceRefresh mIntentReceiver ACTION_TIME_TICK");
				Log.i("service", "Intent.ACTION_TIME_TICK");
				// Sunrise and sunset are written to preferences first, because jourOuNuit reads
				// them back from preferences rather than from the fields.
				chercheSunriseSunset();
				jourOuNuit();
				WidgetMedium.metAjourWidgetTime(context);
			}

		}
	};
	/**
	 * Copies every MyWeatherInfos field into a preference key named after it, first current
	 * conditions, then the _J1, _J2 and _J3 groups; each value is written and committed on its
	 * own, so a reader can see a partly updated set.
	 */
	private void sauvegardeIntoPreferences() {
		updatePreferencesString("observation_time", MyWeatherInfos.observation_time);
		updatePreferencesString("winddirection", MyWeatherInfos.winddirection);
		updatePreferencesInt("temp_C", MyWeatherInfos.temp_C); 
		updatePreferencesInt("weatherCode", MyWeatherInfos.weatherCode);
		updatePreferencesString("weatherIconUrl", MyWeatherInfos.weatherIconUrl);
		updatePreferencesString("weatherDesc", MyWeatherInfos.weatherDesc);
		updatePreferencesInt("windspeedMiles", MyWeatherInfos.windspeedMiles);
		updatePreferencesInt("windspeedKmph", MyWeatherInfos.windspeedKmph);
		updatePreferencesInt("winddirDegree", MyWeatherInfos.winddirDegree);
		updatePreferencesString("winddir16Point", MyWeatherInfos.winddir16Point);
		updatePreferencesDouble("precipMM", MyWeatherInfos.precipMM);
		updatePreferencesInt("humidity", MyWeatherInfos.humidity);
		updatePreferencesInt("pressure", MyWeatherInfos.pressure);
		updatePreferencesInt("cloudcover", MyWeatherInfos.cloudcover);
		updatePreferencesString("date", MyWeatherInfos.date);
		updatePreferencesInt("tempMaxC", MyWeatherInfos.tempMaxC);
		updatePreferencesInt("tempMaxF", MyWeatherInfos.tempMaxF);
		updatePreferencesInt("tempMinC", MyWeatherInfos.tempMinC);
		updatePreferencesInt("tempMinF", MyWeatherInfos.tempMinF);
		
		
		updatePreferencesInt("temp_C_J1",MyWeatherInfos.temp_C_J1);
		updatePreferencesInt("weatherCode_J1",MyWeatherInfos.weatherCode_J1);
		Log.i("myserviceR","player weatherCode_J1 = "+MyWeatherInfos.weatherCode_J1);
		updatePreferencesString("weatherIconUrl_J1",MyWeatherInfos.weatherIconUrl_J1);
		updatePreferencesString("weatherDesc_J1",MyWeatherInfos.weatherDesc_J1);
		updatePreferencesString("winddirection_J1",MyWeatherInfos.winddirection_J1);
		updatePreferencesInt("windspeedMiles_J1",MyWeatherInfos.windspeedMiles_J1);
		updatePreferencesInt("windspeedKmph_J1",MyWeatherInfos.windspeedKmph_J1);
		updatePreferencesInt("winddirDegree_J1",MyWeatherInfos.winddirDegree_J1);
		updatePreferencesString("winddir16Point_J1",MyWeatherInfos.winddir16Point_J1);
		updatePreferencesDouble("precipMM_J1",MyWeatherInfos.precipMM_J1);
		updatePreferencesInt("humidity_J1",MyWeatherInfos.humidity_J1);
		updatePreferencesInt("visibility_J1",MyWeatherInfos.visibility_J1);
		updatePreferencesInt("pressure_J1",MyWeatherInfos.pressure_J1);
		updatePreferencesInt("cloudcover_J1",MyWeatherInfos.cloudcover_J1);
		updatePreferencesString("date_J1",MyWeatherInfos.date_J1);
		updatePreferencesInt("tempMaxC_J1",MyWeatherInfos.tempMaxC_J1);
		updatePreferencesInt("tempMaxF_J1",MyWeatherInfos.tempMaxF_J1);
		updatePreferencesInt("tempMinC_J1",MyWeatherInfos.tempMinC_J1);
		updatePreferencesInt("tempMinF_J1",MyWeatherInfos.tempMinF_J1);
		
		updatePreferencesInt("temp_C_J2",MyWeatherInfos.temp_C_J2);
		updatePreferencesInt("weatherCode_J2",MyWeatherInfos.weatherCode_J2);
		updatePreferencesString("weatherIconUrl_J2",MyWeatherInfos.weatherIconUrl_J2);
		updatePreferencesString("weatherDesc_J2",MyWeatherInfos.weatherDesc_J2);
		updatePreferencesString("winddirection_J2",MyWeatherInfos.winddirection_J2);
		updatePreferencesInt("windspeedMiles_J2",MyWeatherInfos.windspeedMiles_J2);
		updatePreferencesInt("windspeedKmph_J2",MyWeatherInfos.windspeedKmph_J2);
		updatePreferencesInt("winddirDegree_J2s",MyWeatherInfos.winddirDegree_J2);
		updatePreferencesString("winddir16Point_J2",MyWeatherInfos.winddir16Point_J2);
		updatePreferencesDouble("precipMM_J2",MyWeatherInfos.precipMM_J2);
		updatePreferencesInt("humidity_J2",MyWeatherInfos.humidity_J2);
		updatePreferencesInt("visibility_J2",MyWeatherInfos.visibility_J2);
		updatePreferencesInt("pressure_J2",MyWeatherInfos.pressure_J2);
		updatePreferencesInt("cloudcover_J2",MyWeatherInfos.cloudcover_J2);
		updatePreferencesString("date_J2s",MyWeatherInfos.date_J2);
		updatePreferencesInt("tempMaxC_J2",MyWeatherInfos.tempMaxC_J2);
		updatePreferencesInt("tempMaxF_J2",MyWeatherInfos.tempMaxF_J2);
		updatePreferencesInt("tempMinC_J2",MyWeatherInfos.tempMinC_J2);
		updatePreferencesInt("tempMinF_J2",MyWeatherInfos.tempMinF_J2);
		
		updatePreferencesInt("temp_C_J3",MyWeatherInfos.temp_C_J3);
		updatePreferencesInt("weatherCode_J3",MyWeatherInfos.weatherCode_J3);
		updatePreferencesString("weatherIconUrl_J3",MyWeatherInfos.weatherIconUrl_J3);
		updatePreferencesString("weatherDesc_J3",MyWeatherInfos.weatherDesc_J3);
		updatePreferencesString("winddirection_J3",MyWeatherInfos.winddirection_J3);
		updatePreferencesInt("windspeedMiles_J3",MyWeatherInfos.windspeedMiles_J3);
		updatePreferencesInt("windspeedKmph_J3",MyWeatherInfos.windspeedKmph_J3);
		updatePreferencesInt("winddirDegree_J3",MyWeatherInfos.winddirDegree_J3);
		updatePreferencesString("winddir16Point_J3",MyWeatherInfos.winddir16Point_J3);
		updatePreferencesDouble("precipMM_J3",MyWeatherInfos.precipMM_J3);
		updatePreferencesInt("humidity_J3",MyWeatherInfos.humidity_J3);
		updatePreferencesInt("visibility_J3",MyWeatherInfos.visibility_J3);
		updatePreferencesInt("pressure_J3",MyWeatherInfos.pressure_J3);
		updatePreferencesInt("cloudcover_J3",MyWeatherInfos.cloudcover_J3);
		updatePreferencesString("date_J3",MyWeatherInfos.date_J3);
		updatePreferencesInt("tempMaxC_J3",MyWeatherInfos.tempMaxC_J3);
		updatePreferencesInt("tempMaxF_J3",MyWeatherInfos.tempMaxF_J3);
		updatePreferencesInt("tempMinC_J3",MyWeatherInfos.tempMinC_J3);
		updatePreferencesInt("tempMinF_J3",MyWeatherInfos.tempMinF_J3);
		
	}
	
	/**
	 * Turns the computed phase into today's, tomorrow's and the day after's index into
	 * PHASE_IMAGE, wrapping past 29 back to 0, then stores the image ids and today's index in
	 * preferences.
	 */
	public void updateMaPhase() {
		double phase = ComputeMoonPhase.computeMoonPhase() ;
		// For a non-negative phase, floor and modulo 30 keep the index within the 30 images; for
		// example 5.7 becomes 5 and 30.2 becomes 0.
		phaseValue = (int) Math.floor(phase) % 30;
		phaseMoonImgToday = PHASE_IMAGE[phaseValue];
		phaseMoonValToday = phaseValue;
		// Below 28, both following days fit without wrapping; for example 5 gives 6 and 7.
		if (phaseValue < 28) {
			phaseMoonImgTomorow = PHASE_IMAGE[phaseValue + 1];
			phaseMoonImgAfterTomorow = PHASE_IMAGE[phaseValue + 2];
			phaseMoonValTomorow = phaseValue + 1;
			phaseMoonValAfterTomorow = phaseValue + 2;}
		// At 28, tomorrow is 29 and the day after wraps to 0.
		if (phaseValue == 28) {
			phaseMoonImgTomorow = PHASE_IMAGE[phaseValue + 1];
			phaseMoonImgAfterTomorow = PHASE_IMAGE[0];
			phaseMoonValTomorow = phaseValue + 1;
			phaseMoonValAfterTomorow = 0;}
		// At 29, both following days wrap, giving 0 and 1.
		if (phaseValue == 29) {
			phaseMoonImgTomorow = PHASE_IMAGE[0];
			phaseMoonImgAfterTomorow = PHASE_IMAGE[1];
			phaseMoonValTomorow = 0;phaseMoonValAfterTomorow = 1;}
		Log.i("mww", "moon today :" + phaseMoonImgToday);
		Log.i("mww", "moon tomorow:" + phaseMoonImgTomorow);
		Log.i("wmm", "phaseMoonImgAfterTomorow:" + phaseMoonImgAfterTomorow);

		updatePreferencesInt("phaseMoonImgToday", phaseMoonImgToday);
		updatePreferencesInt("phaseMoonImgTomorow", phaseMoonImgTomorow);
		updatePreferencesInt("phaseMoonImgAfterTomorow",phaseMoonImgAfterTomorow);
		updatePreferencesInt("phaseValue", phaseValue);
	}


	
	/**
	 * Builds today's sunrise and sunset from the current coordinates and the whole-hour time zone
	 * offset, adds the daylight-saving hour, formats the strings, and saves the hours and minutes
	 * that jourOuNuit reads later.
	 */
	private void chercheSunriseSunset() {
		calendar = Calendar.getInstance();
		mDate = calendar.get(Calendar.DATE);
		mMonth = calendar.get(Calendar.MONTH) + 1;
		// Integer division turns milliseconds into whole hours; UTC+1 gives 3600000 / 3600000 = 1.
		mOffset = calendar.get(Calendar.ZONE_OFFSET) / (60 * 60 * 1000);
		int mDSTOffset = calendar.get(Calendar.DST_OFFSET) / (60 * 60 * 1000);
		Log.i("mww", "offset=" + mOffset);
		CalculeSunriseSunset nouveauSunrise = new CalculeSunriseSunset(maLatitude, maLongitude, calendar, mOffset); 																								
		Log.i("mww", "chercheSunriseSunset()");
		Date mynewSunrise = nouveauSunrise.getSunrise();
		Date mynewSunSet = nouveauSunrise.getSunset();
		// Daylight saving is added here rather than passed in; a raw sunrise hour of 6 with a DST
		// offset of 1 becomes 7.
		heureSunrise = nouveauSunrise.getHeureSunrise() + mDSTOffset;
		minutesSunrise = nouveauSunrise.getMinutesSunrise();
		heureSunset = nouveauSunrise.getHeureSunset()+ mDSTOffset;
		minutesSunset = nouveauSunrise.getMinutesSunset();
		Log.i("valeurs", "heureSunrise=" + heureSunrise+ "   minutesSunrise=" + minutesSunrise+ "   heureSunset=" + heureSunset+ "     minutesSunset="+ minutesSunset);

		Log.i("SUNRISE", "mynewSunrise=" + mynewSunrise+ " mynewSunset= " + mynewSunSet);
		Log.i("SUNRISE", "mynewSunrise... ..heureSunrise= "+heureSunrise + ",minutesSunrise=" + minutesSunrise + ", heureSunset="+ heureSunset+",minutesSunset=" + minutesSunset+ "mOffset=" + mOffset + ", mDSTOffset"+ mDSTOffset);
		String stringminutesSunrise = null, stringminutesSunset = null;
		// Minutes are padded to two digits, for example 5 becomes "05", so that 7 and 5 give
		// "7:05:00"; hours are not padded.
		if (minutesSunrise < 10) stringminutesSunrise = "0" + minutesSunrise;
		if (minutesSunrise >= 10) stringminutesSunrise = "" + minutesSunrise;
		if (minutesSunset < 10) stringminutesSunset = "0" + minutesSunset;
		if (minutesSunset >= 10) stringminutesSunset = "" + minutesSunset;
		mySunrise = heureSunrise + ":" + stringminutesSunrise + ":00";
		mySunset = heureSunset + ":" + stringminutesSunset + ":00";
		
		Log.i("mww", " mySunrise :" + mySunrise);
		Log.i("mww", " mySunset :" + mySunset);
		updatePreferencesString("mySunrise ", mySunrise);
		updatePreferencesString("mySunset", mySunset);
		updatePreferencesInt("heureSunrise", heureSunrise);
		updatePreferencesInt("minutesSunrise", minutesSunrise);
		updatePreferencesInt("heureSunset", heureSunset);
		updatePreferencesInt("minutesSunset", minutesSunset);
	}

	/**
	 * Sets the static nuit flag by comparing the current time with stored sunrise and sunset, all
	 * counted in seconds since midnight, then saves it.
	 */
	void jourOuNuit() {
		calendar = Calendar.getInstance();
		mAMPM = calendar.get(Calendar.AM_PM);//0 c'est avant midi 1 c'est apres midi
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Reads the stored values instead of computing them, with 12 used for any missing key, so
		// the result depends on chercheSunriseSunset having saved them earlier.
		heureSunrise = settings.getInt("heureSunrise", 12);
		minutesSunrise = settings.getInt("minutesSunrise", 12);
		heureSunset = settings.getInt("heureSunset", 12);
		minutesSunset = settings.getInt("minutesSunset", 12);
		// Example: sunset 19:40 gives 19*3600 + 40*60 = 70800, and sunrise 7:05 gives 25500.
		int tSunset = heureSunset * 3600 + minutesSunset * 60;
		int tSunrise = heureSunrise * 3600 + minutesSunrise * 60;
		int instantt = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;
		Log.i("test", " tSunset=" + tSunset + "  et tSunrise  =" + tSunrise+ "mHour=" + mHour);
		// Before sunrise counts as night only in the morning; with sunrise at 25500, 6:30 (23400)
		// in the AM sets nuit to true.
		if (instantt < tSunrise && mAMPM==0) {nuit = true;Log.i("beoforeSUNRISE", "instantt(" + instantt+")"	+ " < tSunrise (" + tSunrise + ") nuit=" + nuit);}
		
		// After sunset counts as night only in the afternoon; 21:00 (75600) is above 70800, so
		// nuit becomes true.
		if (instantt > tSunset && mAMPM==1) {nuit = true;Log.i("afterSUNRISE", "instantt(" + instantt	+ ") > tSunset (" + tSunset + ") nuit=" + nuit);}
		// Strictly between the two times is day; at exactly sunrise or sunset none of the three
		// tests match and nuit keeps its previous value.
		if (instantt > tSunrise && instantt < tSunset) {nuit = false;}
		Log.i("mww", "jourOuNuit() nuit=" + nuit + "heureSunset="+ heureSunset + " minutesSunset=" + minutesSunset);
		updatePreferencesBol("nuit", nuit);
	}

    /**
     * Without a usable network nothing happens here: the coordinates are not saved and no
     * elevation lookup runs.
     */
    public void chercheLatLongitude() {
    	if(isNetworkAvailable(this)) {
    	Log.i("mww", "chercheLatLongitude() reseau valide");
	    LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	    Criteria criteria = new Criteria();
	    // Asks for a coarse, low-power enabled provider; getBestProvider returns null when none is
	    // enabled, which the next line handles.
	    criteria.setAccuracy(Criteria.ACCURACY_COARSE);  
	    criteria.setAltitudeRequired(false);
	    criteria.setBearingRequired(false);
	    criteria.setCostAllowed(true);
	    criteria.setPowerRequirement(Criteria.POWER_LOW);
	    String provider = locationManager.getBestProvider(criteria, true);
	    Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
	    // With no enabled provider or no last known fix, the current or default coordinates are kept,
	    // and they are still saved and used for the elevation lookup below.
	    if (location != null) {
	      maLongitude = location.getLongitude();
	      maLatitude = location.getLatitude();
	      mySpeed = location.getSpeed();
	    
	    }
	    // Doubles are stored as strings by updatePreferencesDouble, so readers of these keys must
	    // parse them.
	    updatePreferencesDouble("maLongitude", maLongitude);
	    updatePreferencesDouble("maLatitude", maLatitude);
	    Log.i("myservice","maLongitude= "+maLongitude+"Double monAltitude = " +monAltitude+" maLatitude= "+maLatitude);
	    updatePreferencesFloat("mySpeed", mySpeed);
	   // Runs with the coordinates just saved, whether they came from a fix or are still the
	   // earlier values.
	   Elevation.chercheElevation(maLatitude, maLongitude,getApplicationContext());
	    Log.i("mww", "chercheLatLongitude()  maLongitude=" + maLongitude + "  maLatitude=" + maLatitude);
	
    }
	}
	
    
//===>geocoder
	private void findLocation() {
        // Reverse geocoding can block on network I/O, so it runs on its own thread; it uses the
        // coordinates held when the thread runs.
        Thread thrd = new Thread() {
            @Override
            public void run() {
              try {
                Log.i("mww", "geocoder");
    			Geocoder myLocation = new Geocoder(getApplicationContext(), Locale.getDefault());
    			myList= myLocation.getFromLocation(maLatitude, maLongitude, 1);
    			// With no result the earlier address, city and country are kept and nothing is
    			// written.
    			if (myList == null || myList.isEmpty()) return;
    			// The first three address lines of the single result are treated as address, city
    			// and country.
    			monAdresse = myList.get(0).getAddressLine(0);
    			maVille = myList.get(0).getAddressLine(1);
    			monPays = myList.get(0).getAddressLine(2);
    			Log.i("mww", "monAdresse= " + monAdresse);
    			Log.i("mww", "monAdresse= " + maVille);
    			Log.i("mww", "monAdresse= " + monPays);
    			updatePreferencesString("monAdresse", monAdresse);
    			updatePreferencesString("maVille", maVille);
    			updatePreferencesString("monPays", monPays);
              } catch (IOException e) {
                 e.printStackTrace();
                 
              }
            }          
          };
        thrd.start();
		}
	/**
	 * Same lookup as findLocation but on the calling thread; after an IOException, myList still
	 * holds the result of any earlier lookup, and that result is stored again.
	 */
	private void geocoder() {
		Log.i("mww", "geocoder");
		Geocoder myLocation = new Geocoder(getApplicationContext(), Locale.getDefault());
		try {
			myList= myLocation.getFromLocation(maLatitude, maLongitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
			}
		if (myList == null || myList.isEmpty()) return;
		monAdresse = myList.get(0).getAddressLine(0);
		maVille = myList.get(0).getAddressLine(1);
		monPays = myList.get(0).getAddressLine(2);
		Log.i("mww", "monAdresse= " + monAdresse);
		Log.i("mww", "monAdresse= " + maVille);
		Log.i("mww", "monAdresse= " + monPays);
		updatePreferencesString("monAdresse", monAdresse);
		updatePreferencesString("maVille", maVille);
		updatePreferencesString("monPays", monPays);
	}
	
	/**
	 * Each helper below opens its own editor and commits one key; commit writes synchronously, and
	 * its boolean result is ignored.
	 */
	private void updatePreferencesString(String name, String value) {
		Log.i("mww", "update preferences " + name+ "=> " + value);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, value);
		editor.commit();
	}
	
	/**
	 * SharedPreferences has no double type, so the value is stored as its Double.toString text,
	 * for example "43.0".
	 */
	private void updatePreferencesDouble(String name, Double value) {
		Log.i("mww", "update preferences " + name + "=> " + value);
		String valeur = Double.toString(value);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(name, valeur);
		editor.commit();
	}
	
	private void updatePreferencesFloat(String name, Float num) {
		Log.i("mww", "update preferences " + name+ "==> " + num);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(name, num);
		editor.commit();
	}
	
	private void updatePreferencesInt(String name, int myInt) {
		Log.i("mww", " update preferences " + name + " " + myInt);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(name, myInt);
		editor.commit();
	}
	private void updatePreferencesBol(String name, Boolean value) {
		Log.i("mww", "update preferences " + name + " " + value);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, which makes this false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		boolean value =  info != null && info.isAvailable();
		Log.i("mww","LatLoong isNetworkAvailable="+value );
		return value;
	}

	/**
	 * Skipped entirely without a network; the current hour and coordinates are passed to Meteo,
	 * and the code and temperature are read back right after the call returns.
	 */
	private void chercheMeteo() {
		if(isNetworkAvailable(this)) {
		calendar=Calendar.getInstance();
		mHour = calendar.get(Calendar.HOUR_OF_DAY);
		
		Meteo.chercheMeteo(mHour, maLatitude, maLongitude);
		weatherCode=Meteo.ZeweatherCode;
		
		mtemp_C= MyWeatherInfos.temp_C;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	/**
	 * Subscribes objlistener to GPS updates with no minimum time or distance, and only when the
	 * GPS provider is enabled.
	 */
	private void activeLocationGPS() {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, objlistener);
				}
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mIntentReceiver != null) {
			// unregisterReceiver throws if the receiver was never registered, which can happen
			// when the service is destroyed before the worker thread has reached construitIntents.
			try {
				this.unregisterReceiver(mIntentReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	}
