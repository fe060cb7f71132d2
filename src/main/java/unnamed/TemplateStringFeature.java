/*
 * A settings row for a template text stored under "string_1", shown as "Money!Money!Money!" when
 * the key is unset. setupView sets the title and an optional hint and sends taps on the text to
 * TemplateTextClickListener. loadValue fills in the text itself.
 */
package unnamed;

import android.text.TextUtils;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTemplateStringBinding;

public class TemplateStringFeature extends FeatureItem<CommViewFeatureTemplateStringBinding> {

    public final String title;
    public final String hint;

    public TemplateStringFeature(String title, String hint) {
        this.title = title;
        this.hint = hint;
    }

    @Override
    public void loadValue(ConfigStore store) {
        String content = store.get("string_1", String.class, "Money!Money!Money!");
        binding.textContent.setText(content);
    }

    @Override
    public void setupView(ConfigStore store) {
        // With no title, the row is the subtitle's.
        binding.featureTitleTv.setText(TextUtils.isEmpty(title) ? "副标题" : title);
        // A null or empty hint keeps whatever hint the layout already has.
        if (!TextUtils.isEmpty(hint)) {
            binding.textContent.setHint(hint);
        }
        binding.textContent.setOnClickListener(new TemplateTextClickListener(this));
    }

}
