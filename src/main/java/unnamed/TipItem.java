/*
 * Shows a fixed line of text in a design tab row; setupView writes the text once and nothing is
 * read from the store.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureTipBinding;

/** A line of text on a design tab: a tip, nothing to set. */
public class TipItem extends FeatureItem<CommViewFeatureTipBinding> {
    public final String text;

    public TipItem(String text) {
        this.text = text;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.tipTv.setText(text);
    }
}
