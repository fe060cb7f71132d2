/*
 * Colour option on BackgroundViews.KEY_COLOR whose pick also clears the preset.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

/** The background colour; picking one also drops a background preset ("bg") so the colour shows. */
public class BackgroundColorFeature extends ColorOptionFeature {

    public BackgroundColorFeature() {
        super(R.string.design_bg_color, 0xFFFFFFFF, BackgroundViews.KEY_COLOR);
    }

    @Override
    public void onColorPicked(String key, int color) {
        // Both keys go into one saveValues call, so the colour and the cleared preset are stored
        // together.
        Map<String, Object> values = new HashMap<>();
        values.put(key, color);
        values.put(BackgroundStyleFeature.KEY, null);
        saveValues(values);
    }
}
