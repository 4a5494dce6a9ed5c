package tellavia.com.drumkitpad;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's SoundPool shadow records plays but returns stream 1 for each, and keeps no stop
 * or release; this one numbers the streams and records those too.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {

    final List<Integer> stoppedStreams = new ArrayList<>();
    boolean released;
    private int lastStream;

    @Override
    @Implementation(minSdk = 34)
    protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop,
            float rate, int playerIId) {
        super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
        return ++lastStream;
    }

    @Implementation
    protected void stop(int streamID) {
        stoppedStreams.add(streamID);
    }

    @Implementation
    protected void release() {
        released = true;
    }
}
