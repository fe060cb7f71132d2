/*
 * Seekbar feature for the head_size setting: initView sets the range and listener, and
 * loadFromPrefs moves the bar to the stored value. Every progress event goes through saveHeadSize,
 * which stores the value only for VIP users. For other users it reloads the stored value instead,
 * which puts the bar back where it was.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureHeadSizeBinding;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

public class HeadSizeSetting extends FeatureItem<CommViewFeatureHeadSizeBinding> {
    /**
     * These initial values are always replaced by the only constructor's arguments.
     */
    public int min = 0;
    public int max = 40;
    public int defaultValue = 14;

    public HeadSizeSetting(int min, int max, int defaultValue) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }


    @Override
    public void loadFromPrefs(ConfigStore manager) {
        // When nothing is stored, this uses the constructor's defaultValue.
        int headSize = manager.getValue("head_size", int.class, defaultValue);
        binding.commHeadSizeSeekbar.setProgress(headSize);
    }

    @Override
    public void initView(ConfigStore manager) {
        binding.commHeadSizeSeekbar.setMax(max);
        binding.commHeadSizeSeekbar.setMin(min);
        // Start, change and stop events all take the same path, so a VIP user's value is saved on
        // every step of a drag.
        binding.commHeadSizeSeekbar.setOnListener(new ControlSeekbar.OnProgressListener() {
            @Override
            public void onProgressChanged(int value) {
                saveHeadSize(HeadSizeSetting.this, value);
            }

            @Override
            public void onProgressStop(int value) {
                saveHeadSize(HeadSizeSetting.this, value);
            }

            @Override
            public void onProgressStart(int value) {
                saveHeadSize(HeadSizeSetting.this, value);
            }
        });
    }

    public static void saveHeadSize(HeadSizeSetting view, int value) {
        if (VipChecker.isVip(view.getContext())) {
            view.saveValue("head_size", value);
        } else {
            view.loadFromPrefs(view.getPrefs());
        }
    }

    /**
     * Reads the same key but uses the caller's default instead of an instance's defaultValue, so
     * callers need no HeadSizeSetting.
     */
    public static int readHeadSize(ConfigStore prefs, int defaultSize) {
        return prefs.getValue("head_size", int.class, defaultSize);
    }
}
