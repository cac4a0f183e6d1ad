/*
 * Shows a looping moon animation in which the frame for the stored lunar phase stays on screen
 * much longer than the rest, with a text label naming that phase. Each time window focus changes,
 * onWindowFocusChanged calls getPreferences to read the default shared preferences. getPreferences
 * raises one frame-duration field to 30000 ms and calls phaseMoonToText to choose the label
 * resource. animate then inflates the layout, builds an AnimationDrawable from the 59 bigmoon
 * drawables using those durations, and starts it looping. The label is set only after that,
 * because its TextView exists only once animate has set the content view.
 */
package bratetia.widget.myweatherwatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class Moonanimation extends Activity {


	private int phaseMoonImgToday;
	/**
	 * Stored phase index taken from preferences. Each value from 0 to 29 selects one frame to
	 * hold; any other value leaves every frame at 200 ms.
	 */
	private int phaseValue;
	/**
	 * Display time in milliseconds for each frame, matched by index to the bigmoon drawable with
	 * the same number. All start at 200, and getPreferences raises exactly one of them to 30000
	 * for a phase from 0 to 29. addFrame in animate reads them, so a change only takes effect if
	 * made before animate runs. Nothing in this class sets a field back to 200, so a raised value
	 * stays for the life of this activity instance.
	 */
	private int reasonableDuration0 = 200;
	private int reasonableDuration1 = 200;
	private int reasonableDuration3 = 200;
	private int reasonableDuration2 = 200;
	private int reasonableDuration4 = 200;
	private int reasonableDuration5 = 200;
	private int reasonableDuration6 = 200;
	private int reasonableDuration7 = 200;
	private int reasonableDuration8 = 200;
	private int reasonableDuration9 = 200;
	private int reasonableDuration10 = 200;
	private int reasonableDuration11 = 200;
	private int reasonableDuration12 = 200;
	private int reasonableDuration13 = 200;
	private int reasonableDuration14 = 200;
	private int reasonableDuration15 = 200;
	private int reasonableDuration16 = 200;
	private int reasonableDuration17 = 200;
	private int reasonableDuration18 = 200;
	private int reasonableDuration19 = 200;
	private int reasonableDuration20 = 200;
	private int reasonableDuration21 = 200;
	private int reasonableDuration22 = 200;
	private int reasonableDuration23 = 200;
	private int reasonableDuration24 = 200;
	private int reasonableDuration25 = 200;
	private int reasonableDuration26 = 200;
	private int reasonableDuration27 = 200;
	private int reasonableDuration28 = 200;
	private int reasonableDuration29 = 200;
	private int reasonableDuration30 = 200;
	private int reasonableDuration31 = 200;
	private int reasonableDuration32 = 200;
	private int reasonableDuration33 = 200;
	private int reasonableDuration34 = 200;
	private int reasonableDuration35 = 200;
	private int reasonableDuration36 = 200;
	private int reasonableDuration37 = 200;
	private int reasonableDuration38 = 200;
	private int reasonableDuration39 = 200;
	private int reasonableDuration40 = 200;
	private int reasonableDuration41 = 200;
	private int reasonableDuration42 = 200;
	private int reasonableDuration43 = 200;
	private int reasonableDuration44 = 200;
	private int reasonableDuration45 = 200;
	private int reasonableDuration46 = 200;
	private int reasonableDuration47 = 200;
	private int reasonableDuration48 = 200;
	private int reasonableDuration49 = 200;
	private int reasonableDuration50 = 200;
	private int reasonableDuration51 = 200;
	private int reasonableDuration52 = 200;
	private int reasonableDuration53 = 200;
	private int reasonableDuration54 = 200;
	private int reasonableDuration55 = 200;
	private int reasonableDuration56 = 200;
	private int reasonableDuration57 = 200;
	private int reasonableDuration58 = 200;
	/**
	 * String resource id shown in the label. textmoon4 stays in place when phaseMoonToText never
	 * runs, which happens when the stored phase is outside 0 to 29.
	 */
	private int nomDeLaPhase = R.string.textmoon4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No content view is set here; animate inflates the layout later, so no view can be looked
		// up at this point.
		init();
		// On a fresh instance this always logs 200, since preferences have not been read yet.
		Log.i("", "test methode oncreate reasonableDuration57+ " + reasonableDuration57);
	}

	private void init() {
	}

	/**
	 * Inflates the layout and gives the moon ImageView a new looping frame animation as its
	 * background. Frame i uses drawable bigmoon i and field reasonableDuration i, read at call
	 * time, so getPreferences must run first. Each call loads all 59 drawables again and sets the
	 * content view again, which also recreates the label TextView.
	 */
	private void animate() {
		setContentView(R.layout.layoutmoonanimation);
		ImageView img = (ImageView) findViewById(R.id.moonlayout);
		
		Drawable frame0 = getResources ().getDrawable(R.drawable.bigmoon0);
		Drawable frame1 = getResources ().getDrawable(R.drawable.bigmoon1);
		Drawable frame2 = getResources ().getDrawable(R.drawable.bigmoon2);
		Drawable frame3 = getResources ().getDrawable(R.drawable.bigmoon3);
		Drawable frame4 = getResources ().getDrawable(R.drawable.bigmoon4);
		Drawable frame5 = getResources ().getDrawable(R.drawable.bigmoon5);
		Drawable frame6 = getResources ().getDrawable(R.drawable.bigmoon6);
		Drawable frame7 = getResources ().getDrawable(R.drawable.bigmoon7);
		Drawable frame8 = getResources ().getDrawable(R.drawable.bigmoon8);
		Drawable frame9 = getResources ().getDrawable(R.drawable.bigmoon9);
		Drawable frame10 = getResources ().getDrawable(R.drawable.bigmoon10);
		Drawable frame11 = getResources ().getDrawable(R.drawable.bigmoon11);
		Drawable frame12 = getResources ().getDrawable(R.drawable.bigmoon12);
		Drawable frame13 = getResources ().getDrawable(R.drawable.bigmoon13);
		Drawable frame14 = getResources ().getDrawable(R.drawable.bigmoon14);
		Drawable frame15 = getResources ().getDrawable(R.drawable.bigmoon15);
		Drawable frame16 = getResources ().getDrawable(R.drawable.bigmoon16);
		Drawable frame17 = getResources ().getDrawable(R.drawable.bigmoon17);
		Drawable frame18 = getResources ().getDrawable(R.drawable.bigmoon18);
		Drawable frame19 = getResources ().getDrawable(R.drawable.bigmoon19);
		Drawable frame20 = getResources ().getDrawable(R.drawable.bigmoon20);
		Drawable frame21 = getResources ().getDrawable(R.drawable.bigmoon21);
		Drawable frame22 = getResources ().getDrawable(R.drawable.bigmoon22);
		Drawable frame23 = getResources ().getDrawable(R.drawable.bigmoon23);
		Drawable frame24 = getResources ().getDrawable(R.drawable.bigmoon24);
		Drawable frame25 = getResources ().getDrawable(R.drawable.bigmoon25);
		Drawable frame26 = getResources ().getDrawable(R.drawable.bigmoon26);
		Drawable frame27 = getResources ().getDrawable(R.drawable.bigmoon27);
		Drawable frame28 = getResources ().getDrawable(R.drawable.bigmoon28);
		Drawable frame29 = getResources ().getDrawable(R.drawable.bigmoon29);
		Drawable frame30 = getResources ().getDrawable(R.drawable.bigmoon30);
		Drawable frame31 = getResources ().getDrawable(R.drawable.bigmoon31);
		Drawable frame32 = getResources ().getDrawable(R.drawable.bigmoon32);
		Drawable frame33 = getResources ().getDrawable(R.drawable.bigmoon33);
		Drawable frame34 = getResources ().getDrawable(R.drawable.bigmoon34);
		Drawable frame35 = getResources ().getDrawable(R.drawable.bigmoon35);
		Drawable frame36 = getResources ().getDrawable(R.drawable.bigmoon36);
		Drawable frame37 = getResources ().getDrawable(R.drawable.bigmoon37);
		Drawable frame38 = getResources ().getDrawable(R.drawable.bigmoon38);
		Drawable frame39 = getResources ().getDrawable(R.drawable.bigmoon39);
		Drawable frame40 = getResources ().getDrawable(R.drawable.bigmoon40);
		Drawable frame41 = getResources ().getDrawable(R.drawable.bigmoon41);
		Drawable frame42 = getResources ().getDrawable(R.drawable.bigmoon42);
		Drawable frame43 = getResources ().getDrawable(R.drawable.bigmoon43);
		Drawable frame44 = getResources ().getDrawable(R.drawable.bigmoon44);
		Drawable frame45 = getResources ().getDrawable(R.drawable.bigmoon45);
		Drawable frame46 = getResources ().getDrawable(R.drawable.bigmoon46);
		Drawable frame47 = getResources ().getDrawable(R.drawable.bigmoon47);
		Drawable frame48 = getResources ().getDrawable(R.drawable.bigmoon48);
		Drawable frame49 = getResources ().getDrawable(R.drawable.bigmoon49);
		Drawable frame50 = getResources ().getDrawable(R.drawable.bigmoon50);
		Drawable frame51 = getResources ().getDrawable(R.drawable.bigmoon51);
		Drawable frame52 = getResources ().getDrawable(R.drawable.bigmoon52);
		Drawable frame53 = getResources ().getDrawable(R.drawable.bigmoon53);
		Drawable frame54 = getResources ().getDrawable(R.drawable.bigmoon54);
		Drawable frame55 = getResources ().getDrawable(R.drawable.bigmoon55);
		Drawable frame56 = getResources ().getDrawable(R.drawable.bigmoon56);
		Drawable frame57 = getResources ().getDrawable(R.drawable.bigmoon57);
		Drawable frame58 = getResources ().getDrawable(R.drawable.bigmoon58);

		// Frames play in the order they are added below. With stored phase 3, frames 0 to 58 each
		// show for 200 ms except frame 8, which shows for 30000 ms, so one loop lasts 58 times 200
		// plus 30000, or 41600 ms.
		AnimationDrawable mframeAnimation = new AnimationDrawable();
		
		
		mframeAnimation.addFrame(frame0, reasonableDuration0);
		mframeAnimation.addFrame(frame1, reasonableDuration1);
		mframeAnimation.addFrame(frame2, reasonableDuration2);
		mframeAnimation.addFrame(frame3, reasonableDuration3);
		mframeAnimation.addFrame(frame4, reasonableDuration4);
		mframeAnimation.addFrame(frame5, reasonableDuration5);
		mframeAnimation.addFrame(frame6, reasonableDuration6);
		mframeAnimation.addFrame(frame7, reasonableDuration7);
		mframeAnimation.addFrame(frame8, reasonableDuration8);
		mframeAnimation.addFrame(frame9, reasonableDuration9);
		mframeAnimation.addFrame(frame10, reasonableDuration10);
		mframeAnimation.addFrame(frame11, reasonableDuration11);
		mframeAnimation.addFrame(frame12, reasonableDuration12);
		mframeAnimation.addFrame(frame13, reasonableDuration13);
		mframeAnimation.addFrame(frame14, reasonableDuration14);
		mframeAnimation.addFrame(frame15, reasonableDuration15);
		mframeAnimation.addFrame(frame16, reasonableDuration16);
		mframeAnimation.addFrame(frame17, reasonableDuration17);
		mframeAnimation.addFrame(frame18, reasonableDuration18);
		mframeAnimation.addFrame(frame19, reasonableDuration19);
		mframeAnimation.addFrame(frame20, reasonableDuration20);
		mframeAnimation.addFrame(frame21, reasonableDuration21);
		mframeAnimation.addFrame(frame22, reasonableDuration22);
		mframeAnimation.addFrame(frame23, reasonableDuration23);
		mframeAnimation.addFrame(frame24, reasonableDuration24);
		mframeAnimation.addFrame(frame25, reasonableDuration25);
		mframeAnimation.addFrame(frame26, reasonableDuration26);
		mframeAnimation.addFrame(frame27, reasonableDuration27);
		mframeAnimation.addFrame(frame28, reasonableDuration28);
		mframeAnimation.addFrame(frame29, reasonableDuration29);
		mframeAnimation.addFrame(frame30, reasonableDuration30);
		mframeAnimation.addFrame(frame31, reasonableDuration31);
		mframeAnimation.addFrame(frame32, reasonableDuration32);
		mframeAnimation.addFrame(frame33, reasonableDuration33);
		mframeAnimation.addFrame(frame34, reasonableDuration34);
		mframeAnimation.addFrame(frame35, reasonableDuration35);
		mframeAnimation.addFrame(frame36, reasonableDuration36);
		mframeAnimation.addFrame(frame37, reasonableDuration37);
		mframeAnimation.addFrame(frame38, reasonableDuration38);
		mframeAnimation.addFrame(frame39, reasonableDuration39);
		mframeAnimation.addFrame(frame40, reasonableDuration40);
		mframeAnimation.addFrame(frame41, reasonableDuration41);
		mframeAnimation.addFrame(frame42, reasonableDuration42);
		mframeAnimation.addFrame(frame43, reasonableDuration43);
		mframeAnimation.addFrame(frame44, reasonableDuration44);
		mframeAnimation.addFrame(frame45, reasonableDuration45);
		mframeAnimation.addFrame(frame46, reasonableDuration46);
		mframeAnimation.addFrame(frame47, reasonableDuration47);
		mframeAnimation.addFrame(frame48, reasonableDuration48);
		mframeAnimation.addFrame(frame49, reasonableDuration49);
		mframeAnimation.addFrame(frame50, reasonableDuration50);
		mframeAnimation.addFrame(frame51, reasonableDuration51);
		mframeAnimation.addFrame(frame52, reasonableDuration52);
		mframeAnimation.addFrame(frame53, reasonableDuration53);
		mframeAnimation.addFrame(frame54, reasonableDuration54);
		mframeAnimation.addFrame(frame55, reasonableDuration55);
		mframeAnimation.addFrame(frame56, reasonableDuration56);
		mframeAnimation.addFrame(frame57, reasonableDuration57);
		mframeAnimation.addFrame(frame58, reasonableDuration58);
		

		// Set as the background, the animation draws behind any image the layout gives this view.
		img.setBackgroundDrawable(mframeAnimation);
		// Passing restart as true rewinds to the first frame, so each rebuild starts the cycle at
		// frame 0 rather than at the held phase frame.
		mframeAnimation.setVisible(true, true);
		// Because the animation loops, the held phase frame comes back once every cycle.
		mframeAnimation.setOneShot(false);
		mframeAnimation.start();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		init();
		Log.i("", "test methode getPreferences reasonableDuration57+ " + reasonableDuration57);
		getPreferences(this);
		Log.i("", "test methode getPreferences reasonableDuration57+ " + reasonableDuration57);
		animate();
		// Looked up only after animate, because until then no content view is set and this lookup
		// has nothing to find.
		TextView textMoon = (TextView) findViewById(R.id.textmoonlayout);
		textMoon.setText(nomDeLaPhase);
		Log.i("", "test methode getPreferences nomDeLaPhase + " + nomDeLaPhase);
	}

	/**
	 * Reads the default shared preferences of the given context, then maps phaseValue to one held
	 * frame and to a label. The mapping is a fixed table, not a formula: phase 0 holds frame 2,
	 * phase 3 holds frame 8, phase 15 holds frame 31 and phase 29 holds frame 57, so consecutive
	 * phases step forward by one to three frames. Values outside 0 to 29 match no branch, so all
	 * durations and nomDeLaPhase stay as they were.
	 */
	private void getPreferences(Context context) {
		Log.i("", "test methode getPreferences(");

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// Get preferences, which we want to restore.
		phaseMoonImgToday = settings.getInt("phaseMoonImgToday", 3);
		// With no stored value, phase 3 holds frame 8.
		phaseValue = settings.getInt("phaseValue", 3);
		// This value is only written to the log line below.
		int tempMaxC = settings.getInt("tempMaxC", 3);
		Log.i("", "test methode getPreferences phaseValue= " + phaseValue + " tempMaxC= " + tempMaxC);
		// These are separate ifs, but each tests a different value, so at most one of them fires
		// per call.
		if (this.phaseValue == 0) {
			// 30000 ms keeps this frame on screen for 30 seconds each loop, compared with 200 ms
			// for every other frame.
			reasonableDuration2 = 30000;
			phaseMoonToText(0);
		}
		if (this.phaseValue == 1) {
			reasonableDuration5 = 30000;
			phaseMoonToText(1);
		}
		if (this.phaseValue == 2) {
			reasonableDuration7 = 30000;
			phaseMoonToText(2);
		}
		if (this.phaseValue == 3) {
			reasonableDuration8 = 30000;
			phaseMoonToText(3);
		}
		if (this.phaseValue == 4) {
			reasonableDuration10 = 30000;
			phaseMoonToText(4);
		}
		if (this.phaseValue == 5) {
			reasonableDuration13 = 30000;
			phaseMoonToText(5);
		}
		if (this.phaseValue == 6) {
			reasonableDuration15 = 30000;
			phaseMoonToText(6);
		}
		if (this.phaseValue == 7) {
			reasonableDuration16 = 30000;
			phaseMoonToText(7);
		}
		if (this.phaseValue == 8) {
			reasonableDuration18 = 30000;
			phaseMoonToText(8);
		}
		if (this.phaseValue == 9) {
			reasonableDuration20 = 30000;
			phaseMoonToText(9);
		}
		if (this.phaseValue == 10) {
			reasonableDuration22 = 30000;
			phaseMoonToText(10);
		}
		if (this.phaseValue == 11) {
			reasonableDuration24 = 30000;
			phaseMoonToText(11);
		}
		if (this.phaseValue == 12) {
			reasonableDuration26 = 30000;
			phaseMoonToText(12);
		}
		if (this.phaseValue == 13) {
			reasonableDuration28 = 30000;
			phaseMoonToText(13);
		}
		if (this.phaseValue == 14) {
			reasonableDuration30 = 30000;
			phaseMoonToText(14);
		}
		if (this.phaseValue == 15) {
			reasonableDuration31 = 30000;
			phaseMoonToText(15);
		}
		if (this.phaseValue == 16) {
			reasonableDuration32 = 30000;
			phaseMoonToText(16);
		}
		if (this.phaseValue == 17) {
			reasonableDuration34 = 30000;
			phaseMoonToText(17);
		}
		if (this.phaseValue == 18) {
			reasonableDuration36 = 30000;
			phaseMoonToText(18);
		}
		if (this.phaseValue == 19) {
			reasonableDuration38 = 30000;
			phaseMoonToText(19);
		}
		if (this.phaseValue == 20) {
			reasonableDuration40 = 30000;
			phaseMoonToText(20);
		}
		if (this.phaseValue == 21) {
			reasonableDuration41 = 30000;
			phaseMoonToText(21);
		}
		if (this.phaseValue == 22) {
			reasonableDuration43 = 30000;
			phaseMoonToText(22);
		}
		if (this.phaseValue == 23) {
			reasonableDuration45 = 30000;
			phaseMoonToText(23);
		}
		if (this.phaseValue == 24) {
			reasonableDuration47 = 30000;
			phaseMoonToText(24);
		}
		if (this.phaseValue == 25) {
			reasonableDuration50 = 30000;
			phaseMoonToText(25);
		}
		if (this.phaseValue == 26) {
			reasonableDuration52 = 30000;
			phaseMoonToText(26);
		}
		if (this.phaseValue == 27) {
			reasonableDuration54 = 30000;
			phaseMoonToText(27);
		}
		if (this.phaseValue == 28) {
			reasonableDuration56 = 30000;
			phaseMoonToText(28);
		}
		if (this.phaseValue == 29) {
			// Frame 57 is the last one held; frame 58 and frames 0 and 1 are never chosen.
			reasonableDuration57 = 30000;
			phaseMoonToText(29);
		}
	}

	/**
	 * Sets nomDeLaPhase from a phase index by range. The tests do not overlap, so at most one
	 * assignment happens. For example, 0 gives textmoon2, 5 gives textmoon3, 15 gives textmoon6
	 * and 29 gives textmoon9. A negative phase matches nothing and keeps the current label.
	 */
	public void phaseMoonToText(int phase) {
		Log.i("", "int phase=" + phase);
		// 0=new moon
		// 1-7=increase
		// 8= half increase
		// 9-14=increase 3/4
		// 15= full
		// 16-21= decrease 3/4
		// 22= half decrease
		// 23-29= decrease

		if (phase == 0) {
			nomDeLaPhase = R.string.textmoon2;
		}
		if (phase < 8 && phase > 0) {
			nomDeLaPhase = R.string.textmoon3;
		}
		if (phase == 8) {
			nomDeLaPhase = R.string.textmoon4;
		}
		if (phase > 8 && phase < 15) {
			nomDeLaPhase = R.string.textmoon5;
		}
		if (phase == 15) {
			nomDeLaPhase = R.string.textmoon6;
		}
		if (phase > 15 && phase < 22) {
			nomDeLaPhase = R.string.textmoon7;
		}
		if (phase == 22) {
			nomDeLaPhase = R.string.textmoon8;
		}
		// This test has no upper limit, so any value above 29 also gives textmoon9.
		if (phase > 22) {
			nomDeLaPhase = R.string.textmoon9;
		}

	}

}
