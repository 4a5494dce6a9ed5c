/*
 * Robolectric tests that launch the app through its launcher intent and press its twelve drum pads
 * with touch events. They check which sample each pad plays, the pad colours, how the hi-hat pads
 * interact, the ad setup and the release of the sound pool. The RecordingSoundPool shadow is
 * installed by the Config annotation and numbers each played stream. pool() reaches that shadow
 * through the activity's private soundPool field.
 */
package tellavia.com.drumkitpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingSoundPool.class)
public class MainActivityTest {

    /** Each pad's id and the sample MainActivity loads for it. */
    private static final int[][] PADS = {
            {R.id.kickButton, R.raw.kick}, {R.id.kick2Button, R.raw.kick},
            {R.id.closeHihatButton, R.raw.close14}, {R.id.openHihatButton, R.raw.open14},
            {R.id.snareButton, R.raw.snare}, {R.id.aroButton, R.raw.snare},
            {R.id.tom1Button, R.raw.tom1}, {R.id.tom2Button, R.raw.tom2},
            {R.id.floorButton, R.raw.floor}, {R.id.cym1Button, R.raw.cymbal2},
            {R.id.splashButton, R.raw.cymbal3}, {R.id.cym2Button, R.raw.ride}};

    /**
     * LIT is the background of a held pad and DIM that of an idle one; the tests compare exact
     * colour ints.
     */
    private static final int LIT = Color.rgb(96, 96, 96);
    private static final int DIM = Color.rgb(32, 32, 32);

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    private static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class to start is read from the resolved launch intent, so these tests also check
        // the manifest wiring, not just MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, which isShown and
        // touch dispatch need.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    private static RecordingSoundPool pool(Activity activity) {
        // Shadow.extract returns the RecordingSoundPool attached to the activity's own SoundPool
        // instance.
        return Shadow.extract(ReflectionHelpers.getField(activity, "soundPool"));
    }

    private static void touch(View pad, int action) {
        // Arguments are down time 0, event time 0, the action, x 1, y 1 and no meta state, a point
        // inside the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static int colour(View pad) {
        // The cast needs the pad background to be a plain ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) pad.getBackground()).getColor();
    }

    @Test
    public void launcherOpensTwelveLabelledPadsUnderTheBanner() throws Exception {
        Activity activity = launch().get();
        assertTrue(activity instanceof MainActivity);
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.adView).getParent();
        // The banner must be the first child of the layout root, above the pads.
        assertTrue(root.getChildAt(0) instanceof AdView);
        for (int[] pad : PADS) {
            Button button = activity.findViewById(pad[0]);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
            assertEquals(DIM, colour(button));
        }
    }

    @Test
    public void downPlaysAndLightsEachPadMoveChangesNothingUpDims() throws Exception {
        Activity activity = launch().get();
        RecordingSoundPool pool = pool(activity);
        for (int[] pad : PADS) {
            View button = activity.findViewById(pad[0]);
            // Cleared before each action so only a sample played by that action counts.
            pool.clearPlayed();
            touch(button, MotionEvent.ACTION_DOWN);
            assertTrue(pool.wasResourcePlayed(pad[1]));
            assertEquals(LIT, colour(button));

            pool.clearPlayed();
            touch(button, MotionEvent.ACTION_MOVE);
            assertFalse(pool.wasResourcePlayed(pad[1]));
            assertEquals(LIT, colour(button));

            // The list was last cleared before MOVE, and MOVE played nothing, so any play seen
            // here comes from UP.
            touch(button, MotionEvent.ACTION_UP);
            assertFalse(pool.wasResourcePlayed(pad[1]));
            assertEquals(DIM, colour(button));
        }
    }

    @Test
    public void closedHiHatStopsTheLatestOpenHiHat() throws Exception {
        Activity activity = launch().get();
        RecordingSoundPool pool = pool(activity);
        View open = activity.findViewById(R.id.openHihatButton);
        touch(open, MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.kickButton), MotionEvent.ACTION_DOWN);
        touch(open, MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.closeHihatButton), MotionEvent.ACTION_DOWN);
        // Streams are numbered 1 for the open hi-hat, 2 for the kick and 3 for the second open
        // hi-hat. Exactly [3] means only the latest open stream is stopped, and stream 1 is left
        // alone.
        assertEquals(Collections.singletonList(3), pool.stoppedStreams);
    }

    @Test
    public void createStartsTheAdsSdkAndLoadsABanner() throws Exception {
        // The id is static, so a launch in another test may already have set it; clearing it makes
        // this check prove that this launch set it.
        MobileAds.initializedAppId = null;
        Activity activity = launch().get();
        assertNotNull(MobileAds.initializedAppId);
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).loadedRequest);
    }

    @Test
    public void destroyReleasesTheSoundPool() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // The pool is taken before destroy so the same shadow can be checked afterwards.
        RecordingSoundPool pool = pool(controller.get());
        controller.destroy();
        assertTrue(pool.released);
    }
}
