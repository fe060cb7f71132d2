/*
 * Settings row with a title and a seekbar that reads and writes one integer under "progress_1".
 * setupViews shows either the VIP or the normal title view, sets the seekbar bounds and sends
 * start, change and stop events to applyProgress. refresh moves the seekbar to the stored value,
 * or to defaultProgress when none is stored. applyProgress saves the value, or, for a VIP row
 * whose user fails the VIP check, runs refresh to put the seekbar back. readProgress lets other
 * code read the same key with its own default.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTemplateProgressBinding;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;

public class ProgressFeature extends FeatureItem<CommViewFeatureTemplateProgressBinding> {
    public final String title;
    public final boolean vip;
    /**
     * Both constructors overwrite these three fields, so the initial values here are never the
     * ones in use.
     */
    public int maxProgress = 40;
    public int minProgress = 0;
    public int defaultProgress = 14;

    /** The row added by class: a progress of 14 from 0 to 40, as the fields start. */
    public ProgressFeature() {
        this(false, "进度", 14, 0, 40);
    }

    public ProgressFeature(boolean vip, String title, int defaultProgress, int minProgress, int maxProgress) {
        this.title = title;
        this.vip = vip;

        this.defaultProgress = defaultProgress;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
    }

    @Override
    public void setupViews(ConfigStore cd) {
        if (vip) {
            binding.featureTitleTvNormal.setVisibility(View.GONE);
            binding.featureTitleTvVip.setVisibility(View.VISIBLE);
            binding.featureTitleTvVip.setText(title);
        } else {
            binding.featureTitleTvVip.setVisibility(View.GONE);
            binding.featureTitleTvNormal.setVisibility(View.VISIBLE);
            binding.featureTitleTvNormal.setText(title);
        }
        binding.templateSeekbar.setMax(maxProgress);
        binding.templateSeekbar.setMin(minProgress);
        binding.templateSeekbar.setOnListener(new ControlSeekbar.OnProgressListener() {
            @Override
            public void onProgressStart(int progress) {
                applyProgress(ProgressFeature.this, progress);
            }

            @Override
            public void onProgressChanged(int progress) {
                applyProgress(ProgressFeature.this, progress);
            }

            @Override
            public void onProgressStop(int progress) {
                applyProgress(ProgressFeature.this, progress);
            }
        });
    }

    @Override
    public void refresh(ConfigStore cd) {
        // The key is fixed rather than per instance, so every ProgressFeature reads and writes the
        // same stored value.
        int progress = cd.getOrDefault("progress_1", int.class, defaultProgress);
        binding.templateSeekbar.setProgress(progress);
    }

    /**
     * Runs on every seekbar event, so a non-VIP user dragging a VIP row is put back on each move,
     * not only on release.
     */
    public static void applyProgress(ProgressFeature panel, int progress) {
        // Non-VIP users get the stored value shown again instead of saving the new one
        if (panel.vip && !VipChecker.isVip(panel.getContext())) {
            panel.refresh(panel.getConfigStore());
        } else {
            panel.saveProgress("progress_1", progress);
        }
    }

    /**
     * Reads the same "progress_1" key as refresh, but with a default the caller supplies instead
     * of a row's defaultProgress.
     */
    public static int readProgress(ConfigStore cd, int defaultPro) {
        return cd.getOrDefault("progress_1", int.class, defaultPro);
    }
}
