/*
 * Location listener whose only work is logging each new position under the tag "mww"; it stores
 * nothing.
 */
package bratetia.widget.myweatherwatch;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

/**
 * Receives the GPS updates that InfosUser asks for; the fix itself is read back through
 * getLastKnownLocation.
 */
public class MyLocationListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
		Log.i("mww", "MyLocationListener nouvelle position " + location);
	}
}
