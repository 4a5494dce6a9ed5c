/*
 * Turns a screen of buttons into a drum kit. onCreate loads the layout and an ad banner, makes
 * this activity the touch listener of every pad button, and loads each drum sample into one
 * SoundPool. Every touch then goes through onTouch, which picks the pad by view id, plays its
 * sample on finger down and changes the pad's shade on down and up. The open and closed hi-hat
 * share the streamID field, so a closed hit can cut off an open ring. onDestroy releases the pool
 * and the banner.
 */
package tellavia.com.drumkitpad;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The activity is itself the OnTouchListener, so one onTouch method serves every pad and must tell
 * them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Banner view found in onCreate; onDestroy calls destroy on it, which assumes onCreate has
     * run.
     */
    AdView mAdview;

    //INSTANCE VARIABLES
    private SoundPool soundPool;
    /**
     * Holds the stream of the last open hi-hat hit and is 0 until one is played; only the closed
     * hi-hat case reads it.
     */
    private int streamID;

    //Sound IDS
    private int kickSound, closeHiSound, openHiSound, snareSound,
    tom1Sound, tom2Sound, floorSound, cym1Sound, splashSound, aroSound, cym2Sound;

    //Instance widgets
    private Button kickButton, closeHiButton, openHiButton, snareButton,
    tom1Button, tom2Button, floorButton, cym1Button, splashButton, aroButton, cym2Button, kick2Button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they find nothing.
        setContentView(R.layout.activity_main);

        //AdMob SDK Initialization
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdview = findViewById(R.id.adView);

        // A default request with no targeting; loadAd fetches the banner in the background and
        // does not hold up the pad setup below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        //CONNECT WIDGET INSTANCE VARIABLES TO LAYOUT WIDGETS
        kickButton = findViewById(R.id.kickButton);
        // The second kick pad has no sample field of its own; onTouch plays kickSound for it as
        // well.
        kick2Button = findViewById(R.id.kick2Button);
        closeHiButton = findViewById(R.id.closeHihatButton);
        aroButton = findViewById(R.id.aroButton);
        snareButton = findViewById(R.id.snareButton);
        openHiButton = findViewById(R.id.openHihatButton);
        tom1Button = findViewById(R.id.tom1Button);
        tom2Button = findViewById(R.id.tom2Button);
        floorButton = findViewById(R.id.floorButton);
        cym1Button = findViewById(R.id.cym1Button);
        splashButton = findViewById(R.id.splashButton);
        cym2Button = findViewById(R.id.cym2Button);

        //LISTENERS FOR WIDGETS
        kickButton.setOnTouchListener(this);
        // Every pad shares this listener, so a new pad needs a line here, a case in onTouch and,
        // if it has its own sound, a load call below.
        kick2Button.setOnTouchListener(this);
        closeHiButton.setOnTouchListener(this);
        aroButton.setOnTouchListener(this);
        snareButton.setOnTouchListener(this);
        openHiButton.setOnTouchListener(this);
        tom1Button.setOnTouchListener(this);
        tom2Button.setOnTouchListener(this);
        floorButton.setOnTouchListener(this);
        cym1Button.setOnTouchListener(this);
        splashButton.setOnTouchListener(this);
        cym2Button.setOnTouchListener(this);

        // At most 5 streams play at once; a sixth hit makes the pool stop an older stream, since
        // every play call uses the same priority 0. The last argument is the sample-rate quality.
        soundPool = new SoundPool(5,AudioManager.STREAM_MUSIC, 0);
        // load returns an id right away and decodes in the background, so a pad touched before its
        // sample is ready may stay silent.
        kickSound = soundPool.load(this, R.raw.kick,1);
        closeHiSound = soundPool.load(this, R.raw.close14, 1);
        // This pad loads the same raw resource as the snare pad, so the two sound alike but keep
        // separate sound ids.
        aroSound = soundPool.load(this,R.raw.snare,1);
        snareSound = soundPool.load(this, R.raw.snare, 1);
        openHiSound = soundPool.load(this, R.raw.open14, 1);
        tom1Sound = soundPool.load(this, R.raw.tom1, 1);
        tom2Sound = soundPool.load(this, R.raw.tom2, 1);
        floorSound = soundPool.load(this, R.raw.floor, 1);
        cym1Sound = soundPool.load(this, R.raw.cymbal2, 1);
        splashSound = soundPool.load(this, R.raw.cymbal3, 1);
        cym2Sound = soundPool.load(this, R.raw.ride, 1);

    }

    /**
     * Returning true from every call consumes the first ACTION_DOWN, which is what keeps the later
     * ACTION_UP coming to this listener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Other actions, such as ACTION_MOVE, match neither check in any case and leave the pad
        // unchanged.
        int motionID = motionEvent.getAction();

        switch (view.getId()) {
            // Each case follows the same pattern: on down, shade the pad grey 96 and play left and
            // right volume 1, priority 0, loop 0 (play once) at rate 1f (normal pitch); on up,
            // restore the resting shade 32.
            case R.id.kickButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    kickButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(kickSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    kickButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.kick2Button:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    kick2Button.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(kickSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    kick2Button.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.closeHihatButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    closeHiButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    // Closing the hi-hat cuts off a ringing open hi-hat
                    soundPool.stop(streamID);
                    soundPool.play(closeHiSound,1f,1f,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    closeHiButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.aroButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    aroButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(aroSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    aroButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.snareButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    snareButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(snareSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    snareButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            // This is the only case that stores what play returns, which gives the closed hi-hat a
            // stream it can stop.
            case R.id.openHihatButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    openHiButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    // The stream ID is kept so the closed hi-hat can stop this ring.
                    streamID = soundPool.play(openHiSound,1f,1f,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    openHiButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.tom1Button:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    tom1Button.setBackgroundColor(Color.rgb(96,96,96));
                    soundPool.play(tom1Sound,1f,1f,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    tom1Button.setBackgroundColor(Color.rgb(32,32,32));
                }
                break;

            case R.id.tom2Button:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    tom2Button.setBackgroundColor(Color.rgb(96,96,96));
                    soundPool.play(tom2Sound,1f,1f,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    tom2Button.setBackgroundColor(Color.rgb(32,32,32));
                }
                break;

            case R.id.floorButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    floorButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(floorSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    floorButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.cym1Button:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    cym1Button.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(cym1Sound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    cym1Button.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            case R.id.splashButton:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    splashButton.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(splashSound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    splashButton.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

            // A view id with no case here falls through the switch, and only the return below
            // runs.
            case R.id.cym2Button:
                if (motionID == MotionEvent.ACTION_DOWN) {
                    cym2Button.setBackgroundColor(Color.rgb(96, 96, 96));
                    soundPool.play(cym2Sound, 1,1,0,0,1f);
                }
                if (motionID == MotionEvent.ACTION_UP) {
                    cym2Button.setBackgroundColor(Color.rgb(32, 32, 32));
                }
                break;

        }

        // Every touch is reported as handled, so the Button's own click and pressed handling does
        // not run for these pads.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a repeated call from releasing the pool twice; after
        // release the pool cannot play.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // The banner is destroyed before super.onDestroy so the ad view is torn down while the
        // activity is still alive.
        mAdview.destroy();
        super.onDestroy();

    }
}
