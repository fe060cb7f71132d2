/*
 * A lazily created singleton that owns a SoundPool playing on the system stream, a volume starting
 * at 0.75, and soundIds, an Integer-to-Integer map.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {

    public final SoundPool soundPool;
    public float volume = 0.75F;
    public final HashMap<Integer, Integer> soundIds = new HashMap<>();

    private SoundPlayer() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM).build();

        soundPool = new SoundPool.Builder().setAudioAttributes(attributes).build();
        // Load completion is reported to the shared SoundLoadListener instance.
        soundPool.setOnLoadCompleteListener(SoundLoadListener.INSTANCE);
    }

    // Static inner class doesn't have implicit outer class reference to the instance of Outer class
    public static final class Holder {
        /**
         * The JVM creates this on the first access to Holder, and class initialisation is
         * thread-safe, so the private constructor runs only once.
         */
        public static final SoundPlayer INSTANCE = new SoundPlayer();
    }
}
