/*
 * Opens the settings screen built from R.xml.preferences and asks Android to start
 * MyServiceRefresh each time the screen is created. When that service is already running,
 * startService only delivers another start request to it instead of creating a second instance.
 * onStop and onDestroy only delegate to the parent.
 */
package bratetia.widget.myweatherwatch;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;

public class Main extends PreferenceActivity
{
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Log.i("wmm", "Main ok");
    // The service is started before the preferences are added, so it is requested even if the
    // settings screen is closed at once.
    Intent MyIntentstart = new Intent(this, bratetia.widget.myweatherwatch.MyServiceRefresh.class);
    startService(MyIntentstart);
    addPreferencesFromResource(R.xml.preferences);

   
  }


  @Override
  protected void onStop()
  {
    super.onStop();

  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  
  
}
