/*
 * setupView sets the title, the seek bar's range and a listener; loadValue then sets the bar's
 * position and the value label from the store. Each value the user drags to is shown and written
 * back through saveValue under the key. The bar's range and default come from the constructor.
 */
package unnamed;

import android.widget.SeekBar;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureNumberBinding;

/** A row with a seek bar from min to max that saves the user's number under its key. */
public class NumberFeature extends FeatureItem<CommViewFeatureNumberBinding> {
    public final String key;
    public final int titleRes;
    public String title;
    public int defaultValue;
    public int min;
    public int max;

    public NumberFeature(String key, int titleRes, String title, int defaultValue, int min, int max) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleOf(title, titleRes));
        binding.numberSeekbar.setMin(min);
        binding.numberSeekbar.setMax(max);
        binding.numberSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, so setProgress in loadValue does not save the loaded
                // value back or change the label; loadValue sets the label itself.
                if (fromUser) {
                    binding.valueTv.setText(String.valueOf(progress));
                    // This saves on every step of a drag, not only when the finger lifts.
                    saveValue(key, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void loadValue(ConfigStore store) {
        // When nothing is saved the default is used; a MonthTextSizeFeature with no saved value
        // loads 18.
        int value = store.get(key, int.class, defaultValue);
        binding.numberSeekbar.setProgress(value);
        binding.valueTv.setText(String.valueOf(value));
    }
}
