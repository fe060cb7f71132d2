/*
 * Turns the show/hide radio choice into a Boolean "author_show" config value on the author-show
 * feature, and writes it on every checked change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

import java.util.Objects;

public final class AuthorVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final AuthorShowFeature feature;

    public AuthorVisibilityListener(AuthorShowFeature authorShowFeature) {
        this.feature = authorShowFeature;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FeatureItem<?> configFeature = this.feature;
        Objects.requireNonNull(configFeature);
        // Any other id, such as -1 when the group's check is cleared, writes nothing and keeps the
        // earlier value.
        if (checkedId == R.id.show) {
            configFeature.putConfig("author_show", Boolean.TRUE);
        } else if (checkedId == R.id.hide) {
            configFeature.putConfig("author_show", Boolean.FALSE);
        }
    }
}
