/*
 * Radio group bound to the boolean author_show, which defaults to true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.sentence.databinding.AppwidgetSentenceViewFeatureAuthorShowBinding;

/** Shows or hides the author (author_show). */
public class AuthorShowFeature extends FeatureItem<AppwidgetSentenceViewFeatureAuthorShowBinding> {

    @Override
    public void setupView(ConfigStore store) {
        // The listener is removed while loadValue checks the stored button, so restoring state
        // does not fire a change that would save it back. It is added again afterwards.
        binding.authorGroup.setOnCheckedChangeListener(null);
        loadValue(store);
        binding.authorGroup.setOnCheckedChangeListener(new AuthorVisibilityListener(this));
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.authorGroup.check(store.get("author_show", boolean.class, true) ? R.id.show : R.id.hide);
    }
}
