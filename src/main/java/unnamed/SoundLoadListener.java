/*
 * A single shared listener that plays each sample once it has loaded. Both channels use the
 * player's volume as read at that moment.
 */
package unnamed;

import android.media.SoundPool;

/** Plays each sound of the shared SoundPool as soon as it has loaded, at the player's volume. */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public static final SoundLoadListener INSTANCE = new SoundLoadListener();

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 means the load succeeded; a failed sample is never played.
        if (status == 0) {
            float volume = SoundPlayer.Holder.INSTANCE.volume;
            soundPool.play(sampleId, volume, volume, 1, 0, 1f);
        }
    }
}
