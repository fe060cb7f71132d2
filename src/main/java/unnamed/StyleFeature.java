/*
 * Builds one row of round swatches from STYLES, and a tap hands the swatch to
 * ColorPickClickListener, which applies its style. The stored background then decides which swatch
 * looks selected. setupView must run before loadValue, because loadValue only walks the swatches
 * setupView made. Each swatch carries its style in its own view properties, with no separate map.
 * Changing how a style is encoded therefore means changing both this class and the click listener.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSwatchesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Style swatches: each sets the background, font and template colours at once. A swatch carries
 * its style as ColorPickClickListener reads it: background tint, font colour tag, image tint.
 */
public class StyleFeature extends FeatureItem<CommViewFeatureSwatchesBinding> {
    /** Background, font and template colour of each style. */
    public static final int[][] STYLES = {
            {0xFFFFFFFF, 0xFF212121, 0xFF1E88E5},
            {0xFF212121, 0xFFFFFFFF, 0xFFFDD835},
            {0xFF1E88E5, 0xFFFFFFFF, 0xFFFFCA28},
            {0xFFFCE4EC, 0xFF880E4F, 0xFFEC407A},
            {0xFFE8F5E9, 0xFF1B5E20, 0xFF43A047},
            {0xFFFFF3E0, 0xFF4E342E, 0xFFFB8C00},
    };
    /**
     * Filled by setupView in STYLES order and read by loadValue.
     */
    private final List<ImageView> swatches = new ArrayList<>();

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(R.string.design_style);
        // A re-shown tab inflates the row anew: the old row's swatches go.
        swatches.clear();
        LinearLayout row = new LinearLayout(getContext());
        // 40 dp in pixels, used for each swatch's width and height. Divided by 3, it also sizes
        // the dot.
        int size = (int) DensityUtils.dpToPx(getContext(), 40);
        for (int[] style : STYLES) {
            ImageView swatch = new ImageView(getContext());
            swatch.setBackgroundResource(R.drawable.comm_bg_rounded);
            swatch.setBackgroundTintList(ColorStateList.valueOf(style[0]));
            // The font colour as #RRGGBB with alpha dropped: 0xFF212121 becomes #212121.
            // Locale.ROOT keeps the hex digits plain ASCII.
            swatch.setTag(String.format(Locale.ROOT, "#%06X", style[1] & 0xFFFFFF));
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            dot.setSize(size / 3, size / 3);
            swatch.setImageDrawable(dot);
            swatch.setScaleType(ImageView.ScaleType.CENTER);
            // The white dot is tinted to the template colour, so the dot shows that colour over
            // the background tint.
            swatch.setImageTintList(ColorStateList.valueOf(style[2]));
            swatch.setOnClickListener(new ColorPickClickListener(this));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The margins are raw pixels, not dp.
            params.setMargins(6, 6, 6, 6);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        binding.swatchList.addView(row);
    }

    /** Marks the style whose background is the stored one. */
    @Override
    public void loadValue(ConfigStore store) {
        String bg = store.getString("bg", "");
        for (ImageView swatch : swatches) {
            boolean selected = bg.equals("color://" + swatch.getBackgroundTintList().getDefaultColor());
            swatch.setSelected(selected);
            // Unselected swatches are dimmed to 60% so the selected one stands out.
            swatch.setAlpha(selected ? 1f : 0.6f);
        }
    }

    /** Saves the style's values as one change. */
    public void applyStyle(HashMap<String, Object> configData) {
        saveValues(configData);
    }
}
