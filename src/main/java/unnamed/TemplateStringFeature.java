package unnamed;

import android.text.TextUtils;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTemplateStringBinding;

/**
 * Displays the string stored under "string_1".
 */
public class TemplateStringFeature extends FeatureItem<CommViewFeatureTemplateStringBinding> {

    public TemplateStringFeature(String title, String hint) {
    }

    @Override
    public void loadValue(ConfigStore store) {
        // An unset key shows the sample text given as default.
        String content = store.get("string_1", String.class, "Money!Money!Money!");
        binding.textContent.setText(content);
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.featureTitleTv.setText("副标题");
        if (!TextUtils.isEmpty(null)) {
            binding.textContent.setHint(null);
        }
        binding.textContent.setOnClickListener(new TemplateTextClickListener(this));
    }

}
