/*
 * A colour chip whose background shows the colour stored under template_color_3. Taps go to a
 * TemplateColorClick built with this feature and the store, and onColorSelected saves a colour
 * under the key.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTemplateColorBinding;

/** A colour chip of template_color_3; a tap opens the colour picker, whose pick is saved. */
public class TemplateFeature extends FeatureItem<CommViewFeatureTemplateColorBinding> {
    public static final String KEY = "template_color_3";

    @Override
    public void setupView(ConfigStore store) {
        binding.colorView.setOnClickListener(new TemplateColorClick(this, store));
    }

    @Override
    public void loadValue(ConfigStore store) {
        // The default 0xffffff has an alpha of 0, so with nothing stored the chip is transparent.
        binding.colorView.setBackgroundColor(store.get(KEY, int.class, 0xffffff));
    }

    public void onColorSelected(int color) {
        saveValue(KEY, color);
    }
}
