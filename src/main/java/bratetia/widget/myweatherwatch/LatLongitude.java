/*
 * Finds the device position for the refresh service, replacing its chercheLatLongitude with one
 * that reads last-known fixes only and starts no location updates. It begins with the network
 * provider's fix, switches to GPS when a network fix exists and GPS is enabled, and falls back to
 * the network fix if that GPS fix is missing. The chosen longitude, latitude, altitude and speed
 * are kept in public fields and logged; without a network or a fix, the fields keep their earlier
 * values, initially 43, 2, 0 and 0.
 */
package bratetia.widget.myweatherwatch;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class LatLongitude extends MyServiceRefresh
{

  public double maLongitude = 43;
  public double maLatitude = 2;
  public double monAltitude = 0;
  public float mySpeed = 0;

  private List<Address> myList = null;
  private String monAdresse = null;
  private String maVille = null;
  private String monPays = null;

  public void onCreate(Bundle icicle)
  {
    super.onCreate();
  }


  @Override
  public void chercheLatLongitude()
  {

    if (isNetworkAvailable(this))
    {
      Log.i("mww", "chercheLatLongitude() reseau valide");
      LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      Log.i("mww =", "locationManager= " + locationManager);
      // Trace: with a network fix and GPS enabled, the GPS fix replaces it and may be null; the
      // next check then re-reads the network fix. If the first network fix is null, the GPS branch
      // is skipped entirely.
      if (location != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
      {
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Log.i("GPS", "inactive");
      }
      if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
      {
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Log.i("GPS", "normal netwok");
      }
      // No fix from either provider returns here with every field unchanged.
      if (location == null) return;
      maLongitude = location.getLongitude();
      maLatitude = location.getLatitude();
      // Location reports altitude in meters and speed in meters per second.
      monAltitude = location.getAltitude();
      mySpeed = location.getSpeed();
      String toString = location.toString();
      Log.i("maLongitude", Double.toString(maLongitude));
      Log.i("maLatitude", Double.toString(maLatitude));
      Log.i("monAltitude", Double.toString(monAltitude));
      Log.i("mySpeed", Double.toString(mySpeed));
      Log.i("toString", toString);
    }
  }


  /**
   * Same test as InfosUser.isNetworkAvailable, with its result logged: false when no network is
   * active, otherwise whether the active one is available.
   */
  public static boolean isNetworkAvailable(Context appcontext)
  {
    boolean value = false;
    ConnectivityManager cm = (ConnectivityManager) appcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni != null)
    {
      value = ni.isAvailable();
    }
    Log.i("mww", "LatLoong isNetworkAvailable=" + value);

    return value;
  }


  @Override
   public void onDestroy()
  {
    super.onDestroy();
  }



}
