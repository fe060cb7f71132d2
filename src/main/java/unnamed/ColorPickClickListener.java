/*
 * Turns a tapped color swatch into a style config: the swatch's background tint, tag and image
 * tint become background, font and template colors, all at full alpha, then applied.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Objects;

public final class ColorPickClickListener implements View.OnClickListener {
    public final StyleFeature fragment;

    public ColorPickClickListener(StyleFeature fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StyleFeature fragment = this.fragment;
        Objects.requireNonNull(fragment);
        ImageView src = (ImageView) view;
        int bgColor = src.getBackgroundTintList().getDefaultColor();
        // The tag must hold a string Color.parseColor accepts, such as "#RRGGBB"; a missing tag or
        // bad string throws.
        int fontColor = Color.parseColor(src.getTag().toString());
        int templateColor0 = src.getImageTintList().getDefaultColor();

        HashMap<String, Object> configData = new HashMap<>();
        configData.put("bg", "color://" + bgColor);
        configData.put("bg_alpha", 255);
        configData.put("font_color", fontColor);
        configData.put("font_alpha", 255);
        configData.put("template_color_0", templateColor0);
        configData.put("template_color_alpha_0", 255);
        fragment.applyStyle(configData);
    }
}
