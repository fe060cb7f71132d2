/*
 * Offers a choice of five emoji stored under island_emoji, and reads the stored one back with the
 * first emoji as the fallback.
 */
package com.jalnezo.widget.system.panel.feat;

import com.example.raccoon.dialogwidget.R;

import unnamed.ChoiceFeature;
import unnamed.ConfigStore;

/** The emoji at the start of the dynamic island. */
public class DynamicIslandEmojiFeature extends ChoiceFeature {
    public static final String KEY = "island_emoji";
    public static final String[] EMOJIS = {"😀", "😎", "🥳", "🐱", "🌙"};

    public DynamicIslandEmojiFeature() {
        // The cast passes EMOJIS as the choice list itself; EMOJIS[0] is the same default that get
        // uses.
        super(KEY, R.string.design_island_emoji, R.array.design_island_emojis, EMOJIS[0], (Object[]) EMOJIS);
    }

    public static String get(ConfigStore config) {
        return config.getString(KEY, EMOJIS[0]);
    }
}
