/*
 * Binds an edit field to one string key: typing saves the text, and loadValue copies the stored
 * text back into the field. Both directions compare before acting, which keeps them from feeding
 * each other, since a save leads to a load and a load's setText fires the watcher. Rows built with
 * a single argument use text_content and the default title. The static get reads only that key.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTextBinding;

/** A row with a text field that saves what the user types under its key. */
public class TextContentFeature extends FeatureItem<CommViewFeatureTextBinding> {
    public static final String KEY = "text_content";
    public final String key;
    public final int titleRes;
    public final String title;
    public final String defaultText;

    public TextContentFeature(String defaultText) {
        this(KEY, R.string.design_text_content, null, defaultText);
    }

    public TextContentFeature(String key, int titleRes, String title, String defaultText) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.defaultText = defaultText;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleOf(title, titleRes));
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compared with the stored value, default included, so text equal to it is not
                // saved again. For example, a field holding the default while nothing is stored
                // saves nothing.
                if (!s.toString().equals(getConfig().getString(key, defaultText))) {
                    saveValue(key, s.toString());
                }
            }
        });
    }

    @Override
    public void loadValue(ConfigStore store) {
        String text = store.getString(key, defaultText);
        // Sets the text only when it differs, so the cursor is not reset under the user's typing
        // and the watcher does not save again.
        if (!text.equals(binding.contentEt.getText().toString())) {
            binding.contentEt.setText(text);
        }
    }

    public static String get(ConfigStore config, String defaultText) {
        // Always reads text_content, whatever key a given row instance uses.
        return config.getString(KEY, defaultText);
    }
}
