/*
 * setupView builds one row of swatches and records, in parallel lists, each swatch and the value
 * it stands for. loadValue then compares the stored bg against those values to dim the unselected
 * swatches. A tap saves at once; for gradients it composes the GradientDrawables key from the pair
 * and the current shape setting. rounded supplies the shape default used for that key.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSwatchesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Background presets, saved under "bg": with gradient, one swatch per colour pair of
 * GradientDrawables, saving that pair's key at the widget's corner radius; else solid colours,
 * saving "color://" and the colour.
 */
public class BackgroundStyleFeature extends FeatureItem<CommViewFeatureSwatchesBinding> {
    public static final String KEY = "bg";
    /**
     * Chooses between the gradient and the solid swatch sets for this row's whole life.
     */
    public final boolean gradient;
    /** The value each swatch saves. */
    public final List<String> values = new ArrayList<>();
    /**
     * Shares its indexes with values: swatches.get(i) saves values.get(i).
     */
    public final List<ImageView> swatches = new ArrayList<>();

    /** The shape row's default in the same design: a gradient keeps its corners while the shape is unset. */
    public final boolean rounded;

    public BackgroundStyleFeature(boolean vip, boolean gradient) {
        this(vip, gradient, true);
    }

    public BackgroundStyleFeature(boolean vip, boolean gradient, boolean rounded) {
        this.gradient = gradient;
        this.rounded = rounded;
        locked = vip;
    }

    /** The colour pairs ("e57373,e53935") of GradientDrawables, in order. */
    public static List<String> gradientPairs() {
        // The TreeSet drops the duplicate pairs that several corner variants share and sorts them,
        // so "e57373,e53935_270_8" and "e57373,e53935_270_16" give one swatch, always in the same
        // place.
        TreeSet<String> pairs = new TreeSet<>();
        for (String key : GradientDrawables.gradientDrawables.keySet()) {
            pairs.add(key.substring(0, key.indexOf("_270_")));
        }
        return new ArrayList<>(pairs);
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(gradient ? R.string.design_bg_gradient : R.string.design_bg_solid);
        // A re-shown tab inflates the row anew: the old row's swatches go.
        values.clear();
        swatches.clear();
        LinearLayout row = new LinearLayout(getContext());
        int size = (int) DensityUtils.dpToPx(getContext(), 36);
        if (gradient) {
            for (String pair : gradientPairs()) {
                ImageView swatch = addSwatch(row, size, pair);
                swatch.setImageResource(GradientDrawables.gradientDrawables.get(pair + "_270_8"));
            }
        } else {
            for (int color : ColorOptionFeature.PALETTE) {
                ImageView swatch = addSwatch(row, size, "color://" + color);
                swatch.setBackgroundResource(R.drawable.comm_bg_rounded);
                swatch.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
        binding.swatchList.addView(row);
    }

    private ImageView addSwatch(LinearLayout row, int size, String value) {
        ImageView swatch = new ImageView(getContext());
        swatch.setScaleType(ImageView.ScaleType.FIT_XY);
        // The shape is read at tap time, not at setup, so a shape changed after the row was built
        // still applies: rounded saves pair_270_16, square saves pair_270_0.
        swatch.setOnClickListener(v -> saveValue(KEY, gradient
                ? value + "_270_" + (ShapeFeature.get(getConfig(), rounded) ? 16 : 0) : value));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // These margins are raw pixels, not dp.
        params.setMargins(4, 4, 4, 4);
        row.addView(swatch, params);
        values.add(value);
        swatches.add(swatch);
        return swatch;
    }

    @Override
    public void loadValue(ConfigStore store) {
        String bg = store.getString(KEY, "");
        for (int i = 0; i < swatches.size(); i++) {
            // A gradient matches by prefix because the saved key carries the corner suffix, while
            // solid values must match exactly. An unset bg reads as empty, so no swatch is
            // selected.
            boolean selected = gradient ? bg.startsWith(values.get(i) + "_270_") : bg.equals(values.get(i));
            // Unselected swatches stay visible at 60% opacity.
            swatches.get(i).setAlpha(selected ? 1f : 0.6f);
        }
    }
}
