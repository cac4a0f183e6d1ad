/*
 * Shows the stored latitude and longitude while a background thread refreshes them. onCreate
 * displays a progress dialog, starts a worker that registers GPS updates, reads the best
 * last-known location, saves it as string preferences, looks up its elevation and launches a
 * separate geocoding thread, and then calls affiche at once without waiting. Values written by the
 * worker therefore appear only the next time the screen is built. The coordinates are kept in
 * static fields shared by the worker, the geocoding thread and this activity. onPause, onStop and
 * onDestroy each refresh the widget through WidgetMedium.metAjourWidgetTime.
 */
package bratetia.widget.myweatherwatch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class InfosUser extends Activity
{
 // initialize variables
  private static double maLongitude;
  /**
   * Written by chercheLatLongitude on the worker thread and read by the geocoding thread; they
   * stay 0.0 until the first fix and keep their last values after that.
   */
  private static double maLatitude;
  private LocationManager locationManager;

	/**
	 * removeUpdates in onDestroy must receive this same instance to cancel what activeLocation
	 * registered.
	 */
	private MyLocationListener objlistener = new MyLocationListener();
	private String maLongitudeString;
	private String maLatitudeString;
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    
    super.onCreate(savedInstanceState);
    
    final ProgressDialog myProgressDialog;
  
    // An indeterminate spinner that the worker thread dismisses once its steps end, whether they
    // succeeded or threw.
    myProgressDialog = ProgressDialog.show(InfosUser.this, getText(R.string.wait),getText(R.string.loading), true);
    // Progress bar
    new Thread()
    {
        @Override
      public void run()
        {
          try
          {
            // Start lengthy operation
            activeLocation();
            // Runs before findLocation so the geocoder sees the newly read coordinates; when no
            // fix is found, the geocoder uses the previous static values instead.
            chercheLatLongitude();
            findLocation();
          }
          catch (Exception e)
          {
            // An exception from any step is logged, and the dismiss call after the catch still
            // runs.
            Log.e("mww", "InfosUser update error", e);
          }
          // Dismiss the Dialog
          myProgressDialog.dismiss();
        }
    }.start();
    // Runs right after the thread starts, so it usually logs the coordinates from before this
    // refresh.
    Log.i("mww","chercheLatLongitude() avant affiche  maLongitude="+ maLongitude+"  maLatitude="+maLatitude);
    // display the stored Latitude and Longitude
    affiche();
  }
  
 /**
  * Builds the view from preferences only, falling back to "10.0" for either coordinate never
  * saved; it does not read the static fields.
  */
 public void affiche() 
 {
 // get preferences
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    maLatitudeString = settings.getString("maLatitude", "10.0");
    maLongitudeString = settings.getString("maLongitude", "10.0");
    setContentView(R.layout.infosuser);
    // display values
    TextView  mlatitude = (TextView) findViewById(R.id.widget50);
    mlatitude.setText(R.string.latitude);
    TextView mlatitudeValeur = (TextView) findViewById(R.id.widget51);
    mlatitudeValeur.setText(maLatitudeString);
    TextView  mlongitude = (TextView) findViewById(R.id.widget52);
    mlongitude.setText(R.string.longitude);
    TextView   mlongitudeValeur = (TextView) findViewById(R.id.widget53);
    mlongitudeValeur.setText(maLongitudeString);
  }

  public void chercheLatLongitude()
  {
    // Without an active network nothing is read or stored.
    if (isNetworkAvailable(this))
    {
      Log.i("mww","chercheLatLongitude() reseau valide");
      LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      Criteria criteria = new Criteria();
      criteria.setAccuracy(Criteria.ACCURACY_FINE);
      criteria.setAltitudeRequired(false);
      criteria.setBearingRequired(false);
      criteria.setCostAllowed(true);
      criteria.setPowerRequirement(Criteria.POWER_LOW);
      // With enabledOnly set to true, null comes back when no provider that is turned on can be
      // used, which the next line treats as having no fix.
      String provider = locationManager.getBestProvider(criteria, true);
      Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);
      // Without a fix, the stored coordinates keep their previous values, as without a network.
      if (location == null) return;
      maLongitude = location.getLongitude();
      maLatitude = location.getLatitude();
      updatePreferencesDouble("maLongitude", maLongitude );
      updatePreferencesDouble("maLatitude", maLatitude );
      // Blocks this worker thread until the elevation request finishes, so the progress dialog
      // stays up for it.
      Elevation.chercheElevation(maLatitude, maLongitude, getApplicationContext());
       Log.i("mww","chercheLatLongitude() method  maLongitude="+maLongitude+"  maLatitude="+maLatitude);
    }
  }





/**
 * Update preferences
 * @param name preference name
 * @param value preference value
 */
 
  private void updatePreferencesDouble(String name, Double value) 
  {
	Log.i("mww","update preferences "+name+"=> "+value);
	// The autoboxed value is saved as text, e.g. 43.6 becomes "43.6", which is the form affiche
	// reads back with getString.
	String valeur=Double.toString(value);
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(name, valeur);
    editor.commit();
  }

 private void updatePreferencesString(String name, String value) 
  {
	Log.i("mww","update preferences "+name+"=> "+value);
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = settings.edit();
    editor.putString(name, value);
    editor.commit();
	
  }
  
  
  /**
   * Test Internet connexion network 
   * @param appcontext
   * @return boolean 
   */
  public static boolean isNetworkAvailable(Context appcontext)
  {
    // Stays false when there is no active network at all.
    boolean value = false;
    ConnectivityManager cm = (ConnectivityManager) appcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni != null)
    {
      value = ni.isAvailable();
    }
    return value;
  }


  /**
   * Geo segmentation (Calculate the area Address, city, country ) 
   */

private void findLocation()
    {
// Geocoding runs on its own thread, so the progress dialog is dismissed without waiting for it.
Thread thrd = new Thread() {
             private String monAdresse;
			private String maVille;
			private String monPays;
			private List<Address> myList;
        @Override
        public void run() {
            try {
            Log.i("mww","geocoder");
          Geocoder myLocation = new Geocoder(getApplicationContext(), Locale.getDefault());
          // Requests at most one address for the current static coordinates; an empty or null list
          // ends the thread without touching the preferences.
          myList = myLocation.getFromLocation(maLatitude, maLongitude, 1);
          if (myList == null || myList.isEmpty())
          {
            return;
          }
          // The first three address lines of that result are saved under the address, city and
          // country keys in that order.
          monAdresse =myList.get(0).getAddressLine(0);
          maVille =myList.get(0).getAddressLine(1);
          monPays =myList.get(0).getAddressLine(2);
          Log.i("mww","monAdresse= "+monAdresse);
          Log.i("mww","monAdresse= "+maVille);
          Log.i("mww","monAdresse= "+monPays);
          updatePreferencesString("monAdresse", monAdresse );
          updatePreferencesString("maVille", maVille );
          updatePreferencesString("monPays", monPays );
          } catch (IOException e) {
                    // A geocoder IOException is only printed, leaving the stored address values
                    // unchanged.
                    e.printStackTrace();
                }
        }
    };
		thrd.start();		
 }
    /**
     * GPS controls
     */
  private void activeLocation()
  {
    /*
     * use the LocationManager class to obtain GPS locations
     */
    LocationManager mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // minTime 0 and minDistance 0 request every update the GPS provider delivers. This worker thread
    // has no Looper, so the updates are delivered on the main one.
    mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, objlistener, Looper.getMainLooper());
  }


@Override
protected void onDestroy() 
{
	// The widget is refreshed at each of the three exit stages, so it picks up any coordinates the
	// worker saved.
	WidgetMedium.metAjourWidgetTime(this);
	((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(objlistener);
	super.onDestroy();
}

@Override
protected void onStop() 
{
	// Same refresh as in onDestroy, for when the activity only leaves view.
	WidgetMedium.metAjourWidgetTime(this);
	super.onStop();
}
@Override
protected void onPause() {    
	WidgetMedium.metAjourWidgetTime(this);
	super.onPause();
}
}
