package bratetia.widget.myweatherwatch;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Every method writes one key to the application's default shared preferences, not to a file named
 * PREF_NAME. commit() writes synchronously on the calling thread. ""+text turns a null key into
 * "null".
 */
public class UpdatePreferences extends PreferenceActivity {
	
	public static final String PREF_NAME = "MyPrefsFile";
	
	public void updateDoublePreference(String text,double value)
	{
		String valeur;
		 // SharedPreferences has no double type, so the value is kept as a string that readers
		 // must parse back. For example, 48.85 is stored as "48.85".
		 valeur = Double.toString(value);
		// We need an editor object to make changes
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    SharedPreferences.Editor editor = settings.edit();
	    
	    Log.i("updateService","::"+text +" "+valeur);
	    editor.putString(""+text,valeur);
	 
	    
	    // Commit the edits!
	    editor.commit();
		
	}
	
	public void updateIntPreference(String text,int value)
	{
		Log.i("updateCervice", "int" + value);
		// We need an editor object to make changes
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    SharedPreferences.Editor editor = settings.edit();
	 
	    editor.putInt(""+ text, value);
	    
	    // Commit the edits!
	    editor.commit();
		
	}
	
	public void updateFloatPreference(String text,float value)
	{
		Log.i("updateCervice", "myfloat="+value);
		// We need an editor object to make changes
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putFloat(""+ text, value);
	 
	    // Commit the edits!
	    editor.commit();
		
	}
	
	public void updateStringPreference(String text,String value)
	{
		Log.i("updateCervice", "myfloat="+value);
		// We need an editor object to make changes
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putString(""+ text, value);
	 
	    // Commit the edits!
	    editor.commit();
		
	}
	
	public void updateBooleanPreference(String text, Boolean value)
	{
		Log.i("updateCervice", "myfloat="+value);
		// We need an editor object to make changes
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
	    SharedPreferences.Editor editor = settings.edit();
	    
	    // The Boolean is unboxed here, so a null value throws NullPointerException.
	    editor.putBoolean(""+ text, value);
	    
	    // Commit the edits!
	    editor.commit();
		
	}
	
}
