/*
 * Draws a row of PALETTE swatches for each key and tags each swatch with its key, so loadValue
 * knows which stored colour to compare against. A tap saves the colour under that key through
 * onColorPicked. The shorter constructors chain to the general form with template_color_N keys,
 * the design_template_color title and a blue default; vip marks the row locked.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSwatchesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of colour swatches, one row per key; a tap saves that colour under the row's key. By
 * itself it sets the widget's template colours template_color_0, template_color_1 ...
 */
public class ColorOptionFeature extends FeatureItem<CommViewFeatureSwatchesBinding> {
    public static final int[] PALETTE = {0xFF000000, 0xFFFFFFFF, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835,
            0xFFFB8C00, 0xFFE53935, 0xFF8E24AA, 0xFF6D4C41, 0xFF757575};
    public final int titleRes;
    public final int defaultColor;
    public final String[] keys;
    /**
     * Holds every swatch of every row in creation order; loadValue walks this list, so it must
     * hold only the current view's swatches.
     */
    private final List<View> swatches = new ArrayList<>();

    public ColorOptionFeature() {
        this(false);
    }

    public ColorOptionFeature(boolean vip) {
        this(vip, 1);
    }

    public ColorOptionFeature(boolean vip, int count) {
        this(R.string.design_template_color, 0xFF1E88E5, templateKeys(count));
        // locked is set after the chained constructor has filled the title, default and keys.
        locked = vip;
    }

    public ColorOptionFeature(int titleRes, int defaultColor, String... keys) {
        this.titleRes = titleRes;
        this.defaultColor = defaultColor;
        this.keys = keys;
    }

    /**
     * Builds keys template_color_0 up to count - 1: 2 gives template_color_0 and template_color_1,
     * and 0 gives an empty array and no rows.
     */
    public static String[] templateKeys(int count) {
        String[] keys = new String[count];
        for (int i = 0; i < count; i++) {
            keys[i] = "template_color_" + i;
        }
        return keys;
    }

    /**
     * Reads the same key scheme that templateKeys writes; an index no row covers always yields
     * defaultColor unless stored elsewhere.
     */
    public static int getTemplateColor(ConfigStore config, int index, int defaultColor) {
        return config.get("template_color_" + index, int.class, defaultColor);
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleRes);
        // A re-shown tab inflates the row anew: the old row's swatches go.
        swatches.clear();
        // Swatches are 28 dp squares, while the margins of 4 are raw pixels, because setMargins
        // takes pixels.
        int size = (int) DensityUtils.dpToPx(getContext(), 28);
        for (String key : keys) {
            LinearLayout row = new LinearLayout(getContext());
            for (int color : PALETTE) {
                View swatch = new View(getContext());
                swatch.setBackgroundResource(R.drawable.comm_bg_rounded);
                swatch.setBackgroundTintList(ColorStateList.valueOf(color));
                swatch.setTag(key);
                // The lambda captures this row's key and this swatch's colour, so each swatch
                // saves its own pair.
                swatch.setOnClickListener(v -> onColorPicked(key, color));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(4, 4, 4, 4);
                row.addView(swatch, params);
                swatches.add(swatch);
            }
            binding.swatchList.addView(row);
        }
    }

    /** Marks the stored colour of each row. */
    @Override
    public void loadValue(ConfigStore store) {
        for (View swatch : swatches) {
            int stored = store.get((String) swatch.getTag(), int.class, defaultColor);
            // Compares each swatch's tint with the stored colour, so a stored colour outside
            // PALETTE marks nothing in its row and leaves every swatch at half alpha.
            boolean selected = swatch.getBackgroundTintList().getDefaultColor() == stored;
            swatch.setSelected(selected);
            swatch.setAlpha(selected ? 1f : 0.5f);
        }
    }

    /**
     * Overridable step between a tap and the save.
     */
    public void onColorPicked(String key, int color) {
        saveValue(key, color);
    }
}
