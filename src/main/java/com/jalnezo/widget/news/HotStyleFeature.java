/*
 * Edits the bit mask stored under HotDataHelper.KEY_STYLE. loadValue ticks each check whose bit is
 * clear. Any tap on a check rebuilds the whole mask from all the checks and saves it.
 */
package com.jalnezo.widget.news;

import android.widget.CheckBox;

import com.jalnezo.widget.news.databinding.AppwidgetNewsViewFeatureHotStyleBinding;

import unnamed.ConfigStore;
import unnamed.DisplayUtils;
import unnamed.FeatureItem;
import unnamed.HotDataHelper;

/** One check per hot list in tab order; an unchecked source's bit is set in hot_style, which hides its tab. */
public class HotStyleFeature extends FeatureItem<AppwidgetNewsViewFeatureHotStyleBinding> {

    @Override
    public void setupView(ConfigStore store) {
        for (int i = 0; i < binding.hotChecks.getChildCount(); i++) {
            binding.hotChecks.getChildAt(i).setOnClickListener(v -> {
                int style = 0;
                for (int j = 0; j < binding.hotChecks.getChildCount(); j++) {
                    // Sets bit j for each unchecked box j. E.g. with three checks and only the
                    // second unchecked, style is binary 010, that is 2.
                    style |= ((CheckBox) binding.hotChecks.getChildAt(j)).isChecked() ? 0 : 1 << j;
                }
                saveValue(HotDataHelper.KEY_STYLE, style);
            });
        }
    }

    @Override
    public void loadValue(ConfigStore store) {
        for (int i = 0; i < binding.hotChecks.getChildCount(); i++) {
            ((CheckBox) binding.hotChecks.getChildAt(i)).setChecked(!DisplayUtils.hasFlag(HotDataHelper.getStyle(store), 1 << i));
        }
    }
}
