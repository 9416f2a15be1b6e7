/*
 * Runs a single-screen interactive video toy. Taps on twenty action buttons, three hotspots over
 * the video, swipes and device shakes each pick a movie clip from the raw resources and a caption,
 * play it, and change a point score. Most input paths run in the same order: lockbuttons, set the
 * shared fields uri and textdymek, playMovie, then dajPunkty, which adjusts punkty and, through
 * unlockactions, changes which buttons will play. playMovie unlocks the controls a few seconds
 * after the clip appears unless permanentbuttonslock is set, and when a played clip completes,
 * startMoviePlayer returns to the looping idle clip. Timed steps are delayed runnables on the main
 * thread, most of them posted through the shared handler field.
 */
package pl.zenrirel.talkinggirldemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * The activity is its own click, swipe and legacy accelerometer listener, so every listener
 * registered in onCreate points back here and each callback decides what to do by the source view,
 * swipe direction or sensor.
 */
public class TalkingGirlFree extends Activity implements View.OnClickListener, SimpleGestureFilter.SimpleGestureListener, SensorListener {

	/**
	 * Gets every touch from dispatchTouchEvent and reports recognised swipes back through onSwipe
	 * and double taps through onDoubleTap.
	 */
	private SimpleGestureFilter detector;

	private static final String TAG = "video";
	
	// Buttons
	ImageButton button_obiekt,button_obiekt2,button_obiekt3;// przyciski na filmie
	
	/**
	 * The twenty lower action buttons. Some are drawn locked and only play a clip once odblokuj
	 * reaches the level that onClick checks for that button.
	 */
	Button button_action1,button_action2,button_action3,button_action4,button_action5,button_action6;
	Button button_action7,button_action8,button_action9,button_action10,button_action11,button_action12;
	Button button_action13,button_action14,button_action15,button_action16,button_action17,button_action18;
	Button button_action19,button_action20;
	
	/**
	 * button_top1 toggles the action panel (and is disabled by lockbuttons); button_top2 opens a
	 * store page (and is disabled by lockOptionsButtons).
	 */
	Button button_top1,button_top2;
	/**
	 * Visible only while the action panel is hidden: hideButtons shows them and showButtons hides
	 * them.
	 */
	Button button_help,button_share;
	
	/**
	 * blankView covers the video while a new clip loads. It is removed 200 ms after the player
	 * reports it is prepared, so the switch between clips is not seen.
	 */
	ImageView img,blankView;
	VideoView vv;
	/**
	 * The container of the action buttons, shown and hidden together with the dark overlay
	 * zaciemnienie.
	 */
	View scroller;

	// Texts
	String path;
	TextView tekst;
	/**
	 * pointstext shows the running total; pointstextblink shows the last change (for example "+4"
	 * or "-2") for half a second.
	 */
	TextView pointstext;
	TextView pointstextblink;
	/**
	 * Caption for the speech bubble. getMovieText and the unlock messages write it and showCloud
	 * reads it, so it must be set before playMovie or showCloud is called.
	 */
	String textdymek = "";
	/**
	 * The speech bubble: a button used only as a styled text box, shown by showCloud.
	 */
	Button dymek;
	
	/**
	 * music holds the looping background track and sound the one-shot fanfare; each is created by
	 * playMusic or playSound.
	 */
	MediaPlayer mp,music,sound;
	int int_rand = 1; 
	Random r = new Random();
	/**
	 * Dark overlay shown behind the open action panel.
	 */
	ImageView zaciemnienie;
	/**
	 * 1 while the action panel is hidden. Swipes and shakes are only handled in this state, and
	 * onBackPressed uses it to decide whether Back closes the panel or asks to exit.
	 */
	int buttonshided = 1;
	/**
	 * 1 until the greeting clip has ended. startMoviePlayer uses it to choose the greeting over
	 * the idle clip, and onResume only calls playMovie once it is 0.
	 */
	int playfirsttime = 1;
	/**
	 * 0 while the help image is shown; onBackPressed and a tap on the image both set it back to 1.
	 */
	int helpscreenhided = 1;
	/**
	 * Shows whether controls are active: lockbuttons sets the off image and unlockbuttons the on
	 * image.
	 */
	ImageView imgHand;
	/**
	 * Start time of the most recent clip. The idle check in startMoviePlayer compares the current
	 * time with it, and both startMoviePlayer and playMovie refresh it.
	 */
	long lasttime = System.currentTimeMillis();
	

	
	// punkty
	int punkty = 0;
	/**
	 * The unlock level last passed to unlockactions. onClick compares each gated button against it
	 * (1, 2 or 3), and only dajPunkty's calls with 0, 1 or 2 assign it here.
	 */
	int odblokuj = 0;
	ImageButton winscreen;
	ImageButton helpscreen;
	/**
	 * Set by showWinMovies and cleared when the win flow ends; while it is 1, playMovie's delayed
	 * unlock is skipped, so controls stay disabled across the reward clip.
	 */
	int permanentbuttonslock = 0; // 0: brak blokady, 1: jest blokada, nie odblokowuj
	/**
	 * Read and then reset to 0 by showCloud, so the bold style applies to one bubble only.
	 */
	int actionsunlocked = 0; // 1: dymek z informacja o odblokowaniu (pogrubiony)
	/**
	 * Count of unlockactions calls for each level. Counters 1 and 3 limit the unlock message to
	 * the first call, counter 2 to the first three calls, and counter 4 to a single opening of the
	 * win dialog until No is chosen.
	 */
	int licznikodblokowan1 = 0;
	int licznikodblokowan2 = 0;
	int licznikodblokowan3 = 0;
	int licznikodblokowan4 = 0;
	int licznikodblokowan5 = 0;
	
	int gesturesenabled = 1; // 1: gesty wlaczone, 0: gesty wylaczone
	
	/**
	 * Delay in ms that playMovie waits after a clip becomes visible before it re-enables the
	 * controls.
	 */
	int lockbuttonstime = 4000; // czas blokady przyciskow
	/**
	 * How long, in ms, each bubble stays visible before its own delayed runnable hides it.
	 */
	int cloudshowtime = 4000; // czas pokazywania chmurki
	/**
	 * playMovie sets it to the prepared clip's duration in ms; the greeting timer in
	 * startMoviePlayer reads it when it is posted.
	 */
	int movielength = 6000; // czas trwania filmu (nadpisywany w playMovie)
	
	/**
	 * Clip to play next. getMovieUri writes it as a side effect, and playMovie and
	 * startMoviePlayer read it inside a runnable run 100 ms later, so a value assigned in that
	 * window is the one that plays.
	 */
	Uri uri;
		
	// shaking
    private static final int SHAKE_THRESHOLD = 800;
	/**
	 * Set to null in onPause and fetched again in onResume.
	 */
	private SensorManager sensorMgr;
	/**
	 * Starts at -1, so the first accelerometer reading always passes the 100 ms throttle in
	 * onSensorChanged.
	 */
	private long lastUpdate = -1;
	/**
	 * Previous accelerometer reading used to measure the change; all three start at 0.
	 */
	private float last_x, last_y, last_z;
	private float x, y, z;

	// admob
    private AdView adView;

	
    /**
     * Replaced before most delayed posts. Assigning a new Handler does not cancel runnables
     * already posted through the old one, so several timers can be pending at once.
     */
    Handler handler;
    
    /**
     * Builds the screen. It registers the accelerometer, makes this activity the click listener of
     * every control, draws thirteen action buttons as locked, starts music if the preference
     * allows it, starts the greeting clip through startMoviePlayer and requests an ad.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// uruchomienie akcelerometra
		sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);

		// uruchomic akcelerometr
		boolean accelSupported = sensorMgr.registerListener(this, 
				SensorManager.SENSOR_ACCELEROMETER,
				SensorManager.SENSOR_DELAY_GAME);

		// registerListener returns false when the device has no accelerometer; the listener is
		// then removed again for that sensor.
		if (!accelSupported) {
			// nie ma akcelerometra, wylacz go
			sensorMgr.unregisterListener(this, 
					SensorManager.SENSOR_ACCELEROMETER);
		}

		// buttons
		
		// gestony
		detector = new SimpleGestureFilter(this,this);
		
		// top bar
		button_top1 = findViewById(R.id.button_actions);
		button_top2 = findViewById(R.id.button_buymore);
		
		button_top1.setOnClickListener(this);		
		button_top2.setOnClickListener(this);		
		
		// lower 20 buttons
		button_action1 = findViewById(R.id.button_action1);		
		button_action2 = findViewById(R.id.button_action2);		
		button_action3 = findViewById(R.id.button_action3);		
		button_action4 = findViewById(R.id.button_action4);		
		button_action5 = findViewById(R.id.button_action5);		
		button_action6 = findViewById(R.id.button_action6);		
		button_action7 = findViewById(R.id.button_action7);		
		button_action8 = findViewById(R.id.button_action8);		
		button_action9 = findViewById(R.id.button_action9);		
		button_action10 = findViewById(R.id.button_action10);		
		button_action11 = findViewById(R.id.button_action11);		
		button_action12 = findViewById(R.id.button_action12);
		button_action13 = findViewById(R.id.button_action13);
		button_action14 = findViewById(R.id.button_action14);
		button_action15 = findViewById(R.id.button_action15);
		button_action16 = findViewById(R.id.button_action16);
		button_action17 = findViewById(R.id.button_action17);
		button_action18 = findViewById(R.id.button_action18);
		button_action19 = findViewById(R.id.button_action19);
		button_action20 = findViewById(R.id.button_action20);
		
		button_action1.setOnClickListener(this);		
		button_action2.setOnClickListener(this);		
		button_action3.setOnClickListener(this);		
		button_action4.setOnClickListener(this);		
		button_action5.setOnClickListener(this);		
		button_action6.setOnClickListener(this);		
		button_action7.setOnClickListener(this);		
		button_action8.setOnClickListener(this);		
		button_action9.setOnClickListener(this);		
		button_action10.setOnClickListener(this);		
		button_action11.setOnClickListener(this);		
		button_action12.setOnClickListener(this);		
		button_action13.setOnClickListener(this);		
		button_action14.setOnClickListener(this);		
		button_action15.setOnClickListener(this);		
		button_action16.setOnClickListener(this);		
		button_action17.setOnClickListener(this);		
		button_action18.setOnClickListener(this);		
		button_action19.setOnClickListener(this);		
		button_action20.setOnClickListener(this);
		
        // lock 13 buttons
        button_action1.setBackgroundResource(R.drawable.buttonlocked);
        // Only the look changes here. The buttons still deliver clicks, and onClick checks
        // odblokuj before playing anything.
        button_action2.setBackgroundResource(R.drawable.buttonlocked);
        button_action3.setBackgroundResource(R.drawable.buttonlocked);
        button_action7.setBackgroundResource(R.drawable.buttonlocked);
        button_action8.setBackgroundResource(R.drawable.buttonlocked);        
        button_action10.setBackgroundResource(R.drawable.buttonlocked);
        button_action12.setBackgroundResource(R.drawable.buttonlocked);
        button_action13.setBackgroundResource(R.drawable.buttonlocked);
        button_action14.setBackgroundResource(R.drawable.buttonlocked);
        button_action15.setBackgroundResource(R.drawable.buttonlocked);
        button_action17.setBackgroundResource(R.drawable.buttonlocked);
        button_action18.setBackgroundResource(R.drawable.buttonlocked);
        button_action19.setBackgroundResource(R.drawable.buttonlocked);
		
		// click on objects
		button_obiekt = findViewById(R.id.button_na_filmie_gora);
		// Hotspots laid over the video (upper, middle, lower); in onClick each one picks one of
		// five clips at random.
		button_obiekt.setOnClickListener(this);		

		button_obiekt2 = findViewById(R.id.button_na_filmie_srodek);
		button_obiekt2.setOnClickListener(this);		

		button_obiekt3 = findViewById(R.id.button_na_filmie_dol);
		button_obiekt3.setOnClickListener(this);		
		
		// help button
		button_help = findViewById(R.id.button_help);
		button_help.setOnClickListener(this);
				
		// share button
		button_share = findViewById(R.id.button_share);
		button_share.setOnClickListener(this);

        // The bubble starts as laid out and is only shown by showCloud.
        dymek = findViewById(R.id.Dymek);
		
        // wideo
		vv = findViewById(R.id.wideo);
		tekst = findViewById(R.id.text);
		pointstext = findViewById(R.id.pointstext);
        pointstextblink = findViewById(R.id.pointstextblink);
		scroller = findViewById(R.id.scroller);
		zaciemnienie = findViewById(R.id.imgDark);
        blankView = findViewById(R.id.blankView);
        imgHand = findViewById(R.id.imgHand);
        winscreen = findViewById(R.id.imgWinScreen);
        // Both full-screen images are clickable, so a tap anywhere on them closes them through
        // onClick.
        winscreen.setOnClickListener(this);
        helpscreen = findViewById(R.id.imgHelpScreen);
        helpscreen.setOnClickListener(this);

        // Muzyka
        if(Preferencje.wezMusic(TalkingGirlFree.this)) playMusic();
        
        // uruchom movie player
        startMoviePlayer();

        // AdMob
        // Look up the AdView as a resource
        adView = findViewById(R.id.adView);

        // Initiate a generic request to load an ad.
        AdRequest adRequest = new AdRequest(); 
        // Marks requests sent from the emulator as test requests, so no live ad is served there.
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        adView.loadAd(adRequest);
        
    }

    private void closeActivity() {
        blankView.setVisibility(View.VISIBLE);
        blankView.postDelayed(new Runnable()
        {
            @Override
            public void run() {
            }
        }, 1);
    }

	// ----------------------------------------------
    // ----------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Fills the options menu from R.menu.menu; returning true makes it show.
    	getMenuInflater().inflate(R.menu.menu, menu);
    	return true;
    }
    
	// obsluga przyciskow w menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Whether the selected item was handled here. Unknown ids return false, so the framework
        // can offer them to other handlers.
        boolean handled;

        switch(item.getItemId()){
			case R.id.ustawienia:{
				Intent i = new Intent(this, Preferencje.class);
				startActivity(i);   
				handled = true;
				break;
			}
			case R.id.buy:{
            	// Opens the paid version's store listing with an ACTION_VIEW intent.
            	String url = "https://play.google.com/store/apps/details?id=com.example.talkinggirlfull";
					
            	Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				
				// CATEGORY_BROWSABLE limits the targets to activities that accept links, such as a
				// browser or the store app.
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				i.setData(Uri.parse(url));
				
				startActivity(i);
	        	handled = true;
				break;
			}
			case R.id.informacje:{
		        Intent inf = new Intent(this, Informacje.class);
		        startActivity(inf);
	            handled = true;
				break;
			}
			case R.id.wyjscie:{
            	// Ends the activity directly, without the confirmation dialog that onBackPressed
            	// shows.
            	finish();
	            handled = true;
				break;
			}
            default:{
                handled = false;
            }
        }

        return handled;
    }
    
    // ----------------------------------------------
    // ----------------------------------------------
    // ----------------------------------------------
    
    // ukrywanie przyciskow
    private void hideButtons() {
        // Funkcja ukrywania przyciskow

        scroller.setVisibility(View.INVISIBLE);
        // Closes the action panel and its overlay and brings back help and share. buttonshided = 1
        // turns swipe and shake handling back on, provided gesturesenabled is also 1.
        zaciemnienie.setVisibility(View.INVISIBLE);
		button_help.setVisibility(View.VISIBLE);
		button_share.setVisibility(View.VISIBLE);

        buttonshided = 1;
    }

    // pokazywanie przyciskow
    private void showButtons() {
        // funkcja pokazywania przyciskow	
    	
        scroller.setVisibility(View.VISIBLE);
        // Opens the panel. With buttonshided at 0, onSwipe and onSensorChanged ignore input until
        // hideButtons runs.
        zaciemnienie.setVisibility(View.VISIBLE);
		button_help.setVisibility(View.INVISIBLE);
		button_share.setVisibility(View.INVISIBLE);

        buttonshided = 0;
    }

    // blokowanie i odblokowywanie przyciskow
    private void lockbuttons() {
        
    	// Turns off input during a clip. Every action button, all three hotspots and button_top1
    	// lose both enabled and clickable, gestures are switched off and the hand image shows off.
    	// Help, share and button_top2 are handled separately by lockOptionsButtons.
    	button_action1.setEnabled(false); button_action1.setClickable(false);
    	button_action2.setEnabled(false); button_action2.setClickable(false);
    	button_action3.setEnabled(false); button_action3.setClickable(false);
    	button_action4.setEnabled(false); button_action4.setClickable(false);
    	button_action5.setEnabled(false); button_action5.setClickable(false);
    	button_action6.setEnabled(false); button_action6.setClickable(false);
    	button_action7.setEnabled(false); button_action7.setClickable(false);
    	button_action8.setEnabled(false); button_action8.setClickable(false);
    	button_action9.setEnabled(false); button_action9.setClickable(false);
    	button_action10.setEnabled(false); button_action10.setClickable(false);
    	button_action11.setEnabled(false); button_action11.setClickable(false);
    	button_action12.setEnabled(false); button_action12.setClickable(false);
    	button_action13.setEnabled(false); button_action13.setClickable(false);
    	button_action14.setEnabled(false); button_action14.setClickable(false);
    	button_action15.setEnabled(false); button_action15.setClickable(false);
    	button_action16.setEnabled(false); button_action16.setClickable(false);
    	button_action17.setEnabled(false); button_action17.setClickable(false);
    	button_action18.setEnabled(false); button_action18.setClickable(false);
    	button_action19.setEnabled(false); button_action19.setClickable(false);
    	button_action20.setEnabled(false); button_action20.setClickable(false);
    	
    	button_obiekt.setEnabled(false); button_obiekt.setClickable(false);
    	button_obiekt2.setEnabled(false); button_obiekt2.setClickable(false);
    	button_obiekt3.setEnabled(false); button_obiekt3.setClickable(false);
    	
    	button_top1.setEnabled(false); button_top1.setClickable(false);
    	
    	// Shared with onSwipe and onSensorChanged, so swipes and shakes are ignored until
    	// unlockbuttons sets it back to 1.
    	gesturesenabled = 0;
    	
    	imgHand.setBackgroundResource(R.drawable.handoff);

    }
    
    private void lockOptionsButtons() {
    	// Disables the help, share and store buttons. It is used with lockbuttons while the win
    	// screen, help screen or sharing is active.
    	button_help.setEnabled(false); button_help.setClickable(false);
    	button_share.setEnabled(false); button_share.setClickable(false);
    	button_top2.setEnabled(false); button_top2.setClickable(false);
    }

    private void unlockbuttons() {
    	// Reverses lockbuttons. It does not look at odblokuj, so buttons drawn as locked become
    	// clickable too, and only the level checks in onClick keep them from playing.
    	button_action1.setEnabled(true); button_action1.setClickable(true);
    	button_action2.setEnabled(true); button_action2.setClickable(true);
    	button_action3.setEnabled(true); button_action3.setClickable(true);
    	button_action4.setEnabled(true); button_action4.setClickable(true);
    	button_action5.setEnabled(true); button_action5.setClickable(true);
    	button_action6.setEnabled(true); button_action6.setClickable(true);
    	button_action7.setEnabled(true); button_action7.setClickable(true);
    	button_action8.setEnabled(true); button_action8.setClickable(true);
    	button_action9.setEnabled(true); button_action9.setClickable(true);
    	button_action10.setEnabled(true); button_action10.setClickable(true);
    	button_action11.setEnabled(true); button_action11.setClickable(true);
    	button_action12.setEnabled(true); button_action12.setClickable(true);
    	button_action13.setEnabled(true); button_action13.setClickable(true);
    	button_action14.setEnabled(true); button_action14.setClickable(true);
    	button_action15.setEnabled(true); button_action15.setClickable(true);
    	button_action16.setEnabled(true); button_action16.setClickable(true);
    	button_action17.setEnabled(true); button_action17.setClickable(true);
    	button_action18.setEnabled(true); button_action18.setClickable(true);
    	button_action19.setEnabled(true); button_action19.setClickable(true);
    	button_action20.setEnabled(true); button_action20.setClickable(true);
    	
    	button_obiekt.setEnabled(true); button_obiekt.setClickable(true);
    	button_obiekt2.setEnabled(true); button_obiekt2.setClickable(true);
    	button_obiekt3.setEnabled(true); button_obiekt3.setClickable(true);
    	
    	button_top1.setEnabled(true); button_top1.setClickable(true);
    	
    	gesturesenabled = 1;
    	
    	imgHand.setBackgroundResource(R.drawable.handon);
    }
    
    private void unlockOptionsButtons() {
    	// Reverses lockOptionsButtons.
    	button_help.setEnabled(true);
    	button_help.setClickable(true);
    	
    	button_share.setEnabled(true);
    	button_share.setClickable(true);
    	
    	button_top2.setEnabled(true);
    	button_top2.setClickable(true);
    }

    
    /**
     * Records the level in odblokuj, which onClick reads, applies that level's button look,
     * counters and message, and always ends with showCloud. If no branch changes textdymek, the
     * caption the caller set is shown again. Because callers run playMovie before dajPunkty, an
     * unlock message replaces the clip's caption in the bubble.
     */
    private void unlockactions(int odblokujto)
    {
    	odblokuj = odblokujto;
    	
    	if (odblokuj == 0)
    	{
	        // Level 0 redraws as locked the same thirteen buttons that onCreate locked.
	        button_action1.setBackgroundResource(R.drawable.buttonlocked);
	        button_action2.setBackgroundResource(R.drawable.buttonlocked);
	        button_action3.setBackgroundResource(R.drawable.buttonlocked);
	        button_action7.setBackgroundResource(R.drawable.buttonlocked);
	        button_action8.setBackgroundResource(R.drawable.buttonlocked);        
	        button_action10.setBackgroundResource(R.drawable.buttonlocked);
	        button_action12.setBackgroundResource(R.drawable.buttonlocked);
	        button_action13.setBackgroundResource(R.drawable.buttonlocked);
	        button_action14.setBackgroundResource(R.drawable.buttonlocked);
	        button_action15.setBackgroundResource(R.drawable.buttonlocked);
	        button_action17.setBackgroundResource(R.drawable.buttonlocked);
	        button_action18.setBackgroundResource(R.drawable.buttonlocked);
	        button_action19.setBackgroundResource(R.drawable.buttonlocked);
    	}
    	if (odblokuj == 1)
    	{
    		    // Only the first move to level 1 sets the bold unlock message; later calls redraw
    		    // the buttons and keep the current caption.
    		    if (licznikodblokowan1 == 0)
    		    {
    			  actionsunlocked = 1;
    		      textdymek = getResources().getString(R.string.actionsunlocked);	    		
    	
    		    }
    		    
	    		// Level 1 draws buttons 2, 3, 8, 13, 17 and 19 as open, which matches the level 1
	    		// checks in onClick, and redraws 1, 10, 12, 14 and 18 as locked.
	    		button_action2.setBackgroundResource(R.drawable.button);
   		    	button_action3.setBackgroundResource(R.drawable.button);
   		    	button_action8.setBackgroundResource(R.drawable.button);
   		    	button_action13.setBackgroundResource(R.drawable.button);
   		    	button_action17.setBackgroundResource(R.drawable.button);
	    		button_action19.setBackgroundResource(R.drawable.button);

   		    	button_action1.setBackgroundResource(R.drawable.buttonlocked);
   		    	button_action10.setBackgroundResource(R.drawable.buttonlocked);
   		    	button_action12.setBackgroundResource(R.drawable.buttonlocked);
   		    	button_action14.setBackgroundResource(R.drawable.buttonlocked);
   		    	button_action18.setBackgroundResource(R.drawable.buttonlocked);
	    		
   	    		licznikodblokowan1++;
    	}
    	if (odblokuj == 2)
    	{
    		// Counter values 0, 1 and 2 show the free-limit message, so it appears on the first
    		// three level 2 calls only.
    		if (licznikodblokowan2 == 0 ||
    				licznikodblokowan2 == 1 || licznikodblokowan2 == 2)
    		{
    			textdymek = getResources().getString(R.string.freelimit);
    			actionsunlocked = 1;
    		}
    		   		
    		licznikodblokowan2++;
    		
    		// Holds the score at 40. dajPunkty calls this level whenever punkty is 40 or more, so
    		// 38 + 6 = 44 is set back to 40 before it is displayed.
    		punkty = 40;

    	}
    	if (odblokuj == 3)
    	{
    		    if (licznikodblokowan3 == 0)
    		    {
    			  actionsunlocked = 1;
      		      textdymek = getResources().getString(R.string.actionsunlocked);	    		

    		    }
    		    
    			// Level 3 draws buttons 7 and 15 as open, matching their level 3 checks in
    			// onClick.
    			button_action7.setBackgroundResource(R.drawable.button);
    	        button_action15.setBackgroundResource(R.drawable.button);
    	        
   	            licznikodblokowan3++;
    	}

    	if (odblokuj == 4)
    	{   
    		    // The win dialog opens only while this counter is 0. The No answer in
    		    // showWinMovies takes the counter back to 0 so the dialog can open again.
    		    if (licznikodblokowan4 == 0)
    		    {

    		    licznikodblokowan4++;
    			// wygrales - odpal okno z wygrana
				showWinMovies();
    		    }
    	}
		// Runs for every level, so the bubble always appears, in the style chosen by
		// actionsunlocked.
		showCloud();
    }
    
    // wyswietlanie okna wygranej animacji
    private void showWinMovies() {

    	// Freezes the controls and the video and sets permanentbuttonslock, so the delayed unlock
    	// inside any pending playMovie is skipped. It then asks in a dialog whether to play the
    	// reward clip.
    	lockbuttons();
    	
    	stopMovie();
    	permanentbuttonslock = 1;
    	// wyskocz alert do wyboru animacji
    	new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle(getResources().getString(R.string.app_name))
        .setMessage(getResources().getString(R.string.changeclothes))
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int which) {
            	
            	// Yes plays clip 2 with caption 51 and adds exactly 5 points (code e). After 5.5 s
            	// the win screen appears, and uri is set to the idle clip, which the win screen's
            	// own delayed playMovie then plays.
            	uri = getMovieUri(2);
        		textdymek = getMovieText(51);
                playMovie();
        		dajPunkty("e");
        		        		
        		handler = new Handler();
        		handler.postDelayed(new Runnable()
        		{
        		        @Override
        		        public void run() {
        		        	showWinScreen();
        		      	    uri = getMovieUri(44);
        		        }
        		    }, 5500);
                
            }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int which) {
            	
        		// No subtracts exactly 10 points (code f), re-enables the controls, clears the
        		// permanent lock and replays whatever clip uri currently holds.
        		dajPunkty("f");
            	
            	// odblokuj przyciski
   	    		unlockbuttons();
   	    		
   	    		// ustaw zmienna ze mozna juz odblokowywac przyciskami 
   	    		permanentbuttonslock = 0;
   	    		// Takes licznikodblokowan4 from 1 back to 0, so a later unlockactions(4) can open
   	    		// this dialog again.
   	    		licznikodblokowan4--;
   	    		
   	    		// uruchom wideo od nowa
   	    		playMovie();

            }
        })
        .show();		                						
	
    }

    // ----------------------------------------------
    // ----------------------------------------------
    // ---------------------------------------------- 
    
    private void showWinScreen() {
		
    	// Shows the win image for 20 s with every control disabled and the video stopped, and
    	// plays the fanfare if sound is enabled. A tap on the image (see onClick) ends it earlier
    	// by running the same restore steps.
    	lockbuttons();
    	lockOptionsButtons();
    	stopMovie();
    	
        if(Preferencje.wezSound(TalkingGirlFree.this)) playSound();

		// The delayed runnable below hides the image again, re-enables all controls, clears
		// permanentbuttonslock and plays the clip in uri.
		winscreen.setVisibility(View.VISIBLE);
       
		handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		        @Override
		        public void run() {
		        	winscreen.setVisibility(View.INVISIBLE);
		        	unlockbuttons();
		        	unlockOptionsButtons();
			    	permanentbuttonslock = 0;
			    	playMovie();
		           	}
		        }, 20000); // czas wyswietlania ekranu wygranej
		
	}

	private void showHelpScreen() {
	    	// Shows the help image above everything else with all controls disabled. It stays
	    	// until Back or a tap on the image closes it and sets helpscreenhided back to 1.
	    	helpscreenhided = 0;
	    	lockbuttons();
	    	lockOptionsButtons();
			helpscreen.setVisibility(View.VISIBLE);
	        helpscreen.bringToFront();
			handler = new Handler();
    }
    
  	private void share() {
    	
    	// Disables the controls, writes the splash image to a file, adds it to the device image
    	// store and offers it through an ACTION_SEND intent. The controls come back 2 s later
    	// whatever the outcome.
    	lockbuttons();
    	lockOptionsButtons();
    	
        // Returns the File even if writing it failed, so the store insert below may then fail as
        // well.
        File imageFile = saveImageToFile();
    	String inserted = getResources().getString(R.string.text_inserted);
    	String textinsertedmore = getResources().getString(R.string.text_inserted_more);
    	
        try {
            String url = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    imageFile.getAbsolutePath(), 
                    imageFile.getName(), imageFile.getName());
            // insertImage returns null when the insert does not succeed. Throwing
            // FileNotFoundException for that case sends it to the same catch as a missing file,
            // which only prints the stack trace.
            if (url == null) throw new FileNotFoundException(imageFile.getAbsolutePath());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI passed in EXTRA_STREAM.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ""+inserted);
            shareIntent.putExtra(Intent.EXTRA_TEXT, ""+textinsertedmore);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
            shareIntent.setType("text/html");
            startActivity(shareIntent); 
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }   		
    	
    	
		// Re-enables the controls after 2 s, whether or not sharing succeeded.
		handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		        @Override
		        public void run() {
					unlockbuttons();
			    	unlockOptionsButtons();
		           	}
		        }, 2000); 

        
    }
    
    /**
     * Decodes the bundled splash drawable and writes it as a JPEG at quality 95 to a fixed file
     * name in external storage, replacing any earlier copy. Any exception shows a short toast, and
     * the File is still returned.
     */
    private File saveImageToFile() {
    	
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
    	
        String extStorageDirectory = Environment
                .getExternalStorageDirectory().toString();
        // onDestroy deletes the same path.
        File file = new File(extStorageDirectory, "talkinggirl_tmp.jpg");
        try {

            OutputStream outStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);

            outStream.flush();
            outStream.close();

        } catch (Exception e) {

            Toast t1 = Toast.makeText(this,R.string.fileIOIssue,Toast.LENGTH_SHORT);
            t1.show();
        }
        
        return file;
    }
    
    /**
     * Returns a uniform random integer from 1 to howmany inclusive: nextInt(howmany) gives 0 to
     * howmany - 1, then 1 is added. For example, howmany 5 gives 1 to 5. howmany must be at least
     * 1, because nextInt rejects 0.
     */
    private int losujFilmik(int howmany)
    {
         int Low = 1;
         int High = howmany;
         int losowa = r.nextInt(High-Low+1) + Low;

         return losowa;
    }
    
    /**
     * Changes the score by a random or fixed amount, limits it to 0..100, updates the unlock
     * level, shows the total and shows the change for half a second. Codes a, b and c choose a
     * range, d, e, f and g force a fixed value, and any other code uses -3..+3.
     */
    private void dajPunkty(String przedzial)
    { 
         
         int Low;
         int High;
         
         // losuj punkty
         if (przedzial == "a")
         {
        	 // przedzial od +6 do -3
        	 Low = -3;
        	 High = 6;
         }
         else if (przedzial == "b")
         {
        	 // przedzial od +3 do -5
        	 Low = -5;
        	 High = 3;
         }
         else if (przedzial == "c")
         {
        	 // przedzial od +7 do -2
        	 Low = -2; 
        	 High = 7; 
         }
         else
         {
        	 // przedzial od +3 do -3
        	 Low = -3; 
        	 High = 3; 
         }
         
         // nextInt(High - Low + 1) + Low covers Low..High inclusive; for code a, nextInt(10) - 3
         // gives -3..6. A zero is drawn again only once, so for code a a zero still comes out 1
         // time in 100.
         int losowa = r.nextInt(High-Low+1) + Low;
         if (losowa == 0) 
        	 losowa = r.nextInt(High-Low+1) + Low;

         // The fixed codes replace the drawn value: d gives 0, e gives +5, f gives -10 and g gives
         // -1.
         if (przedzial == "d")
         {
        	 losowa = 0;
         }         
         if (przedzial == "e")
         {
        	 losowa = 5;
         }
         if (przedzial == "f")
         {
        	 losowa = -10;
         }
         if (przedzial == "g")
         {
        	 losowa = -1;
         }

         punkty = punkty + losowa;

         // Clamping: 3 - 10 = -7 becomes 0, and a total of 104 would become 100.
         if (punkty <= 0) punkty = 0;
         if (punkty >= 100) punkty = 100; // allow only 0-100

         // A score of exactly 0 calls no unlockactions, so odblokuj keeps its previous level.
         // 1..24 relocks to level 0 and 25..49 gives level 1, so 40..49 goes through level 1 and
         // then level 2.
         if (punkty > 0 && punkty < 25)
         {
     		unlockactions(0); // wylacz przyciski
         }
		 if (punkty >= 25 && punkty < 50)
		 {		
			unlockactions(1);
		 }
		 // Level 2 sets punkty back to 40, so the total shown after this method is never above 40.
		 if (punkty >= 40)
		 {		
			unlockactions(2);
		 }
		 
         // Shows the total after the clamp and after any reset by unlockactions(2).
         pointstext.setText(""+punkty);
         
         // A change of 0 (always the case for code d) writes nothing, so the previous text,
         // cleared by the last 500 ms timer, stays.
         if (losowa < 0) pointstextblink.setText(""+losowa);
         else if (losowa > 0) pointstextblink.setText("+"+losowa);
         
         // Clears the change indicator after 500 ms.
         handler = new Handler();
 		 handler.postDelayed(new Runnable()	{
         	
         	@Override
         	public void run()
         	{
         		pointstextblink.setText("");
         	}
         	
 		 } ,500);
         
    }
    
    /////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////
   
    private void startMoviePlayer() {
    	
        // funkcja startujaca
    	
		blankView.setVisibility(View.VISIBLE);
		
    	// Returns to the idle state. The first call plays the greeting with the controls locked;
    	// later calls play the looping idle clip. It then arms a single idle check. It runs from
    	// onCreate and whenever a clip started by playMovie completes.
    	tekst.setText("");

		lasttime = System.currentTimeMillis();

		// On the first call the greeting clip plays with caption 35, and its bubble is shown right
		// away.
		if (playfirsttime == 1)
		{
			// zablokuj przyciski na czas powitania
			lockbuttons();
			
	    	// przedstaw sie
			textdymek = getMovieText(35);
			uri = getMovieUri(23);
			
			showCloud();			
		}
		else uri = getMovieUri(44);

		// Asks for a translucent pixel format for the VideoView's drawing surface.
		vv.getHolder().setFormat(PixelFormat.TRANSPARENT); // video transparent then
        
		// Loading waits 100 ms and reads uri then. stopPlayback first drops whatever clip was
		// playing.
		handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		        @Override
		        public void run() {
				vv.stopPlayback();
				vv.setVideoURI(uri);
				
				// Keeps the video surface behind the window's other views, so the bubble, buttons
				// and overlays draw over it.
				vv.setZOrderOnTop(false);
				vv.start();
				vv.requestFocus();
	        	}
	        }, 100);  
			
		// Replaces the prepared listener that playMovie may have set. The clip loops, is muted
		// when sound is off, and the cover is removed 200 ms later. A looping clip raises no
		// completion event, so it plays until playMovie replaces it.
		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	        @Override
	        public void onPrepared(MediaPlayer mp) {
	                mp.setLooping(true);                          
    	            if(!Preferencje.wezSound(TalkingGirlFree.this)) mp.setVolume(0, 0);	                
    	            
        	        blankView.postDelayed(new Runnable()
        	        {
        	         @Override
        	         public void run() {
            				Log.d(TAG, "movie length (startMoviePlayer): "+movielength);
        	    			blankView.setVisibility(View.GONE);
        	         }
        	        }, 200);

	        }
	    });
			
		// On first launch movielength still holds 6000 when this is posted, so about six seconds
		// later the idle clip starts with caption 21 and the controls unlock. Setting
		// playfirsttime to 0 keeps this from running again.
		if (playfirsttime == 1)
		{
			handler = new Handler();
			handler.postDelayed(new Runnable()
			{
			        @Override
			        public void run() {
			        		Log.d(TAG, "movie length (playfirsttime): "+movielength);
			        		
			        		playfirsttime = 0;
			        		uri = getMovieUri(44);
			        		textdymek = getMovieText(21);
			        		unlockbuttons();
			        		playMovie(); 
				           	}
			        }, movielength);
			
		}
		
		// po 8 s bez interakcji odtworz losowy film
		handler = new Handler();
		// A single idle check 8 s later. It acts only if no clip started in the last 7.7 s. For
		// example, a tap at 3 s leaves 5 s at the check, so nothing happens. With no input, one of
		// three idle clips plays and the score drops by exactly 1 (code g). When that clip ends,
		// startMoviePlayer runs again and arms the next check.
		handler.postDelayed(new Runnable()
		{
		        @Override
		        public void run() {
		    	long czas = System.currentTimeMillis();
		    	if (czas - lasttime >= 7700)
		    	{
     			  int wylosowano = losujFilmik(3);

				  if (wylosowano == 1)
				  {
					uri = getMovieUri(25);             
					textdymek = getMovieText(22);
				  }
				  if (wylosowano == 2)
				  {
                    uri = getMovieUri(35);             
            		textdymek = getMovieText(23);
				  }
				  if (wylosowano == 3)
				  {
					uri = getMovieUri(6);
					textdymek = getMovieText(37);

		            }
				  playMovie();
		      	  dajPunkty("g");
		          
		    	}
		        }
		    }, 8000);
		
    }
    
    /**
     * Offers every touch to the gesture filter before the normal dispatch, so a swipe is seen even
     * when it starts on a button; the event is still delivered to the views as usual.
     */
    @Override 
    public boolean dispatchTouchEvent(MotionEvent me){ 
        
      this.detector.onTouchEvent(me);
        
      return super.dispatchTouchEvent(me); 
           
    }
    
    /**
     * Handles swipes only while the panel is hidden and gestures are on. lockbuttons turns
     * gestures off, so a swipe during a clip is ignored until the controls unlock. Directions 1 to
     * 4 each choose a random clip; direction 3 scores with code b and the others with code a, and
     * any other value does nothing.
     */
    @Override
    public void onSwipe (int direction) 
    { 		
		// gesty dzialaja tylko gdy przyciski sa ukryte i odblokowane

    	if (buttonshided == 1 & gesturesenabled == 1)
    	{
	  		switch (direction)
      		{
      		
	  		case 1 : 
	  		{
				if (odblokuj >= 0) // aby nigdy nie blokowac gestow 0, 1, 2
				{
					lockbuttons();
					int wylosowano = losujFilmik(3);
	
					if (wylosowano == 1)
					{
						uri = getMovieUri(27);
						textdymek = getMovieText(32);
					}
					if (wylosowano == 2)			
					{
						uri = getMovieUri(40);
						textdymek = getMovieText(33);
					}
					  if (wylosowano == 3)
					  {
						uri = getMovieUri(32);
						textdymek = getMovieText(34);
	
					  }
					  
					playMovie();
			      	dajPunkty("a");
				}
				else
				{
			        textdymek = getResources().getString(R.string.morepoints);
			        showCloud();
				}
	  			break;
	  		}	  		
	  		case 2 : 
	  		{		
	  			lockbuttons();
	  			 int wylosowano = losujFilmik(2);
	    	
	  			 if (wylosowano == 1)
				  {
					uri = getMovieUri(31);             
					textdymek = getMovieText(26);
				  }
				  if (wylosowano == 2)
				  {
             		uri = getMovieUri(39);             
             		textdymek = getMovieText(27);
				  }
	  			
	  			playMovie();
		      	dajPunkty("a");
		      	
	  			break;
	  		}  		
	  		case 3 : 
	  		{	
	  			lockbuttons();
	  			 int wylosowano = losujFilmik(2);
    	
	  			  if (wylosowano == 1)
				  {
					uri = getMovieUri(19);             
					textdymek = getMovieText(28);
				  }
				  if (wylosowano == 2)
				  {
             		uri = getMovieUri(37);             
             		textdymek = getMovieText(29);
				  }
	  			
	  			playMovie();
		      	dajPunkty("b");
		      	
	  			break;
	  		}
	  		case 4 : 
	  		{	
	  			lockbuttons();
	  			 int wylosowano = losujFilmik(2);
    	
	  			  if (wylosowano == 1)
				  {
					uri = getMovieUri(20);             
					textdymek = getMovieText(30);
				  }
				  if (wylosowano == 2)
				  {
             		uri = getMovieUri(38);             
             		textdymek = getMovieText(31);
				  }
	  			
	  			playMovie();
		      	dajPunkty("a");
		      	
	  			break;
	  		}  
	  	}
	 
    	
    	}	
    } 
       
    /**
     * Double taps reach this method but cause no action.
     */
    @Override 
    public void onDoubleTap() {}
    
    // shaking
    
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}

	/**
	 * Shake detection with the legacy SensorListener API, active only while the panel is hidden
	 * and gestures are on. It uses at most one reading every 100 ms.
	 */
	@Override
	public void onSensorChanged(int sensor, float[] values) {
		
        // shaking handling
		
    	if (buttonshided == 1 & gesturesenabled == 1)    	
    	{
	        if (sensor == SensorManager.SENSOR_ACCELEROMETER) {
	            long curTime = System.currentTimeMillis();
	            // only allow one update every 100ms.
	            if ((curTime - lastUpdate) > 100) {
	                // On the first reading lastUpdate is -1, so diffTime is about the current
	                // epoch time in ms and the computed speed is close to 0.
	                long diffTime = (curTime - lastUpdate);
	                lastUpdate = curTime;
	
	                x = values[SensorManager.DATA_X];
	                y = values[SensorManager.DATA_Y];
	                z = values[SensorManager.DATA_Z];
	
	                // Change of x+y+z per ms, times 10000. A change of 10 over 100 ms gives 10 /
	                // 100 * 10000 = 1000, which is above 800 and counts as a shake; a change of 5
	                // gives 500 and is ignored.
	                float speed = Math.abs(x+y+z - last_x - last_y - last_z) / diffTime * 10000;
	
	                if (speed > SHAKE_THRESHOLD) 
	                {
	         			  // lockbuttons turns gestures off, so further shaking is ignored until
	         			  // the clip's delayed unlock runs.
	         			  lockbuttons();

	      			      int wylosowano = losujFilmik(2);
	     	    
	      			        if (wylosowano == 1)
		      				{
		      					uri = getMovieUri(41);             
		      					textdymek = getMovieText(24);
		      				}
		      				if (wylosowano == 2)
		      				{
		      					uri = getMovieUri(45);             
		      					textdymek = getMovieText(25);
		      				}
		      				
		      				playMovie();
	     			      	dajPunkty("b");
	                	
	                }
	                // The stored reading is updated on every sample that passes the throttle,
	                // shake or not, so the next speed is measured from this one.
	                last_x = x;
	                last_y = y;
	                last_z = z;
	            }
	        }
    	}
	}
	
	// wyswietlanie dymka
    private void showCloud() {
 		
 		// Shows textdymek in the bubble, on top of other views, and posts a timer that hides it
 		// after cloudshowtime ms. Each call posts its own timer, and none is cancelled.
 		dymek.setVisibility(View.VISIBLE);
 		dymek.setText(textdymek);
 		dymek.bringToFront();
 		
 		// An unlock message (actionsunlocked = 1) is bold black; every other caption is normal
 		// red.
 		if (actionsunlocked == 1)
 		{
 			dymek.setTextColor(getResources().getColor(R.color.black)); 
 			dymek.setTypeface(null, Typeface.BOLD);
 		}
 		else
 		{
 			dymek.setTextColor(getResources().getColor(R.color.red));
 			dymek.setTypeface(null, Typeface.NORMAL);
 		}
 		
 		handler = new Handler();
 		handler.postDelayed(new Runnable()
 		{
 		        @Override
 		        public void run() {
 			            	 dymek.setVisibility(View.INVISIBLE);
 		           	}
 		        }, cloudshowtime);
 		
 		// Reset after use, so the next bubble is normal unless unlockactions sets the flag again.
 		actionsunlocked = 0;
    }
    
  /**
   * Switches to the clip in uri. It covers the video, resets the idle clock, loads uri 100 ms
   * later and shows the caption at once. When the clip is prepared it records its length, removes
   * the cover after 200 ms, and unlocks the controls lockbuttonstime ms after that unless
   * permanentbuttonslock is set. When the clip completes, startMoviePlayer returns to the idle
   * loop.
   */
  private void playMovie() {

		Log.d(TAG, "playMovie()");

		blankView.setVisibility(View.VISIBLE);
		lasttime = System.currentTimeMillis();
			
		handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
		        vv.stopPlayback();	
		        vv.setVideoURI(uri);    			
		        vv.start();
		        vv.requestFocus();
	    	}
	    }, 100);
		
		// The caption appears before the video, while the cover is still up.
		showCloud();
		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	        @Override
	        public void onPrepared(MediaPlayer mp) {
   	            if(!Preferencje.wezSound(TalkingGirlFree.this)) mp.setVolume(0, 0);
   	            // Records the prepared clip's duration in ms; getDuration comes from the
   	            // MediaPlayer.
   	            movielength = mp.getDuration();
    			
        	    blankView.postDelayed(new Runnable()
        			{
        		        @Override
        		        public void run() {

        		        	blankView.setVisibility(View.GONE);
        			    	Log.d(TAG, "movie length (playMovie): "+movielength);

        		     		// With lockbuttonstime at 4000, the controls come back about 4.2 s
        		     		// after preparation: the 200 ms cover delay plus 4000 ms.
        		     		handler = new Handler();
        		     		handler.postDelayed(new Runnable()
        		     		{
        		     			@Override
        		     			public void run() {

        		     				// odblokuj przyciski - jesli mozna
        		     				if (permanentbuttonslock == 0) unlockbuttons();
        		     		}
        		     	}, lockbuttonstime);

        		     	}
        		        }, 200);	     		

	        }
	    });
		
		// This clip does not loop, so when it ends the idle clip and a new idle check start.
		vv.setOnCompletionListener( new MediaPlayer.OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				startMoviePlayer();
			}
		});
		
  }
  
  /**
   * Covers the video at once and stops playback 100 ms later. Nothing shows again until playMovie
   * or startMoviePlayer runs.
   */
  private void stopMovie() {
	  blankView.setVisibility(View.VISIBLE);
	  handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		        @Override
		        public void run() {
			            vv.stopPlayback();
		           	}
		        }, 100);
  }
  
  private void playMusic()
  {
	  // Creates a new looping player for the background track. onPause pauses it, onResume
	  // restarts it if music is enabled, and onDestroy stops and releases it.
	  music = MediaPlayer.create(this,R.raw.greasemonkey);
	  music.setLooping(true);
	  music.start();
  }
  
  private void playSound()
  {
	  // Creates a new player for the fanfare on every win screen and plays it once.
	  sound = MediaPlayer.create(this,R.raw.fanfaresound);
	  sound.start();
  }

	/**
	 * Back first closes the action panel or the help screen and returns to the idle clip with
	 * caption 22 and all controls enabled. Only when neither is open does it ask, in a dialog,
	 * whether to exit.
	 */
	@Override
	public void onBackPressed() {
		// Both conditions lead to the same restore steps, so Back closes whichever of the two is
		// open.
		if (buttonshided == 0 || helpscreenhided == 0) // help screen
		{
			hideButtons();
    		textdymek = getMovieText(22);
    		uri = getMovieUri(44);
    		helpscreen.setVisibility(View.INVISIBLE);
			unlockbuttons();
	    	unlockOptionsButtons();

			helpscreenhided = 1;
			
    		playMovie();

		}
		else
		{
			// No dismisses the dialog with no other action; Yes finishes the activity.
			new AlertDialog.Builder(this)
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle(getResources().getString(R.string.app_name))
			        .setMessage("Do you want to exit?")
			        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			            
			            public void onClick(DialogInterface dialog, int which) {
			                finish();    
			            }
			            
			        })
			        .setNegativeButton("No", null)
			        .show();
		}
		
		Log.d(TAG, "back pressed");
 	}

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Registers the accelerometer again, because onPause removed the listener and cleared
     * sensorMgr.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);
        sensorMgr.registerListener(this, 
                SensorManager.SENSOR_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_GAME);
        // Once the greeting is over, the clip in uri is started again; during the greeting, the
        // greeting's own timer is still pending.
        if(playfirsttime == 0) playMovie();
        // music exists only if music was enabled when onCreate ran; the preference is checked
        // again here before resuming.
        if(music != null)
        {
        	if(Preferencje.wezMusic(TalkingGirlFree.this))
        		music.start();
        }
        Log.d(TAG, "resumed");
    }

    /**
     * Stops accelerometer updates and pauses music while the activity is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(sensorMgr != null)
        {
        	// wylacz akcelerometr
    		sensorMgr.unregisterListener(this, 
    				SensorManager.SENSOR_ACCELEROMETER);
    		// Cleared, so the null check above skips a second unregister, and onResume fetches the
    		// manager again.
    		sensorMgr = null;
        }
        if(music != null) 
        {
        	music.pause(); }
    }                   

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Deletes the temporary share image and stops and releases the background music player.
     */
    @Override
    protected void onDestroy()	{
        super.onDestroy();

        // Delete file which was used for sharing
		String extStorageDirectory = Environment
                .getExternalStorageDirectory().toString();
        // Same path as saveImageToFile. delete returns false when the file does not exist, and the
        // result is ignored.
        File file = new File(extStorageDirectory, "talkinggirl_tmp.jpg");
        file.delete();

        if(music != null) 
        {
        	music.stop();
        	music.release();
        }

    }
    
	/**
	 * Acts on the clicked view through a chain of separate if tests; v is one view, so at most one
	 * branch runs. Gated buttons follow one pattern: if odblokuj meets the button's level, lock
	 * the controls, hide the panel, set uri and caption, playMovie, then dajPunkty; otherwise show
	 * the more-points bubble. Buttons 2, 3, 8, 13, 17 and 19 and the lower hotspot need level 1;
	 * 1, 10, 12, 14 and 18 need level 2; 7 and 15 need level 3.
	 */
	@Override
	public void onClick(View v) {
		
		// Toggles the panel. While it is hidden, the video stops and the panel opens; while it is
		// open, the idle clip restarts with caption 21 and the panel closes.
		if (v == button_top1)
		{
			// ladowanie zawartosci pierwszego okna
			if (buttonshided == 1)
			{
				stopMovie();
				showButtons();
			}	
			else
			{
				uri = getMovieUri(44);
				textdymek = getMovieText(21);
				
				playMovie();
				hideButtons();
			}
		}
			
		// Opens the publisher's store page with an ACTION_VIEW intent, like the menu's buy item.
		if (v == button_top2)
		{
			String url = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
			
        	Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			i.setData(Uri.parse(url));
			
			startActivity(i);
		}
		
		if (v == button_action1) {
            // Level 2 button; below level 2 only the more-points bubble appears.
            if (odblokuj >= 2)
            {
            	lockbuttons();
            	hideButtons();
				
				uri = getMovieUri(16);
				textdymek = getMovieText(1);

				playMovie(); dajPunkty("a");
            
            }
            else
            {
		        textdymek = getResources().getString(R.string.morepoints);
		        
		        showCloud();
            }
        }
		
		if (v == button_action2) {
	        if (odblokuj >= 1)
            {
            	lockbuttons();
            	hideButtons();

    			// Two clips are equally likely; losujFilmik(2) returns 1 or 2.
    			int wylosowano = losujFilmik(2);

    			  if (wylosowano == 1)
				  {
					uri = getMovieUri(4);             
					textdymek = getMovieText(2);
				  }
				  if (wylosowano == 2)
				  {
            		uri = getMovieUri(5);             
            		textdymek = getMovieText(3);
				  }
				playMovie(); dajPunkty("a");
            
            }
            else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }		  
		
		if (v == button_action3) {
            if (odblokuj >= 1)
            {
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(21);
				textdymek = getMovieText(4);

				playMovie(); dajPunkty("a");
            }
            else
            {
		        textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		if (v == button_action4) {
			lockbuttons();
        	hideButtons();
			
			int wylosowano = losujFilmik(2);
			
			  if (wylosowano == 1)
			  {
				uri = getMovieUri(42);
				textdymek = getMovieText(5);
	
			  }
			  if (wylosowano == 2)
			  {
     			uri = getMovieUri(43);
				textdymek = getMovieText(6);

			  }
			  
			playMovie(); dajPunkty("a");
        }		

		if (v == button_action5) {
			lockbuttons();
        	hideButtons();
			
			uri = getMovieUri(24);
			textdymek = getMovieText(7);
				
				playMovie(); dajPunkty("a");
        }				
		
		if (v == button_action6) {
			lockbuttons();
        	hideButtons();
			
			uri = getMovieUri(15);
			textdymek = getMovieText(8);

				playMovie();
				dajPunkty("c");
        }
		
		
		if (v == button_action7) {
			// Level 3 button, scored with code c (-2..+7).
			if (odblokuj >= 3)
			{
            	lockbuttons();
            	hideButtons();

			   	  int wylosowano = losujFilmik(2);
		
				  if (wylosowano == 1)
				  {
					uri = getMovieUri(28);
					textdymek = getMovieText(9);
		
				  }
				  if (wylosowano == 2)
				  {
	     			uri = getMovieUri(29);
					textdymek = getMovieText(10);
		
				  }

				playMovie();
				dajPunkty("c");
				
			} 
            else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }		
		
		if (v == button_action8) {
			if (odblokuj >= 1)
			{
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(18);
				textdymek = getMovieText(52);

		    	playMovie();
								
		    	dajPunkty("a");
			}
			else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		if (v == button_action9) {
			lockbuttons();
        	hideButtons();
			
			uri = getMovieUri(30);
			textdymek = getMovieText(11);
					
		    playMovie();
       		
       		dajPunkty("b");
		}
		
		if (v == button_action10) {
			if (odblokuj >= 2)
			{
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(33);
				textdymek = getMovieText(12);
				
	    	playMovie();
       		
       		dajPunkty("a");
			} 
           else
           {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
           }
        }
		
		if (v == button_action11) {
			lockbuttons();
        	hideButtons();
			
			uri = getMovieUri(32);
			textdymek = getMovieText(13);
			
		    playMovie();
       		dajPunkty("a");
       		
		}
		
		if (v == button_action12) {
			if (odblokuj >= 2)
			{
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(13);
				textdymek = getMovieText(14);
		        playMovie();
           		dajPunkty("c");
	   		}
			else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		if (v == button_action13) {
			if (odblokuj >= 1)
			{
            	lockbuttons();
            	hideButtons();
				
				uri = getMovieUri(12);
				textdymek = getMovieText(15);
				
	    		playMovie();
				dajPunkty("a");
            }
            else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }             
        }
		
		if (v == button_action14) {
		    if (odblokuj >= 2)
		    {
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(27);
				textdymek = getMovieText(16);
		            
			    playMovie();
		    	
		    	dajPunkty("a");
			}
		    else
            {
        	  textdymek = getResources().getString(R.string.morepoints);
	          showCloud();
            }
    	}
		
		if (v == button_action15) {
		    if (odblokuj >= 3)
		    {
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(14);
			textdymek = getMovieText(17);
				
			    playMovie();
		    	
		    	dajPunkty("a");
			}
		    else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		if (v == button_action16) {
			lockbuttons();
        	hideButtons();
        	uri = getMovieUri(3);
			textdymek = getMovieText(18);
			
    		playMovie();
    		
    		dajPunkty("b");
		}
		
		if (v == button_action17) {
		    if (odblokuj >= 1)
		    {
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(17);
				textdymek = getMovieText(19);
			    
		        playMovie();
	       		
	       		dajPunkty("c");
		    }
		    else
	        {
	        	textdymek = getResources().getString(R.string.morepoints);
			    showCloud();
	        }
        }
		
		if (v == button_action18) {
		    if (odblokuj >= 2)
		    {
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(36);
			    textdymek = getMovieText(20);
			    
	    		playMovie();
		       		
		       	dajPunkty("a");
		    }
		    else
	        {
	        	textdymek = getResources().getString(R.string.morepoints);
			    showCloud();
	        }
        }
		
		if (v == button_action19) {
			if (odblokuj >= 1)
			{
            	lockbuttons();
            	hideButtons();

				uri = getMovieUri(10);
				textdymek = getMovieText(53);
	    	
    	    	playMovie();
	       		
	       		dajPunkty("b");
			}
        	else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		if (v == button_action20) {
			lockbuttons();
        	hideButtons();

			uri = getMovieUri(38);
			textdymek = getMovieText(54);

    	    	playMovie();
	       		
	       		dajPunkty("a");
	       		
        }

		if (v == button_obiekt) {
			// odblokuj is only assigned 0, 1 or 2 in this class, so this test always passes. The
			// upper hotspot plays one of five clips, scored with code a.
			if (odblokuj >= 0)
			{
            	lockbuttons();
		
				  int wylosowano = losujFilmik(5);
	
				  if (wylosowano == 1)
				  {
					uri = getMovieUri(1);
					textdymek = getMovieText(36);
				  }
				  if (wylosowano == 2)
				  {
      				uri = getMovieUri(6);
					textdymek = getMovieText(37);
				  }
				  if (wylosowano == 3)
				  {
					uri = getMovieUri(28);
					textdymek = getMovieText(39);
		
		            }
				  if (wylosowano == 4)
				  {
					uri = getMovieUri(46);
					textdymek = getMovieText(41);
		
		            }
				  if (wylosowano == 5)
				  {
					uri = getMovieUri(23);
					textdymek = getMovieText(35);
		
		            }
		        
		        playMovie();
		      	dajPunkty("a");
					
			}
			else
            {
	        	textdymek = getResources().getString(R.string.morepoints);
			    showCloud();
            }
        }
			
	
		if (v == button_obiekt2) {
		
			// The middle hotspot has no level check; it plays one of five clips, scored with code
			// a.
			lockbuttons();
			
			  int wylosowano = losujFilmik(5);

			  if (wylosowano == 1)
			  {
				uri = getMovieUri(1);
				textdymek = getMovieText(46);
			  }
			  if (wylosowano == 2)
			  {
  				uri = getMovieUri(11);
				textdymek = getMovieText(47);
			  }
			  if (wylosowano == 3)
			  {
				uri = getMovieUri(22);
				textdymek = getMovieText(48);
	
	            }
			  if (wylosowano == 4)
			  {
				uri = getMovieUri(26);
				textdymek = getMovieText(49);
	
	            }
			  if (wylosowano == 5)
			  {
				uri = getMovieUri(34);
				textdymek = getMovieText(50);
	
	            }
		    
            playMovie();
        	dajPunkty("a");
			
        }
	
		
		if (v == button_obiekt3) {
			// The lower hotspot needs level 1 and scores with code b (-5..+3).
			if (odblokuj >= 1)
			{
            	lockbuttons();
				
				  int wylosowano = losujFilmik(5);
	
				  if (wylosowano == 1)
				  {
					uri = getMovieUri(1);
					textdymek = getMovieText(42);
				  }
				  if (wylosowano == 2)
				  {
					uri = getMovieUri(7);
					textdymek = getMovieText(38);
				  } 
				  if (wylosowano == 3)
				  {
					uri = getMovieUri(8);
					textdymek = getMovieText(43);
	
	            }
				  if (wylosowano == 4)
				  {
					uri = getMovieUri(9);
					textdymek = getMovieText(44);
	
	            }
				  if (wylosowano == 5)
				  {
					uri = getMovieUri(10);
					textdymek = getMovieText(50);
	
	            }
					
                playMovie();
            	dajPunkty("b");
			}
            else
            {
            	textdymek = getResources().getString(R.string.morepoints);
		        showCloud();
            }
        }
		
		// help button
    	if (v == button_help) 
	    {
			// The help image is shown and the video then stops behind it.
			showHelpScreen();
			stopMovie();
    	}
		
		// share button
    	if (v == button_share) 
	    {
    	    // The video stops before share disables the controls and sends the image.
    	    stopMovie();

    		share();
    	}
    	
    	// win screen
    	if (v == winscreen) 
	    {
    		
    		// A tap ends the win screen early. It restores all controls, clears the permanent lock
    		// and plays the idle clip; the 20 s timer from showWinScreen is still pending.
    		winscreen.setVisibility(View.INVISIBLE);       
		   	unlockbuttons();
		   	unlockOptionsButtons();
		   	uri = getMovieUri(44);
			permanentbuttonslock = 0;
		    playMovie();
		   	    		
	    }
    	
    	// help screen
    	if (v == helpscreen) 
	    {
    		
    	   // A tap closes the help image, restores all controls and returns to the idle clip.
    	   helpscreen.setVisibility(View.INVISIBLE); 
    	     
		   unlockbuttons();
		   unlockOptionsButtons();

    	   helpscreenhided =1;
    	     
		   uri = getMovieUri(44);
		   playMovie();
		   	    		
	    }
		
    }
	
	// -----------------------------------------------------------------
		
	// video
	public Uri getMovieUri(int movienumber) {

		// Maps a clip number to an android.resource URI for a raw video in this package and also
		// stores it in the uri field. Numbers 13, 14, 16, 17, 29, 33, 36 and 44, and any number
		// not listed, all give R.raw.standing3; 42 and 43 both give R.raw.sing1. Callers use 44
		// for the idle loop.
		switch(movienumber)
	        {
		        case 1:
		        	// An android.resource URI of the form scheme, package name, then numeric
		        	// resource id, which VideoView can open directly.
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.angry1);
		        	break;
		        case 2:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.changewear);
		        	break;
		        case 3:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.cleanwear1);
		        	break;
		        case 4:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dance1);
		        	break;
		        case 5:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dance2);
		        	break;
		        case 6:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.doingbaby1);
		        	break;
		        case 7:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.doingdarling1);
		        	break;
		        case 8:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.dontdothat1);
		        	break;
		        case 9:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.drapanie1);
		        	break;
		        case 10:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.foch1);
		        	break;
		        case 11:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gilgotki1);
		        	break;
		        case 12:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.givebar1);
		        	break;
		        case 13:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		        	break;
		        case 14:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		        	break; 
		        case 15:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.giveflower1);
		        	break;
		        case 16:
		         	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		         	break;
		        case 17:
		         	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		         	break;
		         case 18:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.giveteddy1);
		        	break;		        	
		         case 19:
				  	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.goleft1);
				  	break;	
		         case 20:
		         	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.goright1);
		         	break;		                    	
		         case 21:
				  	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.gym1);
		          	break;
		         case 22:
		         	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hands1);
		         	break;
		         case 23:
		         	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hello1);
			        break;
		          case 24:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.heyyou1);
		        	break;		        	
		          case 25:
			        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.imsobored1);
		        	break;
		          case 26:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.jezyk);
		        	break;	
		          case 27:
		           	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.jump1);
		           	break;
		          case 28:
		            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.kiss1);
		            break;
		          case 29:
		        	  uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		        	  break;
		          case 30:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.laught1);
		        	break;     
		          case 31:
			        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.lookdown1);
			        break;
		          case 32:
		            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.lookup1);
		            break;
		            case 33:
		            	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		            	break;
		          case 34:
		            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.no1);
		            break;
		          case 35:
		  		    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nudzeniesie1);
		        	break;
		          case 36:
  		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
  		        	break;
		          case 37:
			        uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.rotateleft1);
					break;
		          case 38:
				    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.rotateright1);
					break;
			      case 39:
					uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.searchdown1);
					break;
		          case 40:
				    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.searchup1);
					break;
		          case 41:
				    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.shake1);
	                break;
		          case 42:
				    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sing1);
		        	break;
		          case 43:
		            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sing1);
		            break;
		          case 44:
				    uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		         	break;
		          case 45:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ups1);
		        	break;
		          case 46:
		        	uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.whatcanido1);
		        	break;
		          default:
		        		uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.standing3);
		        		break;
	        }
		return uri;
	}
	
	/**
	 * Maps a caption number from 1 to 54 to the string resource cloudtextN and also stores it in
	 * textdymek, so the result and the field always match. Any other number gives an empty
	 * caption.
	 */
	public String getMovieText(int movienumber)
	{
		switch(movienumber)
        {
	        case 1:
	           textdymek = getResources().getString(R.string.cloudtext1);
	           break;
	        case 2:
	           textdymek = getResources().getString(R.string.cloudtext2);
	        	break;
	        case 3:
	            textdymek = getResources().getString(R.string.cloudtext3);
	        	break;
	        case 4:
	            textdymek = getResources().getString(R.string.cloudtext4);
		        break;
	        case 5:
	            textdymek = getResources().getString(R.string.cloudtext5);
	        	break;
	        case 6:
	            textdymek = getResources().getString(R.string.cloudtext6);
	             break;
	        case 7:
	        	 textdymek = getResources().getString(R.string.cloudtext7);
	        	 break;
	        case 8:
	              textdymek = getResources().getString(R.string.cloudtext8);
	         	  break;
	        case 9:
	              textdymek = getResources().getString(R.string.cloudtext9);
	              break;
	        case 10:
	             textdymek = getResources().getString(R.string.cloudtext10);
	             break;
	        case 11:
	            textdymek = getResources().getString(R.string.cloudtext11);
	            break;
	        case 12:
	             textdymek = getResources().getString(R.string.cloudtext12);
	             break;

	         case 13:
	             textdymek = getResources().getString(R.string.cloudtext13);
	             break;
	             
	        case 14:
	             textdymek = getResources().getString(R.string.cloudtext14);
	              break; 
	              
	        case 15:
	             textdymek = getResources().getString(R.string.cloudtext15);
	             break;
	        case 16:
	             textdymek = getResources().getString(R.string.cloudtext16);
	             break;
	        case 17:
	             textdymek = getResources().getString(R.string.cloudtext17);
	             break;	             
	         case 18:
	             textdymek = getResources().getString(R.string.cloudtext18);
	             break;	        	
	         case 19:
	             textdymek = getResources().getString(R.string.cloudtext19);
	             break;	
	         case 20:
	             textdymek = getResources().getString(R.string.cloudtext20);
	             break;		           
	         case 21:
	             textdymek = getResources().getString(R.string.cloudtext21);
	             break;  
	         case 22:
	             textdymek = getResources().getString(R.string.cloudtext22);
	             break;   
	         case 23:
	             textdymek = getResources().getString(R.string.cloudtext23);
		         break;  
	          case 24:
	             textdymek = getResources().getString(R.string.cloudtext24);
	             break;
	          case 25:
		         textdymek = getResources().getString(R.string.cloudtext25);
		         break;
	          case 26:
	             textdymek = getResources().getString(R.string.cloudtext26);
	             break;         	          
	          case 27:
	        	  textdymek = getResources().getString(R.string.cloudtext27);
		          break;
	          case 28:
	        	  textdymek = getResources().getString(R.string.cloudtext28);
		            break;
	          case 29:
	        	  textdymek = getResources().getString(R.string.cloudtext29);
		          break;
	          case 30:
	        	  textdymek = getResources().getString(R.string.cloudtext30);
		          break;
	          case 31:
	        	  textdymek = getResources().getString(R.string.cloudtext31);
		          break;
	          case 32:
	        	  textdymek = getResources().getString(R.string.cloudtext32);
		          break;
	          case 33:
	        	  textdymek = getResources().getString(R.string.cloudtext33);
		          break;
	          case 34:
	        	  textdymek = getResources().getString(R.string.cloudtext34);
		          break;
	          case 35:
	        	  textdymek = getResources().getString(R.string.cloudtext35);
  		          break;
	          case 36:
		          textdymek = getResources().getString(R.string.cloudtext36);
		          break;	          
	          case 37:
	        	  textdymek = getResources().getString(R.string.cloudtext37);
		          break;	          
	          case 38:
		          textdymek = getResources().getString(R.string.cloudtext38);
		          break;
	          case 39:
		          textdymek = getResources().getString(R.string.cloudtext39);
		          break;	          
	          case 40:
	        	  textdymek = getResources().getString(R.string.cloudtext40);
		          break;
	          case 41:
		          textdymek = getResources().getString(R.string.cloudtext41);
		          break;
	          case 42:
			      textdymek = getResources().getString(R.string.cloudtext42);
				  break;  
	          case 43:
	        	  textdymek = getResources().getString(R.string.cloudtext43);
		          break;
	          case 44:
		          textdymek = getResources().getString(R.string.cloudtext44);
		          break;  
	          case 45:
	        	  textdymek = getResources().getString(R.string.cloudtext45);
		          break;
	          case 46:
		          textdymek = getResources().getString(R.string.cloudtext46);
		          break;	          
	          case 47:
		          textdymek = getResources().getString(R.string.cloudtext47);
		          break;	          
	          case 48:
		          textdymek = getResources().getString(R.string.cloudtext48);
		          break;	          
	          case 49:
		          textdymek = getResources().getString(R.string.cloudtext49);
		          break;	          
	          case 50:
		          textdymek = getResources().getString(R.string.cloudtext50);
		          break;
	          case 51:
		          textdymek = getResources().getString(R.string.cloudtext51);
		          break;
	          case 52:
			      textdymek = getResources().getString(R.string.cloudtext52);
				  break;
	          case 53:
			      textdymek = getResources().getString(R.string.cloudtext53);
				  break;
	          case 54:
			      textdymek = getResources().getString(R.string.cloudtext54);
				  break;
	          default:
			      // Numbers outside 1..54 give an empty caption, so showCloud would show an empty
			      // bubble.
			      textdymek = "";
			      break;		                
        }
	return textdymek;
	}

}
