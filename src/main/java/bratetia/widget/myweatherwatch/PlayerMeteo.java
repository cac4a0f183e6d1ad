/*
 * Shows a weather screen built from values saved in the default shared preferences: one current
 * observation and three daily forecasts, held in static fields. onCreate loads those values first,
 * then fills the layout with day names, min/max temperatures, a text bulletin, the current
 * temperature and three tappable thumbnails that each open a detail activity. It then plays a
 * looping video. If an external-storage folder exists, the video is a file in it chosen by the
 * current weather code. Otherwise a dialog lets the user open a fixed search address or play a
 * bundled clip. The menu can start a refresh service, open the preferences screen or show credits.
 */
package bratetia.widget.myweatherwatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class PlayerMeteo extends Activity implements View.OnClickListener {
	
	private  TextView _tv = null;
	private String _moduleName ="PlayMedia";	
	VideoView vv = null;
	MediaController mc = null;
	/**
	 * Starts out as the bundled raw clip; affichevideo overwrites it before playback, so this
	 * initial value only matters if neither of its string cases matches.
	 */
	private String path = "android.resource://bratetia.widget.myweatherwatch/" + R.raw.centreize;
	
	/** Preferences */
	private static boolean celcius = true;
	
	/**
	 * Current-conditions values, filled by getPreferences. They are static, so every instance of
	 * this activity shares the last values read. Only temp_C and weatherCode are read by the
	 * display code here.
	 */
	private static String observation_time;
	private static String winddirection;
	private static int temp_C;
	private static int weatherCode;
	private static String  weatherDesc;
	private static int windspeedMiles;
	private static int windspeedKmph;
	private static int winddirDegree;
	private static String winddir16Point ;
	private static String precipMM ;
	private static int humidity ;
	private static int pressure;
	private static int cloudcover ;
	private static String date ;
	private static int tempMaxC ;
	private static int tempMaxF ;
	private static int tempMinC ;
	private static int tempMinF ;
	
	/**
	 * Forecast values for the left thumbnail, filled by getPreferences. weatherCode_J1 also drives
	 * the text bulletin.
	 */
	private static int temp_C_J1;
	private static int weatherCode_J1;
	private static String  weatherDesc_J1;
	private static String  winddirection_J1;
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
	
	/**
	 * Forecast values for the centre thumbnail. The key names for winddirDegree_J2s and date_J2s
	 * carry the same trailing "s" as the fields.
	 */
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
	 * Forecast values for the right thumbnail.
	 */
	private static int temp_C_J3;
	private static int weatherCode_J3;
	private static String  weatherDesc_J3;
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
	 * Country and city shown together as "city, country" in the location label; both default to an
	 * empty string when the key is absent.
	 */
	private static String monPays;
	private static String maVille;
	
	/**
	 * Scratch holder for weatherCodeToDrawable's result. A code with no match keeps whatever value
	 * was last stored here.
	 */
	private int vignetteDrawable;
	private String StringJour;
	private String StringJour1;
	private String StringJour2;
	private String miniMaxi1;
	private String miniMaxi2;
	private String miniMaxi3;
	private String temp;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters. getPreferences must fill the static fields before any display
		// helper reads them, and setContentView must run before the helpers call findViewById,
		// which would otherwise return null.
		super.onCreate(savedInstanceState);
		
		
		//recuperer les preferences dans le layout	 
        getPreferences(getApplicationContext());
        
		Calendar c = Calendar.getInstance();
		 int jourActuel =	c.get(Calendar.DAY_OF_WEEK);
		 // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the +1 and +2 offsets reach at
		 // most 9. StringJourDeChaqueVignette maps 8 and 9 back to Sunday and Monday to cover that
		 // range.
		 StringJour = StringJourDeChaqueVignette(c.get(Calendar.DAY_OF_WEEK));
		 StringJour1 = StringJourDeChaqueVignette(c.get(Calendar.DAY_OF_WEEK)+1);
		 StringJour2 = StringJourDeChaqueVignette(c.get(Calendar.DAY_OF_WEEK)+2);
		 
		 Log.i("","jour StringJour="+StringJour+" StringJour1="+StringJour1+" StringJour2="+StringJour2);
		
		// Without this layout, every findViewById call in the helpers below would fail.
		setContentView(R.layout.playermeteo);
		
		getDays();
		getMiniMaxi();
		getBuletinMeteo();
		getTemperature();
		
		TextView mylocation =(TextView)findViewById(R.id.lieu);
		mylocation.setText(maVille+", "+monPays);
		
		// Runs after getPreferences, because the thumbnail images and detail links depend on the
		// three forecast weather codes.
		imagesVignettesClick();
			
		// on verifie si le dossier existe 	
		try {
			// The presence of this folder alone decides the path. It plays a per-code file from
			// the folder, or asks the user through alertDialog. Any exception thrown here is
			// swallowed silently, so no video and no dialog appear.
			File f = new File (Environment.getExternalStorageDirectory()+ "/myweatherwatch_animation");
			if (f.isDirectory()){
				Log.i("","file.exists oui");		
				
				//le dossier existe
				
				// on lance la video chargee
				affichevideo("telechargement");
				
			}
			else {
				Log.i("","file.exists non");
				//si le dossier n'existe pas on lance l'alert Dialog
				alertDialog();
			}
		}  catch (Exception ex) {
			
		}

    }	    
	
	 /**
	  * Builds and shows a two-button dialog. The positive button fires an ACTION_VIEW intent on a
	  * fixed search address. The negative button falls back to the bundled clip via
	  * affichevideo("pasdetelechargement").
	  */
	 private void alertDialog (){
		   AlertDialog.Builder ad = new AlertDialog.Builder(this);
		   ad.setIcon(R.drawable.icon);
		   ad.setTitle(R.string.titretelechargement);
			ad.setMessage(R.string.telechargeranim);
			ad.setPositiveButton(R.string.boutonoui,
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					 Log.i("","telecharge oui");
					 // The intent is resolved by whatever installed app handles that address;
					 // startActivity throws if none does, and nothing here catches that.
					 Intent tozemarket = new Intent(android.content.Intent.ACTION_VIEW,
							    Uri.parse("http://market.android.com/search?q=bratetia.widget.myweatherwatch.animation"));
							startActivity(tozemarket);
				}
			});
			
			ad.setNegativeButton(R.string.boutonon,
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {
					  affichevideo("pasdetelechargement");
				}
			});
			ad.show();
		}
	
/**
 * The telecharge argument picks the video source. "pasdetelechargement" selects the bundled raw
 * clip. "telechargement" selects the external-storage file that weathercodeToSdCardFile gives for
 * the current weatherCode. Any other string keeps the current path.
 */
private void affichevideo(String telecharge){

	try{
		
		if (telecharge.equals("pasdetelechargement")){
			 
			 path = "android.resource://bratetia.widget.myweatherwatch/" + R.raw.centreize;
		}
		if (telecharge.equals("telechargement")){
			 
			 Log.i("","playervideo weatherCode="+weatherCode);
			 // This uses weatherCode from the current conditions, not the first forecast code
			 // shown in the bulletin. A code that weathercodeToSdCardFile does not list yields an
			 // empty file name, so the path stops at the folder itself.
			 path=Environment.getExternalStorageDirectory()+ "/myweatherwatch_animation/"+weathercodeToSdCardFile(weatherCode);

     		 
		}	
		    
        vv = (VideoView) findViewById(R.id.VideoView);
 		// The controller is created and enabled but never attached to the VideoView with
 		// setMediaController, so no playback controls appear.
 		mc = new MediaController(this);
        mc.setEnabled(true);       
 		mc.findFocus();
       // Any exception that PlayMedia rethrows lands in the outer catch below and is only logged.
       // The completion listener is then never set.
       PlayMedia(vv, path);
        
      
       // Looping is done by hand: on completion, playback seeks back to 0 and starts again. Errors
       // from the restart are logged and playback stops.
       vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        
	        @Override
	        public void onCompletion(MediaPlayer arg0) {
	          
	          try {
	              Log.i("debug", "MediaPlayer seek to 0...");
	              arg0.seekTo(0); 
	        	  Log.i("debug", "MediaPlayer start...");
	        	  arg0.start();	        	 
	        	  Log.i("debug", "MediaPlayer started");}
	          catch (Exception ex) {
	        		Log.e("debug", "MediaPlayer error: " + ex.toString());
	          }
	        }
	        });
    } catch (Exception ex) {
    	Log.e("debug", "BUG" + ex.toString());
    }
}
/**
 * Maps a weather code to a video file name inside the animation folder. Each known code has its
 * own fixed name. Because the tests are separate ifs on distinct values, at most one matches; any
 * other code, including the defaults 12 and 30, returns "".
 */
public String weathercodeToSdCardFile(int code){
	
	String stringcode = "";

if (code==113){
	stringcode = "centtreize.3gp";
	}
if (code==116){
stringcode = "centseize.3gp";
}
if (code==119){
	stringcode = "centdixneuf.3gp";
}
if (code==122){
	stringcode = "centvingttdeux.3gp";
}
if (code==143){
	stringcode = "centquarantetrois.3gp";
}
if (code==176){
	stringcode = "centsoixanteseize.3gp";
}
if (code==179){
	stringcode = "centsoixantedixneuf.3gp";
}
if (code==182){
	stringcode = "centquatrevingtdeux.3gp";
}
if (code==185){
	stringcode = "centquatrevingtcinq.3gp";
}
if (code==200){
	stringcode = "deuxcents.3gp";
}
if (code==227){
	stringcode = "deuxcentvingtsept.3gp";
}
if (code==230){
	stringcode = "deuxcenttrente.3gp";
}
if (code==248){
	stringcode = "deuxcentquarenthuit.3gp";
}
if (code==260){
	stringcode = "deuxcentsoixante.3gp";
}
if (code==263){
	stringcode = "deuxcentsoixantetrois.3gp";
}
if (code==266){
	stringcode = "deuxcentsoixantesix.3gp";
}
if (code==281){
	stringcode = "deuxcentquatrevingtun.3gp";
}
if (code==284){
	stringcode = "deuxcentquatrevingtquatre.3gp";
}
if (code==293){
	stringcode = "deuxcentquatrevingttreize.3gp";
}
if (code==296){
	stringcode = "deuxcentquatrevingtseize.3gp";
}
if (code==299){
	stringcode = "deuxcentquatrevingtdixneuf.3gp";
}
if (code==302){
	stringcode = "troiscentdeux.3gp";
}
if (code==305){
	stringcode = "troiscentcinq.3gp";
}
if (code==308){
	stringcode = "troiscenthuit.3gp";
}
if (code==311){
	stringcode = "troiscentonze.3gp";
}
if (code==314){
	stringcode = "troiscentquatorze.3gp";
}
if (code==317){
	stringcode = "troiscentdixsept.3gp";
}
if (code==320){
	stringcode = "troiscentvingt.3gp";
}
if (code==323){
	stringcode = "troiscentvingttrois.3gp";
}
if (code==326){
	stringcode = "troiscentvingtsix.3gp";
}
if (code==329){
	stringcode = "troiscentvingttneuf.3gp";
}
if (code==332){
	stringcode = "troiscenttrentedeux.3gp";
}
if (code==335){
	stringcode = "troiscenttrentecinq.3gp";
}
if (code==338){
	stringcode = "troiscenttrentehuit.3gp";
}
if (code==350){
	stringcode = "troiscentcinquante.3gp";
}
if (code==353){
	stringcode = "troiscentcinquantetrois.3gp";
}
if (code==356){
	stringcode = "troiscentcinquantesix.3gp";
}
if (code==359){
	stringcode = "troiscentcinquanteneuf.3gp";
}
if (code==362){
	stringcode = "troiscentsoixantedeux.3gp";
}
if (code==365){
	stringcode = "troiscentsoixantecinq.3gp";
}
if (code==368){
	stringcode = "troiscentsoixantehuit.3gp";
}
if (code==371){
	stringcode = "troiscentsoixanteetonze.3gp";
}
if (code==374){
	stringcode = "troiscentsoixantequatorze.3gp";
}
if (code==377){
	stringcode = "troiscentsoixantedixsept.3gp";
}
if (code==386){
	stringcode = "troiscentquatrevingtsix.3gp";
}
if (code==389){
	stringcode = "troiscentquatrevingtneuf.3gp";
}
if (code==392){
	stringcode = "troiscentquatrevingtdouze.3gp";
}
if (code==395){
	stringcode = "troiscentquatrevingtquinze.3gp";
}




// Still "" when none of the listed codes matched.
return stringcode;
		
	}
	
	/**
	 * Downloads fileURL + fileName (a plain string join, so fileURL needs its trailing separator).
	 * The file goes into the animation folder, which is created if missing, under the same
	 * fileName. Errors are logged and both streams closed; no exception reaches the caller.
	 */
	public void downloadFile(String fileURL, String fileName) {
        Log.i("","file.exists DownloadFile");
        InputStream is = null;
        FileOutputStream fos = null;
		try {
            URL url = new URL(fileURL+fileName);
            
            // This first connection is used only to read the content length. openStream below
            // opens a separate connection for the data itself.
            URLConnection conexion = url.openConnection();
            conexion.connect();
            
            // getContentLength returns -1 when the server sends no length; the progress division
            // below uses this value as its divisor.
            int lenghtOfFile = conexion.getContentLength();
            
            is = url.openStream();
            File testDirectory = new File(Environment.getExternalStorageDirectory()+ "/myweatherwatch_animation");
            if (!testDirectory.exists()) { 
			    testDirectory.mkdir(); 
			}     
            fos = new FileOutputStream(testDirectory+"/"+fileName);
            byte data[] = new byte[1024];

            long total = 0;
            int progress = 0;
            
            int count=0;
            // Copies in chunks of up to 1024 bytes. read returns -1 at end of stream and otherwise
            // the number of bytes filled, and only that many bytes are written.
            while ((count = is.read(data)) != -1) {
                
                total += count;
                // The cast binds to total before the multiplication. For 51200 of 102400 bytes:
                // 51200*100/102400 = 50. progress records only values that are multiples of ten.
                int progress_temp = (int)total*100/lenghtOfFile;
                if (progress_temp % 10 == 0 && progress != progress_temp){
                        progress = progress_temp;
                }
                fos.write(data, 0, count); 
    	    
            }
            is.close();
            fos.close();
            
    } catch (Exception e) {
    	
        Log.d("Downloader", "downloadFile error", e);
        // Closes whichever streams were opened before the failure, ignoring errors from close.
        try { if (is != null) is.close(); if (fos != null) fos.close(); } catch (Exception ignored) { }
    }	
}
    /**
     * Sets the path, takes focus and starts playback on the given view. Exceptions are rethrown
     * unchanged, so the caller decides how to handle them.
     */
    public void PlayMedia(VideoView vv, String path) throws Exception {	
		    try {	
		      Log.i("debug", "set video path...");
		      vv.setVideoPath(path);	
		      Log.i("debug", "set request focus...");
		      vv.requestFocus();	
		      Log.i("debug", "show context menu...");
		      vv.showContextMenu();	
		      Log.i("debug", "start...");
		      vv.start();	
		      
		    } catch (Exception ex) 	{throw ex;}
   	}
	
	/**
	 * Turns a Calendar DAY_OF_WEEK value into a localized day name. Values 1 to 7 map Sunday
	 * through Saturday, and 8 and 9 wrap to Sunday and Monday for the +1/+2 offsets in onCreate.
	 * Example: on Saturday (7), the offsets give 8 and 9, which are Sunday and Monday. Any other
	 * value returns null.
	 */
	private String StringJourDeChaqueVignette(int day){
		
		String StringJour=null ;
		if (day==1){
			 StringJour = getString(R.string.sunday);
		}
		if (day==2){
			 StringJour = getString(R.string.monday);
		}
		if (day==3){
			StringJour = getString(R.string.tuesday);
		}
   		if (day==4){
   			StringJour = getString(R.string.wednesday);
   		}
   		if (day==5){
   			StringJour = getString(R.string.thursday);
   		}
		if (day==6){
			StringJour = getString(R.string.friday);
		}
		if (day==7){
			StringJour = getString(R.string.saturday);
		}
		if (day==8){
			 StringJour = getString(R.string.sunday);
		}
		if (day==9){
			 StringJour = getString(R.string.monday);
		}
		return StringJour;
		
	}
	/**
	 * Writes the three day names computed in onCreate into the three day labels. Those names must
	 * already be set before this runs.
	 */
	private void getDays() {
		
		TextView jourText = (TextView)findViewById(R.id.jour);
		jourText.setText(StringJour);
		
		TextView jourText1 = (TextView)findViewById(R.id.jour2);
		jourText1.setText(StringJour1);
		
		TextView jourText2 = (TextView)findViewById(R.id.jour3);
		jourText2.setText(StringJour2);
		
		
	}
	
	/**
	 * Reads every saved weather value into the static fields. Each missing key takes the default
	 * written beside it. The method is static and writes only static state, so calling it again
	 * overwrites what every instance sees.
	 */
	private static void getPreferences(Context context){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// This flag selects Celsius or Fahrenheit in getMiniMaxi and getTemperature.
		celcius = settings.getBoolean("celcius", true);
		observation_time =settings.getString("observation_time","11:12 AM");
		winddirection = settings.getString("winddirection","SSW"); 
		temp_C = settings.getInt("temp_C", 15);
		weatherCode = settings.getInt("weatherCode", 116);
		weatherDesc = settings.getString("weatherDesc","Sunny");
		windspeedMiles = settings.getInt("windspeedMiles",8);
		windspeedKmph = settings.getInt("windspeedKmph",13); 
		winddirDegree = settings.getInt("winddirDegree",147);
		winddir16Point = settings.getString("winddir16Point","S");
		precipMM = settings.getString("precipMM","1.7");
		humidity = settings.getInt("humidity",78);
		pressure = settings.getInt("pressure",1017);
		cloudcover = settings.getInt("cloudcover",75);
		date = settings.getString("date","2011-05-14");
		tempMaxC = settings.getInt("tempMaxC", 21); 
		tempMaxF = settings.getInt("tempMaxF",21);
		tempMinC = settings.getInt("tempMinC",11);
		tempMinF = settings.getInt("tempMinF",52);
		//vignette1
		temp_C_J1 = settings.getInt("temp_C_J1",52);
		weatherCode_J1 = settings.getInt("weatherCode_J1",113);
		weatherDesc_J1 = settings.getString("weatherDesc_J1", "113");
		Log.i("", " player weatherDesc_J1 ="+weatherDesc_J1);
		winddirection_J1 =settings.getString("winddirection_J1","SSW");
		windspeedMiles_J1 = settings.getInt("windspeedMiles_J1",12);
		windspeedKmph_J1 = settings.getInt("windspeedKmph_J1",12);
		winddirDegree_J1 = settings.getInt("winddirDegree_J1",12);
		winddir16Point_J1 = settings.getString("winddir16Point_J1","10");
		precipMM_J1 = settings.getString("precipMM_J1","1.7");
		humidity_J1 = settings.getInt("humidity_J1",12);
		visibility_J1 = settings.getInt("visibility_J1",12);
		pressure_J1 = settings.getInt("pressure_J1",12);
		cloudcover_J1 = settings.getInt("cloudcover_J1",12);
		date_J1 = settings.getString("date_J1", "11:12 AM");
		tempMaxC_J1 =settings.getInt("tempMaxC_J1", 12);
		tempMaxF_J1 =settings.getInt("tempMaxF_J1", 12);
		tempMinC_J1 =settings.getInt("tempMinC_J1", 12);
		tempMinF_J1 =settings.getInt("tempMinF_J1", 12);
		//vignette2
		temp_C_J2 = settings.getInt("temp_C_J2",12); 
		weatherCode_J2 = settings.getInt("weatherCode_J2",12);
		weatherDesc_J2 = settings.getString("weatherDesc_J2","Sunny");
		winddirection_J2 = settings.getString("winddirection_J2","S"); 
		windspeedMiles_J2 = settings.getInt("windspeedMiles_J2",12); 
		windspeedKmph_J2 = settings.getInt("windspeedKmph_J2",12); 
		winddirDegree_J2s = settings.getInt("winddirDegree_J2s",12); 
		winddir16Point_J2 = settings.getString("winddir16Point_J2","10"); 
		precipMM_J2 = settings.getString("precipMM_J2","20"); 
		humidity_J2 = settings.getInt("humidity_J2",12);
		visibility_J2 = settings.getInt("visibility_J2",30); 
		pressure_J2 = settings.getInt("pressure_J2",30); 
		cloudcover_J2 = settings.getInt("cloudcover_J2",30); 
		date_J2s = settings.getString("date_J2s","20"); 
		tempMaxC_J2 = settings.getInt("tempMaxC_J2",30); 
		tempMaxF_J2 = settings.getInt("tempMaxF_J2",30);
		tempMinC_J2 = settings.getInt("tempMinC_J2",30);
		tempMinF_J2 = settings.getInt("tempMinF_J2",30); 
        //vignette3
		temp_C_J3 = settings.getInt("temp_C_J3",30);
		weatherCode_J3 = settings.getInt("weatherCode_J3",30);
		weatherDesc_J3 = settings.getString("weatherDesc_J3","sunny"); 
		winddirection_J3 = settings.getString("winddirection_J3","S");
		windspeedMiles_J3 = settings.getInt("windspeedMiles_J3",30); 
		windspeedKmph_J3 = settings.getInt("windspeedKmph_J3",30); 
		winddirDegree_J3 = settings.getInt("winddirDegree_J3",30);
		winddir16Point_J3 = settings.getString("winddir16Point_J3","S");
		precipMM_J3 = settings.getString("precipMM_J3","1.3");
		humidity_J3 = settings.getInt("humidity_J3",30); 
		visibility_J3 = settings.getInt("visibility_J3",30);
		pressure_J3 = settings.getInt("pressure_J3",30); 
		cloudcover_J3 = settings.getInt("cloudcover_J3",30);
		date_J3 = settings.getString("date_J3","");
		tempMaxC_J3 = settings.getInt("tempMaxC_J3",30);
		tempMaxF_J3 = settings.getInt("tempMaxF_J3",30);
		tempMinC_J3 = settings.getInt("tempMinC_J3",30);
		tempMinF_J3 = settings.getInt("tempMinF_J3",30); 
		
		maVille = settings.getString("maVille","");
		monPays = settings.getString("monPays","");

}
	/**
	 * Builds a "min°/max" label for each of the three thumbnails. In Celsius it reads the C fields
	 * and appends "°C"; otherwise it reads the F fields with no unit suffix. Example with the J1
	 * Celsius defaults: "12°/12°C".
	 */
	private void getMiniMaxi(){
		//Affichage vignette gauche
		TextView d = (TextView) findViewById(R.id.degre);
	    if (celcius){
	    	miniMaxi1 = tempMinC_J1+"°/"+tempMaxC_J1+"°C"; 
	    }
	    if (!celcius){
	    	miniMaxi1 = tempMinF_J1+"°/"+tempMaxF_J1;
	    }
	    d.setText(miniMaxi1);
		//Affichage vignette centre
	    TextView d2 = (TextView) findViewById(R.id.degre2);
	    if (celcius){
	    	miniMaxi2 = tempMinC_J2+"°/"+tempMaxC_J2+"°C"; 
	    }
	    if (!celcius){
	    	miniMaxi2 = tempMinF_J2+"°/"+tempMaxF_J2;
	    }
	    d2.setText(miniMaxi2);
	  //Affichage vignette droite
	    TextView d3 = (TextView) findViewById(R.id.degre3);
	    if (celcius){
	    	miniMaxi3 = tempMinC_J3+"°/"+tempMaxC_J3+"°C"; 
	    }
	    if (!celcius){
	    	miniMaxi3 = tempMinF_J3+"°/"+tempMaxF_J3;
	    }
	    d3.setText(miniMaxi3);
		
	}
	/**
	 * Maps a weather code to a string resource id for the bulletin text. Codes without a case
	 * return 0.
	 */
	private static int weatherCodeToTexMeteo(int code){
		int textmeteo=0;
		
			switch (code) {
		     case 113: textmeteo = R.string.centtreize;
		               break;
		     case 116: textmeteo = R.string.centseize;
		               break;
		     case 119:  textmeteo = R.string.centdixneuf;
		   	           break;
		     case 122:  textmeteo = R.string.centvingtdeux;
	               break;
		     case 143:  textmeteo = R.string.centquarantetrois;
	               break;
		     case 176:  textmeteo = R.string.centsoixanteseize;
	               break;
		     case 179:  textmeteo = R.string.centsoixantedixneuf;
	               break;
		     case 182:  textmeteo = R.string.centquatrevingtdeux;
	               break;
		     case 185:  textmeteo = R.string.centquatrevingtcinq;
	               break;
		     case 200:  textmeteo = R.string.deuxcent;
	               break;
		     case 227:  textmeteo = R.string.deuxcentvingtsept;
	               break;
		     case 230:  textmeteo = R.string.deuxcenttrente;
	               break;
		     case 248:  textmeteo = R.string.deuxcentquarantehuit;
	               break;
		     case 260:  textmeteo = R.string.deuxcentsoixante;
	               break;
		     case 263:  textmeteo = R.string.deuxcentsoixantetrois;
	               break;
		     case 266:  textmeteo = R.string.deuxcentsoixantesix;
	               break;
		     case 281:  textmeteo = R.string.deuxcentquatrevingtun;
	               break;
		     case 284:  textmeteo = R.string.deuxcentquatrevingtquatre;
	               break;
		     case 293:  textmeteo = R.string.deuxcentquatrevingttreize;
	               break;
		     case 296:  textmeteo = R.string.deuxcentquatrevingtseize;
	               break;
		     case 299:  textmeteo = R.string.deuxcentquatrevingtdixneuf;
	               break;
		     case 302:  textmeteo = R.string.troiscentdeux;
	               break;
		     case 305:  textmeteo = R.string.troiscentcinq;
	               break;
		     case 308:  textmeteo = R.string.troiscenthuit;
	               break;
		     case 311:  textmeteo = R.string.troiscentonze;
	               break;
		     case 314:  textmeteo = R.string.troiscentquatorze;
	               break;
		     case 317:  textmeteo = R.string.troiscentdixsept;
	               break;
		     case 320:  textmeteo = R.string.troiscentvingt;
	               break;
		     case 323:  textmeteo = R.string.troiscentvingttrois;
	               break;
		     case 326:  textmeteo = R.string.troiscentvingtsix;
	               break;
		     case 329:  textmeteo = R.string.troiscentvingtneuf;
	               break;
		     case 332:  textmeteo = R.string.troiscenttrentedeux;
	               break;
		     case 335:  textmeteo = R.string.troiscenttrentecinq;
	               break;
		     case 338:  textmeteo = R.string.troiscenttrntehuit;
	               break;
		     case 350:  textmeteo = R.string.troiscentcinquante;
	               break;
		     case 353:  textmeteo = R.string.troiscentcinquantetrois;
	               break;
		     case 356:  textmeteo = R.string.troiscentcinquantesix;
	               break;
		     case 359:  textmeteo = R.string.troiscentcinquanteneuf;
	               break;
		     case 362:  textmeteo = R.string.troiscentsoixantedeux;
	               break;
		     case 365:  textmeteo = R.string.troiscentsoixantecinq;
	               break;
		     case 368:  textmeteo = R.string.troiscentsoixantehuit;
	               break;
		     case 371:  textmeteo = R.string.troiscentsoixanteetonze;
	               break;
		     case 374:  textmeteo = R.string.troiscentsoixantequatorze;
	               break;
		     case 377:  textmeteo = R.string.troiscentsoixantedissept;
	               break;
		     case 386:  textmeteo = R.string.troiscentquatrevingtsix;
	               break;
		     case 389:  textmeteo = R.string.troiscentquatrevingtneuf;
	               break;
		     case 392:  textmeteo = R.string.troiscentquatrevingtdouze;
	               break;
		     case 395:  textmeteo = R.string.troiscentquatrevingtquinze;
	               break;

		     default: break;       
		 }
		return textmeteo;
	}
	/**
	 * The bulletin text comes from the first forecast's code (weatherCode_J1), not from the
	 * current conditions. With weatherCode_J1's default of 113, the text is the resource for 113.
	 */
	private void getBuletinMeteo() {
		TextView blablaMeteo = (TextView)findViewById(R.id.blablameteo2);
		// setText(int) looks up the resource id, so a 0 from an unmatched code would fail the
		// lookup here.
		blablaMeteo.setText(weatherCodeToTexMeteo(weatherCode_J1));
	}

    /**
     * Uses float arithmetic and truncates toward zero. Example: 52 gives 5/9 * 20 = 11.11, then
     * 11.
     */
    public static int fahrenheitToCelsius(int tFahrenheit) {
            return (int)(5.0f / 9.0f * (tFahrenheit - 32));
    }

    /**
     * Truncates the float result. Example: the default 15 °C gives 1.8 * 15 + 32 = 59.
     */
    public static int celsiusToFahrenheit(int tCelsius) {
            return (int)(9.0f / 5.0f * tCelsius + 32);
    }

    /**
     * Converts km to miles by the fixed factor, truncating. Example: 13 gives 8.07..., then 8.
     */
    public static int kmToMph(int km) {
            return (int)(0.6213712f * km);
    }
  /**
   * Shows the current temperature. In Fahrenheit it converts temp_C rather than reading a stored
   * Fahrenheit value. Example: the default 15 shows "59°F".
   */
  private void getTemperature(){
	 
	  TextView t = (TextView) findViewById(R.id.big_temp);
	  if (celcius){
		  temp=temp_C+"°C";
	  }
	  if (!celcius){
		  temp=celsiusToFahrenheit(temp_C)+"°F";
	  }
	  t.setText(temp);
  }
  /**
   * Maps a weather code to a drawable id for a thumbnail and stores it in vignetteDrawable. An
   * unmatched code changes nothing, so the call returns the id from the previous call, or 0 if
   * there was none. The call order in imagesVignettesClick (J1, J2, J3) therefore matters.
   */
  private int weatherCodeToDrawable(int code){
	
	  if (code ==113){
	    	vignetteDrawable = R.drawable.centtreize;}
	    if (code ==116){
	    	vignetteDrawable = R.drawable.centseize;}
	    if (code ==119){
	    	vignetteDrawable = R.drawable.centdixneuf;}
	    if (code ==122){
	    	vignetteDrawable = R.drawable.centvingtdeux;}
	  	    if (code ==143){
	    	vignetteDrawable = R.drawable.centquarantetrois;}
	  	    if (code ==176){
	    	vignetteDrawable = R.drawable.centsoixanteseize;}
	  	    if (code ==179){
		    	vignetteDrawable = R.drawable.centsoixantedixneuf;}
	  	    if (code ==182){
		    	vignetteDrawable = R.drawable.centqutrevingtdeux;}
	  	    if (code ==185){
		    	vignetteDrawable = R.drawable.centquatrevingtcinq;}
	  	    if (code ==200){
		    	vignetteDrawable = R.drawable.deuxcent;}
	  	    if (code ==227){
		    	vignetteDrawable = R.drawable.deuxcentvingtsept;}
	  	    if (code ==230){
		    	vignetteDrawable = R.drawable.deuxcenttrente;}
	  	    if (code ==248){
		    	vignetteDrawable = R.drawable.deuxcentquarantehuit;}
	  	    if (code ==260){
		    	vignetteDrawable = R.drawable.deuxcentsoixante;}
	  	    if (code ==263){
		    	vignetteDrawable = R.drawable.deuxcentsoixantetrois;}
	  	    if (code ==266){
		    	vignetteDrawable = R.drawable.deuxcentsoixantesix;}
	  	    if (code ==281){
		    	vignetteDrawable = R.drawable.deuxcentquatrevingtun;}
	  	    if (code ==284){
		    	vignetteDrawable = R.drawable.deuxcentquatrevingtquatre;}
	  	    if (code ==293){
		    	vignetteDrawable = R.drawable.deuxcentqutrevingttreize;}
	  	    if (code ==296){
		    	vignetteDrawable = R.drawable.deuxcentqatrevingtseize;}
	  	    if (code ==299){
		    	vignetteDrawable = R.drawable.deuxcentquatrevingtdixneuf;}
	  	    if (code ==302){
		    	vignetteDrawable = R.drawable.troiscentdeux;}
	  	    if (code ==305){
		    	vignetteDrawable = R.drawable.troiscentcinq;}
	  	    if (code ==308){
		    	vignetteDrawable = R.drawable.troiscenthuit;}
	  	    if (code ==311){
		    	vignetteDrawable = R.drawable.troiscentonze;}
	  	    if (code ==314){
		    	vignetteDrawable = R.drawable.troiscentquatorze;}
	  	    if (code ==317){
		    	vignetteDrawable = R.drawable.troiscentdixsept;}
	  	    if (code ==320){
		    	vignetteDrawable = R.drawable.troiscentvingt;}
	  	    if (code ==323){
		    	vignetteDrawable = R.drawable.troiscentvingttrois;}
	  	    if (code ==326){
		    	vignetteDrawable = R.drawable.troiscentvingtsix;}
	  	    if (code ==329){
		    	vignetteDrawable = R.drawable.troiscentvingtneuf;}
	  	    if (code ==332){
		    	vignetteDrawable = R.drawable.troiscenttrentedeux;}
	  	  	if (code ==335){
		    	vignetteDrawable = R.drawable.troiscenttrentecinq;}
	  	  	if (code ==338){
		    	vignetteDrawable = R.drawable.troiscenttrentehuit;}
	  	  	if (code ==350){
		    	vignetteDrawable = R.drawable.troiscentcinquante;}
	  	  	if (code ==353){
		    	vignetteDrawable = R.drawable.troiscentcinquantetrois;}
	  	  	if (code ==356){
		    	vignetteDrawable = R.drawable.troiscentcinquantesix;}
	  		if (code ==359){
			    vignetteDrawable = R.drawable.troiscentcinquanteneuf;}
	  	  	if (code ==362){
		    	vignetteDrawable = R.drawable.troiscentsoixantedeux;}
	  	  	if (code ==365){
		    	vignetteDrawable = R.drawable.troiscentsoixantecinq;}
	  	  	if (code ==368){
		    	vignetteDrawable = R.drawable.troiscentsoixantehuit;}
	  	  	if (code ==371){
		    	vignetteDrawable = R.drawable.troiscentsoixanteetonze;}
	  	  	if (code ==374){
		    	vignetteDrawable = R.drawable.troiscentsoixantequatorze;}
	  	    if (code ==377){
			    vignetteDrawable = R.drawable.troiscentsoixantedixsept;}
	  	 	if (code ==386){
		    	vignetteDrawable = R.drawable.troiscentquatrevingtsix;}
	  	 	if (code ==389){
		    	vignetteDrawable = R.drawable.troixcentquatrevingtneuf;}
	  	    if (code ==392){
			    vignetteDrawable = R.drawable.troiscentquatrevingtdouze;}
	  	    if (code ==395){
			    vignetteDrawable = R.drawable.troiscentquatrevingtquinze;}
	  	
	  
	  return vignetteDrawable;
  }
  /**
   * Sets the image for each of the three thumbnails from its forecast code. Tapping left, centre
   * or right opens DetailMeteo1, DetailMeteo2 or DetailMeteo3 respectively; no data is passed in
   * the intents.
   */
  private void imagesVignettesClick(){
		//Recuperer vignette gauche
		ImageView vignette1 = (ImageView) findViewById(R.id.vignette_gauche);
		// setImageResource is given weatherCodeToDrawable's result, so an unmatched code reuses
		// the previous thumbnail's image, or id 0 for this first thumbnail.
		vignette1.setImageResource(weatherCodeToDrawable(weatherCode_J1));
		vignette1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Log.i("","player on clickView");
				Intent myIntent = new Intent(getBaseContext(), DetailMeteo1.class);
				startActivity(myIntent);
			}
		});

		//Affichage vignette centre
		Log.i("", "player weatherCode_J1 = " + weatherCode_J1);
		Log.i("", "player weatherCode_J2 = " + weatherCode_J2);
		Log.i("", "player weatherCode_J3 = " + weatherCode_J3);
		ImageView vignette2 = (ImageView) findViewById(R.id.vignette_centre);
		vignette2.setImageResource(weatherCodeToDrawable(weatherCode_J2));
		vignette2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Log.i("", "player on clickView2");
				Intent myIntent = new Intent(getBaseContext(), DetailMeteo2.class);
				startActivity(myIntent);
			}
		});

		//Recuperer vignette droite
		ImageView vignette3 = (ImageView) findViewById(R.id.vignette_droite);
		vignette3.setImageResource(weatherCodeToDrawable(weatherCode_J3));
		vignette3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Log.i("", "player on clickView3");
				Intent myIntent = new Intent(getBaseContext(), DetailMeteo3.class);
				startActivity(myIntent);
			}
		});
	}
  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids 1002 to 1004 must stay in step with the cases in onOptionsItemSelected.
		menu.add(0, 1002, 0, R.string.actualiser).setIcon(R.drawable.ic_menu_refresh);
		menu.add(0, 1003, 0, R.string.preferences).setIcon(android.R.drawable.ic_menu_preferences);
	    menu.add(0,1004,0, R.string.credits).setIcon(android.R.drawable.ic_menu_info_details);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Dispatches on the ids added in onCreateOptionsMenu. Unknown ids do nothing here and are
		// passed to the superclass.
		switch (item.getItemId()) {
		
		case 1002:
		refresh();	
			break;
		case 1003:
		    affichePreferences();
			break;
		case 1004:
			afficheCredits();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Opens Main by explicit class name and finishes this screen. Coming back therefore goes
	 * through onCreate again, which rereads the preferences.
	 */
	public void affichePreferences(){
		Intent intent1 = new Intent(Intent.ACTION_VIEW);
		intent1.setClassName(this, Main.class.getName());
		startActivity(intent1);
		finish();
	}
	public void afficheCredits(){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setIcon(R.drawable.icon);
		ad.setTitle(R.string.app_name);
		ad.setMessage(R.string.textCredit);
		ad.show();

	}
    /**
     * Shows an indeterminate progress dialog and starts MyServiceRefresh from a background thread;
     * that thread then dismisses the dialog. The activity shows a toast and finishes right away,
     * without waiting for the thread.
     */
    public void refresh(){
    	final ProgressDialog myProgressDialog = ProgressDialog.show(this, getText(R.string.wait),getText(R.string.loading), true);
		
		new Thread() {
		public void run() {
			try{
				Intent MyIntentstart = new Intent(getApplicationContext(),MyServiceRefresh.class);
				getApplicationContext().startService(MyIntentstart);
			}catch (Exception e) { }
			myProgressDialog.dismiss();	
		}
		}.start();
		Toast.makeText(this, R.string.miseajour,Toast.LENGTH_LONG).show();
		finish();
    }
    
  
    
	/**
	 * Leaving this screen for any reason, including a tap that opens a detail screen, finishes the
	 * activity. Each return to the screen therefore rebuilds it in onCreate from the stored
	 * preferences.
	 */
	protected void onPause(){
		finish();
		Log.i("","playerMeteo onPause");	
		super.onPause();
	}
    /**
     * Drops the view and controller references. Playback itself is not stopped here.
     */
    protected void onDestroy(){
    	Log.i("","playerMeteo onDestroy");	
    	vv = null;
    	mc = null;

    
    	super.onDestroy();
    }
    protected void onResume(){
	
		Log.i("","playerMeteo  onResume");			
		super.onResume();
    }
    public void onClick(View arg0) {
		
	}
	
}
