/*
 * Builds the font design screen's tabs. The first tab holds font, font option, font size, color
 * option and author-show features. The next two tabs hold a square shape feature and a
 * touch-action feature. A lyrics child fragment is then attached to the extra layout below the
 * tabs.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignFontTabsFragment extends TabListFragment {

    @Override
    public void initTabs() {
        TabListFragment.TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFeatureClass(FontFeature.class);
        fontTab.addFeatureClass(FontOptionFeature.class);
        fontTab.addFeature(new FontSizeFeature(20, 20, 40));
        fontTab.addFeatureClass(ColorOptionFeature.class);
        fontTab.addFeatureClass(AuthorShowFeature.class);
        fontTab.commit();
        // The square tab is built and finished by a single helper call, so no separate commit is
        // made for it.
        VipChecker.addSingleFeature(false, false, addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title)), SquareFeature.class);
        TabListFragment.TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        touchTab.addFeature(new TouchActionFeature(getString(R.string.execute_action)));
        touchTab.commit();
        // The sentence design's lyrics part: its button opens the lyrics screen.
        getChildFragmentManager().beginTransaction().add(R.id.extra_layout, new LyricsParent()).commit();
    }
}
