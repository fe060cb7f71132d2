/*
 * Sets up a single style tab with four features: style, a text feature preset with a default
 * greeting, a labelled font size feature, and a dynamic island emoji feature.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.feat.DynamicIslandEmojiFeature;

public class DesignStyleTabsFragment extends TabListFragment {

    @Override
    public void initTabs() {
        TabListFragment.TabBuilder styleTab = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        styleTab.addFeatureClass(StyleFeature.class);
        styleTab.addFeature(new TextContentFeature("Hi，今天也要元气满满"));
        styleTab.addFeature(new FontSizeFeature(14, 6, 20, "字体大小"));
        styleTab.addFeatureClass(DynamicIslandEmojiFeature.class);
        styleTab.commit();
    }
}
