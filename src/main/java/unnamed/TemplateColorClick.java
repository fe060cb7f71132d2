/*
 * Opens a color picker seeded with the stored template color, or 0xffffff if none is stored, and
 * passes the chosen color to the feature's onColorSelected.
 */
package unnamed;

import android.view.View;

public final class TemplateColorClick implements View.OnClickListener {

    public final TemplateFeature owner;
    public final ConfigStore prefs;

    public TemplateColorClick(TemplateFeature owner, ConfigStore prefs) {
        this.owner = owner;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        TemplateFeature templateFeature = owner;
        // "template_color_" + 3 builds the key template_color_3.
        Integer colorVal = prefs.getValue("template_color_" + 3, int.class, 0xffffff);
        // 颜色选择
        new ColorPickerDialog(templateFeature.getContext(), colorVal, templateFeature::onColorSelected).show();
    }
}
