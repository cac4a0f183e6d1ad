/*
 * Draws one of three widget faces (an analog clock, an altimeter or a digital clock) into the same
 * 4x2 RemoteViews layout and sends it to every instance of this provider. Before each draw,
 * getPreferences copies settings and the last stored weather and location values from the default
 * SharedPreferences into static fields. The static vue field records the face on screen, so an
 * update broadcast redraws that same face. A tap on the lower-left button sends a broadcast whose
 * data is "custom:<id>", and onReceive turns it into the next face: analog to altimeter to digital
 * and back to analog. Overlay images come from the stored weather code, and the clock digits come
 * from a fresh Calendar on every draw.
 */
package bratetia.widget.myweatherwatch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Draw state sits in static fields that the static view methods share, so a value set in one call,
 * such as vue, mycoeff or ampm, is still there for the next call in the same process.
 */
public class WidgetMedium extends AppWidgetProvider {
	  		public static  final String PREFS_NAME = "MyPrefsFile";
	        /**
	         * Face to redraw: 1 is the analog face from Vue1, 2 is afficheAltimetre and 3 is
	         * afficheDigital. Each view method sets it, and onUpdate and vueaffichage branch on
	         * it; any other value draws nothing.
	         */
	        static int vue = 1;
	        /**
	         * Set to 1 to let onUpdate draw. refuseLicence sets it to 0, and from then on onUpdate
	         * calls onDeleted and onDisabled instead of drawing. Being static, the value lasts
	         * only for the life of the process.
	         */
	        public static int licenceOK=1;
	        public static int width=220 ;
	        public static int myDayWeek =1 ;
	        private static int mSecondes=1;
	        public static int mDate = 1;
	        private static int mDay =1;
	        private static int mMonth =1;
	        private static int mHour =1;
	        /**
	         * Image ids of the last digits computed by the metAjourWidget* methods. A field keeps
	         * its previous value when no branch in its method matches.
	         */
	        private static int dizaineHeure;
	        private static int uniteHeure;
	        private static int uniteminute;
	        private static int dizaineminute;
	        /**
	         * Hour that picks the hour digits. In 24-hour mode it runs 0 to 23 and in 12-hour mode
	         * 1 to 12. The two minute methods instead leave the raw Calendar.HOUR value, 0 to 11.
	         */
	        private static int mHour24 ;
	        private static int mMinute =1;
	        /**
	         * Calendar.AM_PM value, 0 for AM and 1 for PM. Every time method refreshes it except
	         * metAjourWidgetheureUnite, which only reads it.
	         */
	        private  static int mAMPM =1;
	        /**
	         * Sun or moon hour image last picked by positionSoleilLune. The method returns this
	         * static value.
	         */
	        private static int imagesoleil;
	        private static int myclassinstancieur;
	        public static double maLongitude=48.51; 
	        public static double maLatitude=2.22;
	    	private  static final double MOON_PHASE_LENGTH = 29.530588853;
	    	public static int monAltitude =10;
	    	public static float mySpeed =0;
	    	public static String myAdresse =null;
	    	public static String MyVille =null;
	    	public static String myPays =null;
	    	public static String mySunrise="08:00:00";
	    	public static String mySunset="18:00:00";
	    	private static int windspeedKmph_J1;
	    	private static int windspeedKmph_J2;
	    	private static int windspeedKmph_J3;
	    	private static int windspeedKmph;
	    	private static int windspeedMiles_J1;
	    	private static int windspeedMiles_J2;
	    	private static int windspeedMiles_J3;
	    	private static int windspeedMiles;
	    	/**
	    	 * True selects the night images in positionSoleilLune, afficheDigital and
	    	 * updateImgMeteo. getPreferences overwrites it on every call, with true as the
	    	 * default.
	    	 */
	    	public static Boolean nuit= false;
	    	/**
	    	 * Drawable id of the AM or PM image for widget35. It is 0 in 24-hour mode, and that
	    	 * value clears the image.
	    	 */
	    	private static int ampm ;
	    	/**
	    	 * Condition code that drives the nine overlay layers, the background picked in
	    	 * updateImgMeteo and the text from weatherCodeToTexMeteo. getPreferences reloads it
	    	 * with 326 as the default.
	    	 */
	    	public  static int weatherCode = 116;
	    	private static int delaiRequeteMeteo=240;
	    	private static final int delaiMiseAjourLatLong =10;
	    	private static final int delairequeteJourNuit =5;
	    	private static final int delaiElevation =10;
	    	
		    /**
		     * Thirty moon-phase drawables, indexed 0 to 29 in order.
		     */
		    private static  final int[] PHASE_IMAGE={
					R.drawable.phasemoon0,
					R.drawable.phasemoon1,
					R.drawable.phasemoon2,
					R.drawable.phasemoon3, 
					R.drawable.phasemoon4,
					R.drawable.phasemoon5, 
					R.drawable.phasemoon6,
					R.drawable.phasemoon7, 
					R.drawable.phasemoon8, 
					R.drawable.phasemoon9, 
					R.drawable.phasemoon10, 
					R.drawable.phasemoon11,
					R.drawable.phasemoon12, 
					R.drawable.phasemoon13,
					R.drawable.phasemoon14, 
					R.drawable.phasemoon15,
					R.drawable.phasemoon16, 
					R.drawable.phasemoon17,
					R.drawable.phasemoon18,
					R.drawable.phasemoon19, 
					R.drawable.phasemoon20,
					R.drawable.phasemoon21,
					R.drawable.phasemoon22,
					R.drawable.phasemoon23,
					R.drawable.phasemoon24,
					R.drawable.phasemoon25,
					R.drawable.phasemoon26,
					R.drawable.phasemoon27,
					R.drawable.phasemoon28,
					R.drawable.phasemoon29,
					  };    
		    /**
		     * Image id for today's moon phase. getPreferences reloads it from the key
		     * phaseMoonImgToday, and Vue1 puts it in R.id.phase_de_lune.
		     */
		    public static int phaseMoonImgToday = R.drawable.phasemoon0;
		    public static int phaseMoonImgTomorow = R.drawable.phasemoon1;
		    public static int phaseMoonImgAfterTomorow = R.drawable.phasemoon2; 
		    public static int phaseMoonValToday = 0;//numero de l'image jusqu'a 29
		    public static int phaseMoonValTomorow = 1;
		    public static int phaseMoonValAfterTomorow = 2; 
			/**
			 * Instance fields from here on last for a single broadcast only, because the system
			 * builds a new receiver object for each one. Anything that must survive between draws
			 * is kept static or in preferences.
			 */
			boolean etat = true;	      	
			private int mOffset = 0;
			private int heureSunrise=0;
			private int minutesSunrise=0;
			private int heureSunset=0;
			private int minutesSunset=0;
			private int dateMiseaJourSunriseSunset = 0;
			private int hourMiseAjourPhase = 1000;
			private int delaiMiseAjourPhase=300;
			private int phaseValue = 0;
			private int imgPositionAiguilleElevation=R.drawable.widgetsecondes6_diamond;
			public static double myElevation =0;
			private double myFeetsElevation=0;
			private int mtemp_C=0;
			private int pressure;
			private int tempMaxC;
			private static int tempMaxC_J1;
			private int tempMinC;
			private static int tempMinC_J1;
			private int tempMinC_J3;
			private static int temp_C;
			private static int tempMaxF_J1;
			private  int tempMaxF;
			private  int tempMinF;
			private static int tempMinF_J1;
			/**
			 * Scale label shown beside the altimeter needle. positionAiguilleElevation sets it to
			 * x1, x10, x100 or x1000, and afficheAltimetre reads it straight afterwards.
			 */
			private static String mycoeff ="x1";
		    /**
		     * Target class for the button broadcasts and for onUpdateClockWidget. The view methods
		     * build their own ComponentName from WidgetMedium.class.
		     */
		    public static Class zeClasseWidget=WidgetMedium.class;
		    /**
		     * Layout for afficheDigital. It is the same main4x2 the other two faces use, so each
		     * face must clear the views that the others fill.
		     */
		    private static int monLayoutAfficher = R.layout.main4x2;
	  		private static String monAdresse;
	  		private static String maVille;
	  		private static String monPays;
		    /**
		     * Skin name from preferences. PLATINIUM, UNIVERSE and DIAMAND each pick an
		     * imageMontre, and any other string keeps the previous image.
		     */
		    private static String genre = "UNIVERSE";
		    private static boolean tcelcius = true;
		    /**
		     * Decides whether the temperature texts are in Celsius. It is read from the key
		     * celcius, separate from the tcelcius flag above.
		     */
		    private static boolean celcius;
		    /**
		     * True shows 0 to 23 with no AM/PM image; false shows 1 to 12 with an AM or PM image
		     * in widget35.
		     */
		    private static boolean format24 = false;
		    private static boolean voirphasedelune = true;
		    private static boolean kmh = true;
	  		private String reseauGPSconnect ="reseaux";
	  		private int imgWifiButton=R.drawable.wifion;
	  		private int imgBluetoothButton=R.drawable.bluetoothoff;
	  		private int imgSilentModeOn=R.drawable.silentmodeon;
	  		private boolean  airplaneMo=false;
	  		private boolean  bluetoothModeOn =true;
	  		private boolean  wifiModeOn =true;
	  		private boolean secActives = false;
	  		private Handler mHandler = new Handler();
	  		private Handler mHandlerSettings = new Handler();
	  		private Handler mHandlerNetwork = new Handler();
	  		private boolean secRunning = false;
	  		private static String langue ="Anglais";
	  		private Locale mylocale;
			public static boolean serviceTourne= false;
	  		/**
	  		 * String resource id for R.id.loading. getPreferences sets it to loadingdata or
	  		 * loadingnada on each call.
	  		 */
	  		private static int loading;
	  		/**
	  		 * Watch background image for R.id.fd_clock, chosen from genre in getPreferences.
	  		 */
	  		public static int imageMontre=R.drawable.sylver_clock_container;
	  		/**
	  		 * Calendar last fetched by a time method; each of those methods replaces it before
	  		 * reading it.
	  		 */
	  		private static Calendar calendar;
	    	private static int compteurLat =0;
	    	private static int compteurJN =0;
	    	private static int compteurMeteo =0;
	    	private static int compteurElevation=0;
	    	private List<Address> myList;
	    	private static int mtemptoday=0;
	    	public static int vueMeteo=0;
	    	private static String mytemp;
	    	private static String mytemp2;
	    	/**
	    	 * Wind unit label. getPreferences sets it to "mph" when kmh is false.
	    	 */
	    	static String mesureVent="mph";
	    	
	    	
	    	
	    	
		/**
		* This is called to update the App Widget at intervals defined by   android:updatePeriodMillis
		* attribute in the AppWidgetProvider meta-data file, and to launch the Service
		*/

	    @Override
		public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
			Log.i("WidgetMedium.java", "SERVICE on="); 
			// Starts the refresh service on every periodic update, not only the first. Starting a
			// service that is already running does not create a second one.
			Intent MyIntentstart =  new Intent(context,MyServiceRefresh.class);
			context.startService(MyIntentstart);
			// Writes serviceMediumPlaying=true to the default preferences before anything is
			// drawn, even when the licence has been refused.
			setPreferenceServiceBoot(context,true);

			// Preferences are loaded before the first redraw so that it uses stored values. Each
			// view method also reloads them itself. Nothing is drawn once the licence is refused.
			getPreferences(context);
			// vueaffichage draws the current face once here. With a valid licence the same face is
			// drawn again below after super.onUpdate, and the later draw replaces this one.
			if(licenceOK==1) vueaffichage(context); 
	        	Log.i("WidgetMedium.java", "moon SystemClock="); 
	        Log.i("WidgetMedium.java", "SERVICE on="); 
	       	       	
	        // With a refused licence, onDeleted stops the service only if no instance of this
	        // provider is left, and onDisabled then stops it regardless.
	        if(licenceOK==0){ 
				onDeleted( context, appWidgetIds);
				onDisabled(context);
	        }
	        
	        if(licenceOK==1){
	           	super.onUpdate(context, appWidgetManager, appWidgetIds);
	            
	            // vue holds a single value, so at most one of these three branches runs. Each view
	            // method also calls getPreferences itself.
	            if(vue==1){
	            	getPreferences(context);
	            Vue1(context);
	            }
	             	
	            if(vue==2){
	            	getPreferences(context);
	            afficheAltimetre(context);
	            }
	            
	            if(vue==3){
	            	getPreferences(context);
	            afficheDigital(context);
	            }
	        	Log.i("", "vue= " +vue);


		 }
	  
    } 
      
        
         /** 
         * we capture the broadcast that you get when the button is tapped
         */  
        @Override 
        public void onReceive( final Context context, final Intent intent) {
                // Taps arrive as broadcasts built by getLaunchPendingIntent, which carry
                // CATEGORY_ALTERNATIVE and data such as "custom:1002". Every other intent,
                // including the system's widget update broadcasts, goes to super.onReceive, which
                // dispatches it to onUpdate, onDeleted or onDisabled.
                if ( intent.hasCategory( Intent.CATEGORY_ALTERNATIVE )) {
                        Uri data = intent.getData();
                        // For "custom:1002" the scheme-specific part is "1002", which parses to
                        // 1002. A part that is not a number throws NumberFormatException here, and
                        // an intent in this category with no data throws NullPointerException.
                        final int buttonId = Integer.parseInt( data.getSchemeSpecificPart() );
                        
                      // Ids match the buttons each face wires: Vue1 sends 1002, the altimeter
                      // sends 1003 and the digital face sends 1001, so repeated taps cycle through
                      // the three faces. Each branch shows a toast before it draws.
                      if (buttonId == 1001) {//vue 1
                    	  Log.i("widgetmedium", "buttonId == 1001");
                    	  afficheToast(context,1001);
                    	  Vue1(context);
                                } 
                      if (buttonId == 1002) { //altimetre
                          	  Log.i("widgetmedium", "buttonId == 1002"); 
                          	  afficheToast(context,1002);
                    		  afficheAltimetre(context);  
                                } 
                      if (buttonId == 1003) {//afficheur digital 
                    	  Log.i("widgetmedium", "buttonId == 1003");
                    	  afficheToast(context,1003);
                    	  // metAjourWidgetTime first redraws the face vue still names, normally
                    	  // the altimeter at this point. afficheDigital then sets vue to 3 and
                    	  // draws the digital face over it.
                    	  metAjourWidgetTime(context);   
                    	  afficheDigital(context);         	  
                                        } 

                     if (buttonId == 1004) {//mise a jour des vues
                   	  Log.i("widgetmedium", "buttonId == 1004"); 
                  	  	afficheToast(context,1004); 
	                  // Id 1004 only starts the refresh service and does not redraw. No face in
	                  // this class wires a button to this id.
	                  Intent MyIntentstart =  new Intent(context,MyServiceRefresh.class);
	                  context.startService(MyIntentstart);  
                        }                  
                       
                } else {
                        super.onReceive( context, intent );
                } 
                
        } 

        
    /**
     * Shows a long toast naming the face just chosen or the refresh. Every caller in this class
     * passes one of the four ids listed in the switch.
     */
    public void afficheToast(Context context,int buttonId ){
    	int montoast =0; 
        switch(buttonId){
        case 1001:
        	montoast=R.string.ananlogclock;
        	break;
        case 1002:
        	montoast=R.string.altimetre;
        	break;
        case 1003:
        	montoast=R.string.digitaleclock;
        	break;
        case 1004:
        	montoast=R.string.miseajourvue;
        	break;
        default:
        	;
        }
    	 int duration = Toast.LENGTH_LONG;

    	 Toast toast = Toast.makeText(context, montoast, duration);
    	 toast.show();
    	       	 
    }
    	
    	
    /*
     * Retourne une instance PendingIntent represantant l'action
     * broadcast  
     */
    private static PendingIntent getLaunchPendingIntent( Context context, int buttonId) { 
            // The intent names this provider class explicitly, so the broadcast reaches this
            // onReceive without any intent filter.
            Intent launchIntent = new Intent();
            launchIntent.setClass( context, zeClasseWidget );
            launchIntent.addCategory( Intent.CATEGORY_ALTERNATIVE );
            // Every button gets its own data URI, and that keeps the PendingIntents distinct under
            // Intent.filterEquals even though they share request code 0 and flags 0. With equal
            // data, all buttons would resolve to one PendingIntent and send the same id.
            launchIntent.setData( Uri.parse( "custom:" + buttonId));
           
            PendingIntent pi = PendingIntent.getBroadcast( context, 0 /* no requestCode */, launchIntent, 0 /* no flags */);
            return pi;
    } 
             



    /*Cette action permet de charger les préférence de l'ecran settings*/
    	 
    	  	private static void getPreferences(Context context) {

    		    // Restore preferences
    		    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    		    // Each read falls back to the given default when the key is absent, so the widget
    		    // draws with the defaults before anything has been stored.
    		    genre = settings.getString("genre", "UNIVERSE");//valeur par defaut 
    		    tcelcius = settings.getBoolean("tcelcius", false);
    		    voirphasedelune = settings.getBoolean("luneactive", true);
    		    	    		    
    		    kmh = settings.getBoolean("kmh", false); 
    		    format24 = settings.getBoolean("format24", true);
    		    langue = settings.getString("langue", "English");    
    		    // Today's moon image is stored as a drawable id. An id saved by an older build of
    		    // the resources would point at some other image.
    		    phaseMoonImgToday = settings.getInt("phaseMoonImgToday", R.drawable.phasemoon0);
    		    monAltitude = settings.getInt("monAltitude", 100);
    		    weatherCode= settings.getInt("weatherCode", 326);
    		   	nuit = settings.getBoolean("nuit", true);
       		    monAdresse = settings.getString("monAdresse", " ");
    		    maVille = settings.getString("maVille", " ");
    		    monPays = settings.getString( " monPays", " ");
    		    temp_C = settings.getInt("temp_C", 15);
    		    tempMaxC_J1	= settings.getInt("tempMaxC_J1", 3);
    		    tempMaxF_J1 = settings.getInt("tempMaxF_J1", 3);
    		    tempMinC_J1	= settings.getInt("tempMinC_J1", 3);
    		    tempMinF_J1 = settings.getInt("tempMinF_J1", 3);
				// The defaults above give temp_C 15 and 3 for the three other values. When all
				// four still equal those defaults, loading becomes loadingdata; otherwise it
				// becomes loadingnada. A stored reading that happens to equal those numbers gives
				// the same result.
				if (temp_C== 15 && tempMaxC_J1==3 &&  tempMinC_J1==3 && tempMinF_J1==3){

				    loading=R.string.loadingdata;} else{loading=R.string.loadingnada;}
    		   
    		    
    		    celcius = settings.getBoolean("celcius", true);
    		    settings.getInt("tempMaxC_J2", 3);
    		    

			Log.i("get preference medium","tempMaxC_J1="+tempMaxC_J1+" tempMaxF_J1="+tempMaxF_J1+"tempMinC_J1= "+ tempMinC_J1 + "tempMinF_J1 =" +tempMinF_J1);
    		    
			// Example in Celsius with temp_C 15, maximum 3 and minimum 3: mytemp is "15°C" and
			// mytemp2 is "3°C\n---\n3°C", which puts the maximum above the minimum on three lines.
			if (celcius){
				mytemp = Integer.toString(temp_C)+"\u00b0C";
				mytemp2=Integer.toString(tempMaxC_J1)+"\u00b0C\n---\n"+Integer.toString(tempMinC_J1)+"\u00b0C";
			}
			if (celcius==false){
			// In Fahrenheit the current temperature is converted from the stored Celsius value,
			// while the maximum and minimum come from their own stored Fahrenheit keys.
			mytemp = Integer.toString(WeatherUtils.celsiusToFahrenheit(temp_C))+"\u00b0F"; 
				
			
			mytemp2 = Integer.toString(tempMaxF_J1)+"\u00b0F\n---\n"+Integer.toString(tempMinF_J1)+"\u00b0F"; 
			}
    		Log.i("mww", "moon today decode temp_Ca:" + temp_C);
    		   		    
    		 // These three string checks each set imageMontre. A genre matching none of them keeps
    		 // the previous image, which is the silver container at class load.
    		 if(genre.equals("PLATINIUM")){
  	  	   		imageMontre = R.drawable.sylver_clock_container;
  			    }
  			    
  			    if(genre.equals("UNIVERSE")){
  	  	   		imageMontre = R.drawable.universe_clock_container;
  			    }
  			    if(genre.equals("DIAMAND")){
  	  	   		imageMontre = R.drawable.diamand_clock_container;
  			    }
  			    
  			    // When kmh is false, the miles values are copied over the km/h fields. After that,
  			    // anything reading windspeedKmph* gets mph figures, labelled by mesureVent.
  			    if(kmh==false){
  			    	
		    		windspeedKmph_J3=windspeedMiles_J3;
		    		windspeedKmph_J2=windspeedMiles_J2 ;
		    		windspeedKmph_J1=windspeedMiles_J1;
		    		windspeedKmph=windspeedMiles ;
		    		mesureVent="mph";
  		    	}

    	  	}
    	  	
    	  	
    		/**
    		 * Stores whether this provider has started its refresh service. onUpdate is the only
    		 * caller here, and it always passes true.
    		 */
    		private void setPreferenceServiceBoot(Context context,boolean serviceMediumPlaying){

    			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    			SharedPreferences.Editor editor = settings.edit();
    			editor.putBoolean("serviceMediumPlaying", serviceMediumPlaying);
    			// commit writes to storage synchronously and returns whether the write succeeded.
    			// The result is not checked.
    			editor.commit();
    			


    		}

        
        /**
         * Takes effect at the next onUpdate. Faces already on screen stay until then.
         */
        public static void refuseLicence(){
        	licenceOK=0;
        	
        }
        /*Methode qui affiche la vue1 principale*/
        public static void Vue1(Context context){
        	
        	// Draws the analog face. It shows the watch container, moon phase, temperatures,
        	// weather overlays, weekday and hour image, and clears the digital digits and the text
        	// fields. Taps on plus open PlayerMeteo, taps on the moon open Moonanimation, and the
        	// lower-left button leads to the altimeter.
        	Log.i("vues1", "methode Vue1 ok");
         	getPreferences(context);
        	// vue is set before drawing, so the next update or the 1003 refresh path redraws this
        	// face.
        	vue=1;
            // Each call builds a new RemoteViews, so the views the other faces fill are set empty
            // explicitly below.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main4x2);
           // Any exception thrown while building or sending the views is swallowed. The widget
           // then keeps whatever it showed before.
           try{
    	   	views.setImageViewResource(R.id.fd_clock, imageMontre);
    	   	views.setViewVisibility(R.id.AnalogCloOk, View.VISIBLE);
    	   	
    	   	// The analog face has no weather background. The altimeter and digital faces set this
    	   	// view through updateImgMeteo.
    	   	views.setImageViewResource(R.id.meteo_background1, 0);
    	   	/*lance l'application meteo */
			views.setImageViewResource(R.id.widgetplus, R.drawable.plus);  
    	   	Intent intent3 = new Intent(context,PlayerMeteo.class);
    	   	// All three faces build this same activity PendingIntent, with request code 0 and no
    	   	// flags.
    	   	PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0,intent3, 0);
    	   	views.setOnClickPendingIntent(R.id.widgetplus, pendingIntent3);
			views.setImageViewResource(R.id.widgetboutonbasgauche, R.drawable.ic_media_play);
    	   

			views.setImageViewResource(R.id.phase_de_lune, phaseMoonImgToday);
			// Reloads preferences a second time before the temperature texts. The values match the
			// first load unless the stored values changed in between.
			getPreferences(context);
			views.setTextViewText(R.id.widgetemperature, mytemp);
			
			views.setTextViewText(R.id.tempMaxMini, mytemp2);
			

          	// Clears the six images the digital face uses for its digits, colon and AM/PM, plus
          	// its weather text and address.
          	views.setImageViewResource(R.id.widget30,0);
        	views.setImageViewResource(R.id.widget31,0);
        	views.setImageViewResource(R.id.widget32,0);
        	views.setImageViewResource(R.id.widget33,0);
        	views.setImageViewResource(R.id.widget34,0);
        	views.setImageViewResource(R.id.widget35,0);
            views.setTextViewText(R.id.blablameteo, "");         	
   		    views.setTextViewText(R.id.adresse, "");  
           
   		 Log.i("Vue1","weatherCode = " +weatherCode +"  setImagenuage1(weatherCode)="+setImagenuage1(weatherCode));
   		  // Nine overlay layers are each chosen on their own from the same code; a result of 0
   		  // clears that layer. The altimeter and digital faces fill these layers with the same
   		  // calls.
   		  views.setImageViewResource(R.id.nuages1,setImagenuage1(weatherCode));
   		views.setImageViewResource(R.id.nuages2,setImagenuage2(weatherCode));
   		views.setImageViewResource(R.id.nuages3,setImagenuage3( weatherCode));
		views.setImageViewResource(R.id.pluie,setImagenuage4( weatherCode));
		views.setImageViewResource(R.id.neige,setImagenuage5( weatherCode));
		views.setImageViewResource(R.id.grele,setImagenuage6( weatherCode));
		views.setImageViewResource(R.id.orage,setImagenuage7( weatherCode));
		views.setImageViewResource(R.id.pluievitre,setImagenuage8( weatherCode));
		views.setImageViewResource(R.id.nuages4,setImagenuage9( weatherCode));
		views.setTextViewText(R.id.loading, context.getResources().getString(loading));
			/*Affichage jours en En*/		
        	int mDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    	
        	/*Affichage phase de lune*/
        	Intent intent1 = new Intent(context,Moonanimation.class);
        	// Request code 0 and no flags, so this matches the moon PendingIntent built by
        	// afficheAltimetre.
        	PendingIntent pendingIntentMoon = PendingIntent.getActivity(context, 0,intent1, 0);
            views.setOnClickPendingIntent(R.id.phase_de_lune, pendingIntentMoon);
            
            // The weekday ring uses the same image whatever genre is selected.
            views.setImageViewResource(R.id.rond_joursemaine,R.drawable.day_diamand_us );
           
           	// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which matches the
           	// cases in buildUpdateJour.
           	views=buildUpdateJour(mDay,views);
			// Hour image from the current 12-hour clock and the nuit flag.
			views.setImageViewResource(R.id.soleil,positionSoleilLune());
           	
          	
        	 /*Envoi vers vue suivante alt */
        	views.setOnClickPendingIntent(R.id.widgetboutonbasgauche,getLaunchPendingIntent(context, 1002));

 		   // A ComponentName for the provider class updates every placed instance of this widget
 		   // at once.
 		   ComponentName thisWidget = new ComponentName(context, WidgetMedium.class);
    	    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    	    manager.updateAppWidget(thisWidget, views);
            
           }catch(Exception e){}
        }
        
        /**
         * Layer nuage4 is drawn for code 122 and for any code of 227 or more; everything else
         * gives 0. Example: 200 gives 0, and 230 gives nuage4.
         */
        private static int setImagenuage9(int code) {
        int img=0;	
        if(code>=113&&code<122 ){
        	img=0;
        }
        	if(code==122 ){
    		img=R.drawable.nuage4;
    	}
    	if(code>=227 ){
    		img=R.drawable.nuage4;
    	}


    	return img;
        	
		}

        
		/**
		 * Gouttes_vitre1 is drawn for 176, 293 to 314, 353 to 359 and 386 to 389; every other code
		 * gives 0. These are the same ranges as setImagenuage4, so the two layers always show
		 * together.
		 */
		private static int setImagenuage8(int code) {
			int img=0;
			if( code<176){
				img=0;	
			}
		     	if(code==176){  //pluie
		     		img=R.drawable.gouttes_vitre1;
		     	}
		     	if(code>176  && code<293){
		     		img=0;
		     	}
		     	if(code>=293 && code<=314){
		     		img=R.drawable.gouttes_vitre1;
		     	}
		     	if(code>314 && code<=350){
		     		img=0;
		     	}
		     	if(code>=353 && code<=359){
		     		img=R.drawable.gouttes_vitre1;
		     	}
		     	if(code>359 && code<=377){
		     		img=0;
		     	}
		     	if(code>=386 && code<=389){
		     		img=R.drawable.gouttes_vitre1;
		     	}

		     	return img;
		}

		/**
		 * Eclairs is drawn for code 200 and for 386 to 395; every other code gives 0. Example: 389
		 * gives eclairs, and 377 gives 0.
		 */
		private static int setImagenuage7(int code) {
			int img=0;	
			 if( code<200){
			        img=0;
			     }
			      	if(code==200 ){ //eclairs
			     		img=R.drawable.eclairs;
			     	}
			      	if(code>200 && code<=377 ){
			     		img=0;
			     	}
			      	if( code>=386 &&  code<=395){
			     		img=R.drawable.eclairs;
			     	}

			      	return img;
			}

		/**
		 * Grele is drawn for code 350 and for 374 to 377; every other code gives 0.
		 */
		private static int setImagenuage6(int code) {
			int img=0;	
			if( code<350){
		  		img=0;
		  	}
		   	if(code==350 ){ //grele
		  		img=R.drawable.grele;
		  	}
		   	if( code>350 &&  code<=371){
		  		img=0;
		  	}
		   	if( code>=374 &&  code<=377){
		  		img=R.drawable.grele;
		  	}
		   	if( code>377){
		  		img=0;
		  	}

		   	return img;
		}
		
		/**
		 * Neige is drawn only for 227 to 230, 320 to 338, 368 to 371 and 392 to 395. Every other
		 * branch sets 0, so any code outside these ranges, matched or not, gives 0.
		 */
		private static int setImagenuage5(int code) {
			int img=0;	
			 if( code<179 && code<=200){
			        img=0;
			     }
			      	if(code>=227 && code<=230 ){ //neige
			     		img=R.drawable.neige;
			     	}
			      	if( code>248 &&  code<=317){
			     		img=0;
			     	}
			      	if(code>=320 && code<=338 ){ //neige
			     		img=R.drawable.neige;
			     	}
			      	if( code>=350 &&  code <356){
			     		img=0;
			     	}
			      	if( code>356 &&  code<=365){
			     		img=0;
			     	}
			      	if(code>=368 && code<=371 ){ //neige
			     		img=R.drawable.neige;
			     	}
			      	if( code>=374 &&  code<392){
			     		img=0;
			     	}
			      	if(code>=392 && code<=395 ){ //neige
			     		img=R.drawable.neige;
			     	}
			      	return img;
		}
		
		/**
		 * Nuage1 is drawn for every code of 116 or more; 113 and any lower code give 0.
		 */
		private static int setImagenuage1(int code) {
			int img=0;	
		     if( code==113){
		        img=0;
		     }
		      	if(code==116 ){
		     		img=R.drawable.nuage1;
		     	}
		      	if(code>116 ){
		     		img=R.drawable.nuage1;
		     	}
		      	
		      	return img;
		}
		/**
		 * Same rule as setImagenuage1 but with nuage2: 0 below 116, and nuage2 from 116 upward.
		 */
		private static int setImagenuage2(int code) {
			int img=0;	
		     if( code==113){
		        img=0;
		     }
		      	if(code==116 ){
		     		img=R.drawable.nuage2;
		     	}
		      	if(code>116 ){
		     		img=R.drawable.nuage2;
		     	}
		      	
		      	return img;
		}
		/**
		 * Nuage3 is drawn only above 116. Code 116 therefore shows the first two cloud layers but
		 * not this one, while 119 shows all three.
		 */
		private static int setImagenuage3( int code) {
			int img=0;	
		     if( code==113){
		        img=0;
		     }
		      	if(code==116 ){
		     		img=0;
		     	}
		      	if(code>116 ){
		     		img=R.drawable.nuage3;
		     	}
		      	
		      	return img;
		}
		
		/**
		 * Pluie is drawn for 176, 293 to 314, 353 to 359 and 386 to 389; every other code gives 0.
		 * Example: 296 gives pluie, and 320 gives 0.
		 */
		private static int setImagenuage4( int code) {
		int img=0;	
		 if( code<176){
		  		img=0;
		  	}
		   	if(code==176 ){ //pluie
		  		img=R.drawable.pluie;
		  	}
		   	if( code>176 &&  code<293){
		  		img=0;
		  	}
		   	if(code>=293 && code<=314 ){ //pluie
		  		img=R.drawable.pluie;
		  	}
		   	if( code>314 &&  code<=350){
		  		img=0;
		  	}
		   	if(code>=353 && code<=359 ){ //pluie
		  		img=R.drawable.pluie;
		  	}
		   	if( code>359 &&  code<=377){
		  		img=0;
		  	}
		   	if(code>=386 && code<=389 ){ //pluie
		  		img=R.drawable.pluie;
		  	}
		   	return img;
		}
		

		/*Methode qui affiche la vue2 qui contient l'altimetre*/
        public static void afficheAltimetre(Context context){
       	 	
        	// Draws the altimeter face. It hides the analog hands and clears the weekday, moon and
        	// digit views, then shows the altitude in metres and feet, the needle and its scale
        	// label, the weather layers and background. The lower-left button leads to the digital
        	// face.
        	Log.i("afficheAltimetre", "methode afficheAltimetre");
        	vue=2;
        	
        	// getPreferences runs after vue is set, so monAltitude, weatherCode and nuit are fresh
        	// for this draw.
        	getPreferences(context);
        	
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.main4x2);  
			// Hides the analog hands group, which only Vue1 makes visible again.
			views.setViewVisibility(R.id.AnalogCloOk, View.INVISIBLE);
            views.setImageViewResource(R.id.fd_widget_altimeter,R.drawable.altimetertest);
          	
    		   
    		   // Clears the weekday, day-number and moon views so the altimeter dial is not
    		   // covered.
    		   views.setImageViewResource(R.id.day_clock,0 );
    		   	    
    		   views.setImageViewResource(R.id.day_numbers_clock, 0); 
    		   views.setImageViewResource(R.id.moon_diamand_clock, 0);
               views.setImageViewResource(R.id.rond_joursemaine, 0);
               views.setImageViewResource(R.id.day_week, 0);
               views.setImageViewResource( R.id.day_number,0);
               views.setImageViewResource(R.id.phase_de_lune,0);

               // With the default altitude of 100, this text reads "0100,00".
               views.setTextViewText(R.id.Textelevation,setTextElevation(monAltitude));
    		   // Feet are derived as floor(metres / 0.3048); the int is promoted to double by the
    		   // division. Example: 100 m gives floor(328.08) = 328.0, shown as "328.0 Feet".
    		   views.setTextViewText(R.id.TexteFeetlevation, setTextFeetElevation(Math.floor( monAltitude / 0.3048 )));
               // positionAiguilleElevation also sets mycoeff, so it must run before the next line
               // writes Textecoeff. In the other order, the label would show the scale from the
               // previous call.
               views.setImageViewResource(R.id.trot,positionAiguilleElevation(monAltitude));
    		   views.setTextViewText(R.id.Textecoeff,mycoeff);
               // The watch container stays under the altimeter dial; only the digital face clears
               // fd_clock.
               views.setImageViewResource(R.id.fd_clock, imageMontre);
             	views.setImageViewResource(R.id.widget30,0);
            	views.setImageViewResource(R.id.widget31,0);
            	views.setImageViewResource(R.id.widget32,0);
            	views.setImageViewResource(R.id.widget33,0);
            	views.setImageViewResource(R.id.widget34,0);
               	
            	views.setImageViewResource(R.id.widget35,0);               
               	views.setTextViewText(R.id.AmPm,"");               
            	views.setTextViewText(R.id.Chiffreheures,"");
            	views.setTextViewText(R.id.Chiffreminutes,"");
            	views.setTextViewText(R.id.temp,"");
            	views.setTextViewText(R.id.blablameteo, "");         	
       		    views.setTextViewText(R.id.adresse, "");
       		    views.setTextViewText(R.id.loading, context.getResources().getString(loading));
            	/*affichage phase de lune animation*/    	
            	Intent intent1 = new Intent(context,Moonanimation.class);
    			// Request code 0 and no flags, so this matches Vue1's moon PendingIntent. The moon
    			// image itself is cleared on this face.
    			PendingIntent pendingIntentMoon = PendingIntent.getActivity(context, 0,intent1, 0);
                views.setOnClickPendingIntent(R.id.phase_de_lune, pendingIntentMoon);              
               	views.setImageViewResource(R.id.soleil,positionSoleilLune());

               	/*Envoi vers vue suivante dig */
            	views.setOnClickPendingIntent(R.id.widgetboutonbasgauche,WidgetMedium.getLaunchPendingIntent(context, 1003));
					views.setImageViewResource(R.id.widgetplus, R.drawable.plus);  
            	   	Intent intent3 = new Intent(context,PlayerMeteo.class);
            	   	PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0,intent3, 0);
            	   	views.setOnClickPendingIntent(R.id.widgetplus, pendingIntent3);
               	views.setImageViewResource(R.id.nuages1,setImagenuage1(weatherCode));
       	   		views.setImageViewResource(R.id.nuages2,setImagenuage2(weatherCode));
       	   		views.setImageViewResource(R.id.nuages3,setImagenuage3( weatherCode));
       			views.setImageViewResource(R.id.pluie,setImagenuage4( weatherCode));
       			views.setImageViewResource(R.id.neige,setImagenuage5( weatherCode));
       			views.setImageViewResource(R.id.grele,setImagenuage6( weatherCode));
       			views.setImageViewResource(R.id.orage,setImagenuage7( weatherCode));
       			views.setImageViewResource(R.id.pluievitre,setImagenuage8( weatherCode));
       			views.setImageViewResource(R.id.nuages4,setImagenuage9( weatherCode));
            		// The background is set after the nine overlay layers. Because both are
            		// separate views, the order only matters for the side effect on vueMeteo.
            		views=updateImgMeteo(views);
            	
		    // Updates every instance of this provider with the altimeter layout.
		    ComponentName thisWidget = new ComponentName(context, WidgetMedium.class);
    	    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    	    manager.updateAppWidget(thisWidget, views); 
        }
        
        
        
        
        
        
        
        /*Methode qui affiche la vue3 qui contient layout digital*/
        private static void afficheDigital(Context context){
        	
        	// Draws the digital face. It clears the analog and altimeter views and shows the
        	// address, a fixed day or night image, four digit images with a colon, the AM/PM mark,
        	// the weather text, layers and background. The lower-left button leads back to the
        	// analog face.
        	vue=3;
         	getPreferences(context);
         	// Uses monLayoutAfficher, which holds the same main4x2 layout as the other faces.
         	RemoteViews views = new RemoteViews(context.getPackageName(), monLayoutAfficher);
         	
         	views.setViewVisibility(R.id.AnalogCloOk, View.INVISIBLE);
         	//Affichage des elements digitaux
         	views.setOnClickPendingIntent(R.id.widgetboutonbasgauche, WidgetMedium.getLaunchPendingIntent(context, 1001));
    		    
			 	//Nettoyage des layouts non utiles
         	 			   views.setImageViewResource(R.id.day_clock,0 );
         	    	    
         		   views.setImageViewResource(R.id.day_numbers_clock, 0);         		   
         		   
                    views.setImageViewResource(R.id.rond_joursemaine, 0);
                    views.setImageViewResource(R.id.day_week, 0);
                    views.setImageViewResource( R.id.day_number,0);
                    views.setImageViewResource(R.id.phase_de_lune,0);

                    views.setTextViewText(R.id.Textelevation,"");
         		    views.setTextViewText(R.id.TexteFeetlevation, "");
         		    views.setTextViewText(R.id.Textecoeff, "");

            		// Shows the address and city on two lines. With the default " " values this is
            		// " ,\n  ".
            		views.setTextViewText(R.id.adresse, monAdresse+",\n "+maVille);
                  views.setImageViewResource(R.id.trot, 0);
                   views.setImageViewResource(R.id.fd_clock, 0);
                   views.setImageViewResource(R.id.fd_widget_altimeter, 0);
                   // This face uses a fixed ten o'clock image, day or night, rather than
                   // positionSoleilLune.
                   if (nuit==false){views.setImageViewResource(R.id.soleil, R.drawable.dixheures);}
                   if (nuit==true){ views.setImageViewResource(R.id.soleil, R.drawable.dixheuresnight);}
                   // In the digit calls that follow, the hour-tens call refreshes mAMPM, which the
                   // hour-units call reads without refreshing. The AM/PM image goes into widget35
                   // only after all four calls have set ampm.
                   views.setImageViewResource(R.id.widgetboutondroit,0);
					
					
         	
			 			//Mise à jour des dizaines d'heures  
				   views.setImageViewResource(R.id.widget30,metAjourWidgetheuredizaine(context, dizaineHeure));

					//Mise à jour des unites d'heures
			    				   			   
				   views.setImageViewResource(R.id.widget31,metAjourWidgetheureUnite(context));
				   
				   	//Deux points separateur
				   views.setImageViewResource(R.id.widget32,R.drawable.deuxpoints);

					//Mise à jour des dizaines de minutes
	    
			        views.setImageViewResource(R.id.widget33,metAjourWidgetTimeDizaineMinute(context));
	
			    			    
					//Mise à jour des unites de minutes
			        views.setImageViewResource(R.id.widget34,metAjourWidgetTimeUniteMinute(context));
			            
			        //Ecriture Am Pm
					   views.setImageViewResource(R.id.widget35,ampm);
					   // The plus button opens PlayerMeteo, as it does on the other two faces.
					   views.setImageViewResource(R.id.widgetplus, R.drawable.plus);  
	            	   	Intent intent3 = new Intent(context,PlayerMeteo.class);
	            	   	PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0,intent3, 0);
	            	   	views.setOnClickPendingIntent(R.id.widgetplus, pendingIntent3);
					   
					   //Meteo
					   	views.setTextViewText(R.id.blablameteo,context.getString(weatherCodeToTexMeteo(weatherCode)));
					   	views.setImageViewResource(R.id.nuages1,setImagenuage1(weatherCode));
					   	views.setImageViewResource(R.id.nuages2,setImagenuage2(weatherCode));
					   	views.setImageViewResource(R.id.nuages3,setImagenuage3( weatherCode));
						views.setImageViewResource(R.id.pluie,setImagenuage4( weatherCode));
						views.setImageViewResource(R.id.neige,setImagenuage5( weatherCode));
						views.setImageViewResource(R.id.grele,setImagenuage6( weatherCode));
						views.setImageViewResource(R.id.orage,setImagenuage7( weatherCode));
						views.setImageViewResource(R.id.pluievitre,setImagenuage8( weatherCode));
						views.setImageViewResource(R.id.nuages4,setImagenuage9( weatherCode));	
						
						 views.setTextViewText(R.id.loading, context.getResources().getString(loading));
			            		// The weather background is chosen from weatherCode and nuit.
			            		views=updateImgMeteo(views);
				
					   // Updates every instance of this provider with the digital layout.
					   ComponentName thisWidget = new ComponentName(context, WidgetMedium.class);
					   AppWidgetManager manager = AppWidgetManager.getInstance(context);
					   manager.updateAppWidget(thisWidget, views);		


}
    


		private static int positionSoleilLune() {
        	
			// Calendar.HOUR runs 0 to 11, so one of twelve day or night images is picked. Example:
			// at 15:40 HOUR is 3, which gives troisheures, or troisheuresnight when nuit is true.
			int mhour = Calendar.getInstance().get(Calendar.HOUR);
            
            if(nuit==false){
                    switch(mhour){
                    case 0: 
                    	imagesoleil=R.drawable.zeroheures;
                    	break;
                    case 1: 
                    	imagesoleil=R.drawable.uneheures;
                    	break;
                    case 2: 
                    	imagesoleil=R.drawable.deuxheures;
                    	break;
                    case 3: 
                    	imagesoleil=R.drawable.troisheures;
                    	break;
                    case 4: 
                    	imagesoleil=R.drawable.quatreheures;
                    	break;
                    case 5: 
                    	imagesoleil=R.drawable.cinqheures;
                    	break; 
                    case 6: 
                    	imagesoleil=R.drawable.sixheures;
                    	break; 
                    case 7: 
                    	imagesoleil=R.drawable.septheures;
                    	break; 
                    case 8: 
                    	imagesoleil=R.drawable.huitheures;
                    	break; 
                    case 9: 
                    	imagesoleil=R.drawable.neufheures;
                    	break; 
                    case 10: 
                    	imagesoleil=R.drawable.dixheures;
                    	break;
                    case 11: 
                    	imagesoleil=R.drawable.onzeheures;
                    	break;
                    case 12: 
                    	imagesoleil=R.drawable.deuxheures;
                    	break;
                    }
            }
            
            // nuit is a Boolean object compared with ==; the value is autounboxed, so a null nuit
            // would throw NullPointerException. getPreferences always stores a value read from
            // preferences.
            if(nuit==true){
                    switch(mhour){
                    case 0: 
                    	imagesoleil=R.drawable.zeroheuresnight;
                    	break;
                    case 1: 
                    	imagesoleil=R.drawable.uneheuresnight;
                    	break;
                    case 2: 
                    	imagesoleil=R.drawable.deuxheuresnight;
                    	break;
                    case 3: 
                    	imagesoleil=R.drawable.troisheuresnight;
                    	break;
                    case 4: 
                    	imagesoleil=R.drawable.quatreheuresnight;
                    	break;
                    case 5: 
                    	imagesoleil=R.drawable.cinqheuresnight;
                    	break; 
                    case 6: 
                    	imagesoleil=R.drawable.sixheuresnight;
                    	break; 
                    case 7: 
                    	imagesoleil=R.drawable.septheuresnight;
                    	break; 
                    case 8: 
                    	imagesoleil=R.drawable.huitheuresnight;
                    	break; 
                    case 9: 
                    	imagesoleil=R.drawable.neufheuresnight;
                    	break; 
                    case 10: 
                    	imagesoleil=R.drawable.dixheuresnight;
                    	break;
                    case 11: 
                    	imagesoleil=R.drawable.onzeheuresnight;
                    	break;
                    case 12: 
                    	imagesoleil=R.drawable.deuxheuresnight;
                    	break;
                    }
            }
            
			return imagesoleil;
		}


		/**
		 * Builds a broadcast PendingIntent for the action SETTINGS_VUE_CHANGED, with request code
		 * 0 and no flags.
		 */
		private PendingIntent setSwitchPendingIntent1(Context context) {
			Intent intentChangeVue = new Intent(
					"bratetia.widget.myweatherwatch.SETTINGS_VUE_CHANGED");
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					intentChangeVue, 0);

			
			return pi;
		}
		
		
        
        /**
         * Same action, request code and flags as setSwitchPendingIntent1, so both methods resolve
         * to the same PendingIntent.
         */
        private PendingIntent setSwitchPendingIntent(Context context) {
			Intent intentChangeVue = new Intent(
					"bratetia.widget.myweatherwatch.SETTINGS_VUE_CHANGED");
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					intentChangeVue, 0);

			return pi;
		}
        
        /* Methode pour afficher le jour de la semaine
         *@return la vue mise à jour
        */
     
        public static RemoteViews buildUpdateJour(int dayweek,RemoteViews updateViewse){
        	 // Also stores the day in the static myDayWeek. A value outside 1 to 7 leaves day_week
        	 // unchanged and returns the views as given.
        	 myDayWeek =dayweek;

        	 switch(myDayWeek){
         	case 1: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_sund_diamond);
         	 break;
         	case 2: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_mond_diamond);
             break;
             case 3: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_tue_diamond);
         	 break;
         	case 4: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_wed_diamond);
             break;
             case 5: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_thusday_diamond);
         	 break;
         	case 6: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_frid_diamond);
             break;
             case 7: updateViewse.setImageViewResource(R.id.day_week,R.drawable.widget_day_sat_diamond);
         	 break;
         	 default:;
         }
			return updateViewse;  //On renvoie la vue mise à jour   	
        }
        
        
        public static RemoteViews updateImgMeteo( RemoteViews updateViewse) {
			// Stores the chosen background in the static vueMeteo, then sets it on the views
			// passed in and returns that same object.
			vueMeteo= WeatherUtils.codeToImagemeteo(weatherCode,nuit);
        	updateViewse.setImageViewResource(R.id.meteo_background1, vueMeteo);         	
		
        	return updateViewse;
			
		}

        /**
         * Stops the refresh service once no instance of the widget remains.
         */
        @Override

        public void onDeleted(final Context context, final int[] appWidgetIds ) {   
           Log.i("A", "ondelete");
            Intent MyIntentstop =  new Intent(context,MyServiceRefresh.class);
            // Counts the instances of this provider still known to AppWidgetManager. The service
            // is stopped only when that count is zero, so the remaining instances keep their
            // refresh.
            if (AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetMedium.class)).length == 0)
            context.stopService(MyIntentstop); 
            super.onDeleted( context, appWidgetIds );
        } 

        @Override
        public void onDisabled(final Context context) {  
        	// The system calls this when the last instance of the provider is removed. The service
        	// is stopped without checking the instance count.
        	Log.i("WidgetMedium.java", " --> onDisabled appel\u00d4\u00f8\u03a9e");
        		Intent MyIntentstop =  new Intent(context,MyServiceRefresh.class);
            	// stopService on a service that is not running does nothing harmful, so calling
            	// this after onDeleted has already stopped the service is fine.
            	context.stopService(MyIntentstop);
            super.onDisabled( context );

        } 
		/**
         * Updates the clock widget layout and notifies AppWidgetManager of update
         */
        public void onUpdateClockWidget( RemoteViews rem, Context context) {
                // Getting an instance of the AppWidgetManager
                ComponentName thisWidget = new ComponentName(context, zeClasseWidget);
                // Pushes an already built RemoteViews to every instance of zeClasseWidget. The
                // caller must have filled the whole layout.
                AppWidgetManager manager = AppWidgetManager.getInstance(context); 
                
                // Finally update widget
                
                manager.updateAppWidget(thisWidget, rem );   
        }
        
        
     
        public static String setTextHeuresMinutes (int tim){
        	
        	// Pads to at least two characters: 7 becomes "07" and 12 stays "12". Negative values
        	// also take the branch: -3 becomes "0-3".
        	String monTim ="";
        	
        	if(tim<10){
        		monTim ="0"+ tim;
        	}
        	else{monTim =""+ tim;}
			return monTim;     	   
        }
        
        /**
         * Pads to four digits and appends ",00": 5 gives "0005,00", 42 gives "0042,00" and 100
         * gives "0100,00". Values of 1000 or more also get one leading zero, so 2500 gives
         * "02500,00".
         */
        public static String setTextElevation(int textElevation){
        	Log.i("","double textElevation = "+textElevation);
        	String monTexElevation="";
        	if(textElevation<10){
        		monTexElevation ="000"+ textElevation +",00";
        	}
			if(textElevation>=10 && textElevation<100){
				monTexElevation ="00"+ textElevation +",00";
			}
			if(textElevation>=100){
				monTexElevation ="0"+ textElevation +",00";
			}
			return monTexElevation;   
        }
        
        /**
         * Appends " Feet" to the double's default string form, so 328.0 gives "328.0 Feet".
         */
        public static String setTextFeetElevation(double textFeetElevation){
        	
        	return textFeetElevation+" Feet";       	

        } 
        
        /**
         * Picks one of sixty needle images. The altitude is divided by 1, 10, 100 or 1000 so that
         * its leading digits move the needle six positions per unit, starting from position 6 at
         * zero. Examples: 5 gives 36 with x1; 42 gives floor(31.2) = 31 with x10; 100 gives 12
         * with x100.
         */
        public static int positionAiguilleElevation(int myElevation){ 
					int imgPosition=6;//correspond à zero
					int numeroImage =  R.drawable.widgetsecondes_diamond;
					if(myElevation<10){	
			        imgPosition =((myElevation*6)+6 );
			        mycoeff ="x1";
					}
			        if(myElevation>=10 && myElevation<100 ){
			             double elevationModif = myElevation/10.0;
			             imgPosition =(int) Math.floor((elevationModif * 6) + 6);
			             mycoeff ="x10";
			        }  
			        if(myElevation>=100 && myElevation <1000 )
					{
			        double elevationModif = myElevation/100.0;
			             imgPosition =(int) Math.floor((elevationModif * 6) + 6);
			             mycoeff ="x100";
			        } 
			        if(myElevation>=1000  )
					{
			        double elevationModif = myElevation/1000.0;
			             imgPosition =(int) Math.floor((elevationModif * 6) + 6);
			             mycoeff ="x1000";
			        }      
			        // Only one wrap is applied. Example: 999 gives floor(65.94) = 65, which wraps
			        // to 5. Values of 120 or more, or a negative position from a negative
			        // altitude, match no case and keep widgetsecondes_diamond.
			        if (imgPosition>=60) imgPosition-=60;
			        
			        
			        switch (imgPosition){               
			        
                        case   0:numeroImage=R.drawable.widgetsecondes_diamond; break;
			        case   1:numeroImage=R.drawable.widgetsecondes1_diamond; break;
			        case   2:numeroImage=R.drawable.widgetsecondes2_diamond; break;  
			        case   3:numeroImage=R.drawable.widgetsecondes3_diamond; break;
			        case   4:numeroImage=R.drawable.widgetsecondes4_diamond; break;
			        case   5:numeroImage=R.drawable.widgetsecondes5_diamond; break;
			        case   6:numeroImage=R.drawable.widgetsecondes6_diamond; break;
			        case   7:numeroImage=R.drawable.widgetsecondes7_diamond; break;
			        case   8:numeroImage=R.drawable.widgetsecondes8_diamond; break;
			        case   9:numeroImage=R.drawable.widgetsecondes9_diamond; break;
			        
			        case   10:numeroImage=R.drawable.widgetsecondes10_diamond; break;
			        case   11:numeroImage=R.drawable.widgetsecondes11_diamond; break;
			        case   12:numeroImage=R.drawable.widgetsecondes12_diamond; break;
			        case   13:numeroImage=R.drawable.widgetsecondes13_diamond; break;
			        case   14:numeroImage=R.drawable.widgetsecondes14_diamond; break;
			        case   15:numeroImage=R.drawable.widgetsecondes15_diamond; break;
			        case   16:numeroImage=R.drawable.widgetsecondes16_diamond; break;
			        case   17:numeroImage=R.drawable.widgetsecondes17_diamond; break;
			        case   18:numeroImage=R.drawable.widgetsecondes18_diamond; break;
			        case   19:numeroImage=R.drawable.widgetsecondes19_diamond; break;
			        
			        case   20:numeroImage=R.drawable.widgetsecondes20_diamond; break;
			        case   21:numeroImage=R.drawable.widgetsecondes21_diamond; break;
			        case   22:numeroImage=R.drawable.widgetsecondes22_diamond; break;
			        case   23:numeroImage=R.drawable.widgetsecondes23_diamond; break;
			        case   24:numeroImage=R.drawable.widgetsecondes24_diamond; break;
			        case   25:numeroImage=R.drawable.widgetsecondes25_diamond; break;
			        case   26:numeroImage=R.drawable.widgetsecondes26_diamond; break;
			        case   27:numeroImage=R.drawable.widgetsecondes27_diamond; break;
			        case   28:numeroImage=R.drawable.widgetsecondes28_diamond; break;
			        case   29:numeroImage=R.drawable.widgetsecondes29_diamond; break;
			        
			        case   30:numeroImage=R.drawable.widgetsecondes30_diamond; break;
			        case   31:numeroImage=R.drawable.widgetsecondes31_diamond; break;
			        case   32:numeroImage=R.drawable.widgetsecondes32_diamond; break;
			        case   33:numeroImage=R.drawable.widgetsecondes33_diamond; break;
			        case   34:numeroImage=R.drawable.widgetsecondes34_diamond; break;
			        case   35:numeroImage=R.drawable.widgetsecondes35_diamond; break;
			        case   36:numeroImage=R.drawable.widgetsecondes36_diamond; break;
			        case   37:numeroImage=R.drawable.widgetsecondes37_diamond; break;
			        case   38:numeroImage=R.drawable.widgetsecondes38_diamond; break;
			        case   39:numeroImage=R.drawable.widgetsecondes39_diamond; break;
			        
			        case   40:numeroImage=R.drawable.widgetsecondes40_diamond; break;
			        case   41:numeroImage=R.drawable.widgetsecondes41_diamond; break;
			        case   42:numeroImage=R.drawable.widgetsecondes42_diamond; break;
			        case   43:numeroImage=R.drawable.widgetsecondes43_diamond; break;
			        case   44:numeroImage=R.drawable.widgetsecondes44_diamond; break;
			        case   45:numeroImage=R.drawable.widgetsecondes45_diamond; break;
			        case   46:numeroImage=R.drawable.widgetsecondes46_diamond; break;
			        case   47:numeroImage=R.drawable.widgetsecondes47_diamond; break;
			        case   48:numeroImage=R.drawable.widgetsecondes48_diamond; break;
			        case   49:numeroImage=R.drawable.widgetsecondes49_diamond; break;
			        
			        case   50:numeroImage=R.drawable.widgetsecondes50_diamond; break;
			        case   51:numeroImage=R.drawable.widgetsecondes51_diamond; break;
			        case   52:numeroImage=R.drawable.widgetsecondes52_diamond; break;
			        case   53:numeroImage=R.drawable.widgetsecondes53_diamond; break;
			        case   54:numeroImage=R.drawable.widgetsecondes54_diamond; break;
			        case   55:numeroImage=R.drawable.widgetsecondes55_diamond; break;
			        case   56:numeroImage=R.drawable.widgetsecondes56_diamond; break;
			        case   57:numeroImage=R.drawable.widgetsecondes57_diamond; break;
			        case   58:numeroImage=R.drawable.widgetsecondes58_diamond; break;
			        case   59:numeroImage=R.drawable.widgetsecondes59_diamond; break;

			       

			        }			        
			        
					return numeroImage;  
					
        }
        
       
	    /**
	     * Tens digit of the hour, as an image id. Hours 0 to 9 give 0, so no leading digit is
	     * drawn; 10 to 19 give "un" and 20 and above give "deux". In 12-hour mode the hour runs
	     * 1 to 12. The parameter shadows the static field of the same name, so only the return
	     * value carries the result. As a side effect it refreshes mHour, mMinute, mAMPM and ampm.
	     */
	    public static int metAjourWidgetheuredizaine(Context context,int dizaineHeure){
        	calendar = Calendar.getInstance(); 
            mHour= calendar.get(Calendar.HOUR);
            // Every time method refreshes these shared fields itself and reads them only after
            // that, so none depends on the earlier calls except through mAMPM.
            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
            mAMPM = calendar.get(Calendar.AM_PM);
			// HOUR_OF_DAY runs 0 to 23 and HOUR runs 0 to 11. mHour24 holds the 24-hour value, or
			// the 12-hour one where HOUR 0 shows as 12.
			if(format24==true ){
	            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
				ampm =0;
        	}
        	
			if(format24==false){
				// Worked values: HOUR 0 gives (0 + 11) % 12 + 1 = 12, HOUR 5 gives 16 % 12 + 1 =
				// 5, and HOUR 11 gives 22 % 12 + 1 = 11.
				mHour24 = (calendar.get(Calendar.HOUR) + 11) % 12 + 1;
				// The AM or PM image is set as a side effect; afficheDigital reads ampm after all
				// four digit calls.
				if(mAMPM==1){ampm=R.drawable.pm;}
				if(mAMPM==0){ampm=R.drawable.am;}
			}

				// The image returned by positionSoleilLune is not used here; the call only
				// refreshes the static imagesoleil.
				positionSoleilLune();
			           // Example: in 24-hour mode at 14:05 mHour24 is 14, giving un; in 12-hour
			           // mode at 14:05 mHour24 is 2, giving 0.
			           if (mHour24==0 ) dizaineHeure=0;
			           if (mHour24==1 ) dizaineHeure=0;
			           if (mHour24==2 ) dizaineHeure=0;
			           if (mHour24==3 ) dizaineHeure=0;
			           if (mHour24==4 ) dizaineHeure=0;
			           if (mHour24==5 ) dizaineHeure=0;
			           if (mHour24==6 ) dizaineHeure=0;
			           if (mHour24==7 ) dizaineHeure=0;
			           if (mHour24==8 ) dizaineHeure=0;
			           if (mHour24==9 ) dizaineHeure=0;
			           if (mHour24==10 ) dizaineHeure=R.drawable.un;
			           if (mHour24==11 ) dizaineHeure=R.drawable.un;
			           if (mHour24==12 ) dizaineHeure=R.drawable.un;
			           if (mHour24==13 ) dizaineHeure=R.drawable.un;
			           if (mHour24==14 ) dizaineHeure=R.drawable.un;
			           if (mHour24==15 ) dizaineHeure=R.drawable.un; 
			           if (mHour24==16 ) dizaineHeure=R.drawable.un;
			           if (mHour24==17 ) dizaineHeure=R.drawable.un;
			           if (mHour24==18 ) dizaineHeure=R.drawable.un; 
			           if (mHour24==19 ) dizaineHeure=R.drawable.un; 
			           if (mHour24==20 ) dizaineHeure=R.drawable.deux; 
			           if (mHour24==21 ) dizaineHeure=R.drawable.deux;
			           if (mHour24==22 ) dizaineHeure=R.drawable.deux;
			           if (mHour24==23 ) dizaineHeure=R.drawable.deux;
			           if (mHour24==24 ) dizaineHeure=R.drawable.deux;

			         return dizaineHeure;

        }
	    
	    /**
	     * Returns the units digit of the hour as an image id. mAMPM is not refreshed here, so the
	     * AM/PM choice uses the value left by the previous time method; afficheDigital calls the
	     * hour-tens method first.
	     */
	    public static int metAjourWidgetheureUnite(Context context){
        	calendar = Calendar.getInstance(); 
            
            mHour= calendar.get(Calendar.HOUR);
            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
            if(format24==true ){
	            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
				ampm =0;
				}
				if(format24==false){
					mHour24 = (calendar.get(Calendar.HOUR) + 11) % 12 + 1;
					if(mAMPM==1){ampm=R.drawable.pm;}
					if(mAMPM==0){ampm=R.drawable.am;}
				}

                    positionSoleilLune();

                    // The units digit is mHour24 modulo 10: 14 gives quatre, 10 and 20 give zero,
                    // and a 12-hour value of 12 gives deux.
                    if (mHour24==0 ) uniteHeure=R.drawable.zero;
                    if (mHour24==1 ) uniteHeure=R.drawable.un;
                    if (mHour24==2 ) uniteHeure=R.drawable.deux;
                    if (mHour24==3 ) uniteHeure=R.drawable.trois;
                    if (mHour24==4 ) uniteHeure=R.drawable.quatre;
                    if (mHour24==5 ) uniteHeure=R.drawable.cinq;
                    if (mHour24==6 ) uniteHeure=R.drawable.six;
                    if (mHour24==7 ) uniteHeure=R.drawable.sept;
                    if (mHour24==8 ) uniteHeure=R.drawable.huit;
                    if (mHour24==9 ) uniteHeure=R.drawable.neuf;
                    if (mHour24==10 ) uniteHeure=R.drawable.zero;
                    if (mHour24==11 ) uniteHeure=R.drawable.un;
                    if (mHour24==12 ) uniteHeure=R.drawable.deux;
                    if (mHour24==13 ) uniteHeure=R.drawable.trois;
                    if (mHour24==14 ) uniteHeure=R.drawable.quatre;
                    if (mHour24==15 ) uniteHeure=R.drawable.cinq; 
                    if (mHour24==16 ) uniteHeure=R.drawable.six;
                    if (mHour24==17 ) uniteHeure=R.drawable.sept;
                    if (mHour24==18 ) uniteHeure=R.drawable.huit; 
                    if (mHour24==19 ) uniteHeure=R.drawable.neuf; 
                    if (mHour24==20 ) uniteHeure=R.drawable.zero; 
                    if (mHour24==21 ) uniteHeure=R.drawable.un;
                    if (mHour24==22 ) uniteHeure=R.drawable.deux;
                    if (mHour24==23 ) uniteHeure=R.drawable.trois;
                    if (mHour24==24 ) uniteHeure=R.drawable.quatre;
                    
                    return uniteHeure;
        }
		    
	    
        /**
         * Returns the tens digit of the minute as an image id; the result depends only on mMinute.
         * The hour fields and ampm are refreshed as side effects.
         */
        public static int metAjourWidgetTimeDizaineMinute(Context context){
        calendar = Calendar.getInstance(); 
        
        mHour= calendar.get(Calendar.HOUR);
        mHour24= calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        mAMPM = calendar.get(Calendar.AM_PM);
		if(format24==true ){
            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
			ampm =0;
			}
			if(format24==false){
				// In 12-hour mode mHour24 is left as the raw Calendar.HOUR value, 0 to 11. The
				// hour digits in afficheDigital are already computed by this point, so they are
				// not affected.
				mHour24 = calendar.get(Calendar.HOUR);
				if(mAMPM==1){ampm=R.drawable.pm;}
				if(mAMPM==0){ampm=R.drawable.am;}
			}
            
            positionSoleilLune();
       // The tens digit is minute / 10: 37 gives trois, 9 gives zero and 59 gives cinq.
       if (mMinute==0 ) dizaineminute=R.drawable.zero;
       if (mMinute==1 ) dizaineminute=R.drawable.zero;
       if (mMinute==2 ) dizaineminute=R.drawable.zero;
       if (mMinute==3 ) dizaineminute=R.drawable.zero;
       if (mMinute==4 ) dizaineminute=R.drawable.zero;
       if (mMinute==5 ) dizaineminute=R.drawable.zero;
       if (mMinute==6 ) dizaineminute=R.drawable.zero;
       if (mMinute==7 ) dizaineminute=R.drawable.zero;
       if (mMinute==8 ) dizaineminute=R.drawable.zero;
       if (mMinute==9 ) dizaineminute=R.drawable.zero;
       if (mMinute==10 ) dizaineminute=R.drawable.un;
       if (mMinute==11 ) dizaineminute=R.drawable.un;
       if (mMinute==12 ) dizaineminute=R.drawable.un;
       if (mMinute==13 ) dizaineminute=R.drawable.un;
       if (mMinute==14 ) dizaineminute=R.drawable.un;
       if (mMinute==15 ) dizaineminute=R.drawable.un; 
       if (mMinute==16 ) dizaineminute=R.drawable.un;
       if (mMinute==17 ) dizaineminute=R.drawable.un;
       if (mMinute==18 ) dizaineminute=R.drawable.un; 
       if (mMinute==19 ) dizaineminute=R.drawable.un; 
       if (mMinute==20 ) dizaineminute=R.drawable.deux; 
       if (mMinute==21 ) dizaineminute=R.drawable.deux;
       if (mMinute==22 ) dizaineminute=R.drawable.deux;
       if (mMinute==23 ) dizaineminute=R.drawable.deux;
       if (mMinute==24 ) dizaineminute=R.drawable.deux;
       if (mMinute==25 ) dizaineminute=R.drawable.deux;
       if (mMinute==26 ) dizaineminute=R.drawable.deux;
       if (mMinute==27 ) dizaineminute=R.drawable.deux;
       if (mMinute==28 ) dizaineminute=R.drawable.deux;
       if (mMinute==29 ) dizaineminute=R.drawable.deux;
       if (mMinute==30 ) dizaineminute=R.drawable.trois; 
       if (mMinute==31 ) dizaineminute=R.drawable.trois;
       if (mMinute==32 ) dizaineminute=R.drawable.trois;
       if (mMinute==33 ) dizaineminute=R.drawable.trois;
       if (mMinute==34 ) dizaineminute=R.drawable.trois;
       if (mMinute==35 ) dizaineminute=R.drawable.trois;
       if (mMinute==36 ) dizaineminute=R.drawable.trois;
       if (mMinute==37 ) dizaineminute=R.drawable.trois;
       if (mMinute==38 ) dizaineminute=R.drawable.trois;
       if (mMinute==39 ) dizaineminute=R.drawable.trois;
       if (mMinute==40 ) dizaineminute=R.drawable.quatre;
       if (mMinute==41 ) dizaineminute=R.drawable.quatre;
       if (mMinute==42 ) dizaineminute=R.drawable.quatre;
       if (mMinute==43 ) dizaineminute=R.drawable.quatre;
       if (mMinute==44 ) dizaineminute=R.drawable.quatre;
       if (mMinute==45 ) dizaineminute=R.drawable.quatre;
       if (mMinute==46 ) dizaineminute=R.drawable.quatre;
       if (mMinute==47 ) dizaineminute=R.drawable.quatre;
       if (mMinute==48 ) dizaineminute=R.drawable.quatre;
       if (mMinute==49 ) dizaineminute=R.drawable.quatre;
       if (mMinute==50 ) dizaineminute=R.drawable.cinq;
       if (mMinute==51 ) dizaineminute=R.drawable.cinq;
       if (mMinute==52 ) dizaineminute=R.drawable.cinq;
       if (mMinute==53 ) dizaineminute=R.drawable.cinq;
       if (mMinute==54 ) dizaineminute=R.drawable.cinq;
       if (mMinute==55 ) dizaineminute=R.drawable.cinq;
       if (mMinute==56 ) dizaineminute=R.drawable.cinq;
       if (mMinute==57 ) dizaineminute=R.drawable.cinq;
       if (mMinute==58 ) dizaineminute=R.drawable.cinq;
       if (mMinute==59 ) dizaineminute=R.drawable.cinq;
       
        return dizaineminute;}
        

        /**
         * Returns the units digit of the minute as an image id, with the same side effects on the
         * hour fields and ampm as the tens method.
         */
        public static int  metAjourWidgetTimeUniteMinute(Context context){
        calendar = Calendar.getInstance(); 
        
        mHour= calendar.get(Calendar.HOUR);
        mHour24= calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        mAMPM = calendar.get(Calendar.AM_PM);
		if(format24==true ){
            mHour24= calendar.get(Calendar.HOUR_OF_DAY);
			ampm =0;
			}
			if(format24==false){
				mHour24 = calendar.get(Calendar.HOUR);
				if(mAMPM==1){ampm=R.drawable.pm;}
				if(mAMPM==0){ampm=R.drawable.am;}
			}
            positionSoleilLune();
        // The units digit is minute % 10: 37 gives sept, 40 gives zero and 59 gives neuf.
        if (mMinute==0 ) uniteminute=R.drawable.zero;
if (mMinute==1 ) uniteminute=R.drawable.un;
if (mMinute==2 ) uniteminute=R.drawable.deux;
if (mMinute==3 ) uniteminute=R.drawable.trois;   
if (mMinute==4 ) uniteminute=R.drawable.quatre;  
if (mMinute==5 ) uniteminute=R.drawable.cinq;   
if (mMinute==6 ) uniteminute=R.drawable.six;  
if (mMinute==7 ) uniteminute=R.drawable.sept; 
if (mMinute==8 ) uniteminute=R.drawable.huit; 
if (mMinute==9 ) uniteminute=R.drawable.neuf; 

if (mMinute==10 ) uniteminute=R.drawable.zero;
if (mMinute==11 ) uniteminute=R.drawable.un;
if (mMinute==12 ) uniteminute=R.drawable.deux;
if (mMinute==13 ) uniteminute=R.drawable.trois;   
if (mMinute==14 ) uniteminute=R.drawable.quatre;  
if (mMinute==15 ) uniteminute=R.drawable.cinq;   
if (mMinute==16 ) uniteminute=R.drawable.six;  
if (mMinute==17 ) uniteminute=R.drawable.sept; 
if (mMinute==18 ) uniteminute=R.drawable.huit; 
if (mMinute==19 ) uniteminute=R.drawable.neuf; 

if (mMinute==20 ) uniteminute=R.drawable.zero;
if (mMinute==21 ) uniteminute=R.drawable.un;
if (mMinute==22 ) uniteminute=R.drawable.deux;
if (mMinute==23 ) uniteminute=R.drawable.trois;   
if (mMinute==24 ) uniteminute=R.drawable.quatre;  
if (mMinute==25 ) uniteminute=R.drawable.cinq;   
if (mMinute==26 ) uniteminute=R.drawable.six;  
if (mMinute==27 ) uniteminute=R.drawable.sept; 
if (mMinute==28 ) uniteminute=R.drawable.huit; 
if (mMinute==29 ) uniteminute=R.drawable.neuf; 

if (mMinute==30 ) uniteminute=R.drawable.zero;
if (mMinute==31 ) uniteminute=R.drawable.un;
if (mMinute==32 ) uniteminute=R.drawable.deux;
if (mMinute==33 ) uniteminute=R.drawable.trois;   
if (mMinute==34 ) uniteminute=R.drawable.quatre;  
if (mMinute==35 ) uniteminute=R.drawable.cinq;   
if (mMinute==36 ) uniteminute=R.drawable.six;  
if (mMinute==37 ) uniteminute=R.drawable.sept; 
if (mMinute==38 ) uniteminute=R.drawable.huit; 
if (mMinute==39 ) uniteminute=R.drawable.neuf; 

if (mMinute==40 ) uniteminute=R.drawable.zero;
if (mMinute==41 ) uniteminute=R.drawable.un;
if (mMinute==42 ) uniteminute=R.drawable.deux;
if (mMinute==43 ) uniteminute=R.drawable.trois;   
if (mMinute==44 ) uniteminute=R.drawable.quatre;  
if (mMinute==45 ) uniteminute=R.drawable.cinq;   
if (mMinute==46 ) uniteminute=R.drawable.six;  
if (mMinute==47 ) uniteminute=R.drawable.sept; 
if (mMinute==48 ) uniteminute=R.drawable.huit; 
if (mMinute==49 ) uniteminute=R.drawable.neuf; 

if (mMinute==50 ) uniteminute=R.drawable.zero;
if (mMinute==51 ) uniteminute=R.drawable.un;
if (mMinute==52 ) uniteminute=R.drawable.deux;
if (mMinute==53 ) uniteminute=R.drawable.trois;   
if (mMinute==54 ) uniteminute=R.drawable.quatre;  
if (mMinute==55 ) uniteminute=R.drawable.cinq;   
if (mMinute==56 ) uniteminute=R.drawable.six;  
if (mMinute==57 ) uniteminute=R.drawable.sept; 
if (mMinute==58 ) uniteminute=R.drawable.huit; 
if (mMinute==59 ) uniteminute=R.drawable.neuf; 
            
        return uniteminute;}
        
        
      /* Methode permettant d'ajuster la vue à l'heure actuelle
       * 
       */
        public static void metAjourWidgetTime(Context context){
        	
        			// Redraws the face named by vue at the time of the call.
        			vueaffichage(context);
        	
        }

		private static void vueaffichage(Context context) {
        // Each branch calls a view method that sets vue to its own number again, so the chosen
        // face stays the same; values other than 1 to 3 draw nothing.
        if(vue==1){
        	Vue1(context);
        	}
		
	if( vue==2){
		afficheAltimetre(context);
	}
	
    if( vue==3){
    	afficheDigital(context);
    }
		}


		/**
		 * Maps each listed condition code to a string resource id; codes not in the list return 0.
		 * afficheDigital passes the result straight to context.getString.
		 */
		private static int weatherCodeToTexMeteo(int  code) {
			int textmeteo =0;
			
        	switch(code){
        		
        		case 113: textmeteo = R.string.centtreize;
        		 	break; 
        		case 116: textmeteo = R.string.centseize;
        		
				break; 
        		case 119: textmeteo = R.string.centdixneuf;				
				break; 
        		case 122: textmeteo = R.string.centvingtdeux;				
				break; 
        		case 143: textmeteo = R.string.centquarantetrois;				
				break; 
        		case 176: textmeteo = R.string.centsoixanteseize;				
				break; 
        		case 179: textmeteo = R.string.centsoixantedixneuf;				
				break; 
        		case 182: textmeteo = R.string.centquatrevingtdeux;				
				break; 
        		case 185: textmeteo = R.string.centquatrevingtcinq;				
				break; 
        		case 200: textmeteo = R.string.deuxcent;				
				break; 
        		case 227: textmeteo = R.string.deuxcentvingtsept;				
				break; 
        		case 230: textmeteo = R.string.deuxcenttrente;				
				break; 
        		case 248: textmeteo = R.string.deuxcentquarantehuit;				
				break; 
        		case 260: textmeteo = R.string.deuxcentsoixante;				
				break; 
        		case 263: textmeteo = R.string.deuxcentsoixantetrois;				
				break; 
        		case 266: textmeteo = R.string.deuxcentsoixantesix;				
				break; 
        		case 281: textmeteo = R.string.deuxcentquatrevingtun;				
				break; 
        		case 284: textmeteo = R.string.deuxcentquatrevingtquatre;				
				break; 
        		case 293: textmeteo = R.string.deuxcentquatrevingttreize;				
				break; 
        		case 296: textmeteo = R.string.deuxcentquatrevingtseize;				
				break; 
        		case 299: textmeteo = R.string.deuxcentquatrevingtdixneuf;				
				break; 
        		case 302: textmeteo = R.string.troiscentdeux;				
				break; 
        		case 305: textmeteo = R.string.troiscentcinq;				
				break; 
        		case 308: textmeteo = R.string.troiscenthuit;				
				break; 
        		case 311: textmeteo = R.string.troiscentonze;				
				break; 
        		case 314: textmeteo = R.string.troiscentquatorze;				
				break; 
        		case 317: textmeteo = R.string.troiscentdixsept;				
				break; 
        		case 320: textmeteo = R.string.troiscentvingt;				
				break; 
        		case 323: textmeteo = R.string.troiscentvingttrois;				
				break; 
        		case 326: textmeteo = R.string.troiscentvingtsix;
				break; 
        		case 329: textmeteo = R.string.troiscentvingtneuf;				
				break; 
        		case 332: textmeteo = R.string.troiscenttrentedeux;				
				break; 
        		case 335: textmeteo = R.string.troiscenttrentecinq;				
				break; 
        		case 338: textmeteo = R.string.troiscenttrntehuit;				
				break; 
        		case 350: textmeteo = R.string.troiscentcinquante;				
				break; 
        		case 353: textmeteo = R.string.troiscentcinquantetrois;				
				break; 
        		case 356: textmeteo = R.string.troiscentcinquantesix;
				break; 
        		case 359: textmeteo = R.string.troiscentcinquanteneuf;				
				break; 
        		case 362: textmeteo = R.string.troiscentsoixantedeux;				
				break; 
        		case 365: textmeteo = R.string.troiscentsoixantecinq;				
				break; 
        		case 368: textmeteo = R.string.troiscentsoixantehuit;				
				break; 
        		case 371: textmeteo = R.string.troiscentsoixanteetonze;				
				break; 
        		case 374: textmeteo = R.string.troiscentsoixantequatorze;				
				break; 
        		case 377: textmeteo = R.string.troiscentsoixantedissept;				
				break; 
        		case 386: textmeteo = R.string.troiscentquatrevingtsix;				
				break; 
        		case 389: textmeteo = R.string.troiscentquatrevingtneuf;				
				break; 
        		case 392: textmeteo = R.string.troiscentquatrevingtdouze;				
				break; 
        		case 395: textmeteo = R.string.troiscentquatrevingtquinze;				
				break; 
        	
        	}
			return textmeteo;
		}
     
       
}
