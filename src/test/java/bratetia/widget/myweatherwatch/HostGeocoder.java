/*
 * Robolectric shadow that makes every Geocoder.getFromLocation answer with the shared static
 * address list, whatever the coordinates.
 */
package bratetia.widget.myweatherwatch;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoder: every Geocoder the app makes answers with the addresses the start or a test
 * gives.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
	static List<Address> addresses = new ArrayList<>();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// At most maxResults addresses come back, in a new list, so an empty list gives an empty
		// answer and callers never change the shared one.
		return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
	}

	@Resetter
	public static void reset() {
		addresses = new ArrayList<>();
	}
}
