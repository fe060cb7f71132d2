/*
 * Builds the design screen's tab list: background, font, head, alignment and touch-event tabs, in
 * that order. Each tab is created with addTab, filled with pages given by class or as instances,
 * optionally given a header, and finished with build() once its contents are set.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignBackgroundTabsFragment extends TabListFragment {

    @Override
    public void initTabs() {
        // Tab titles come from string resources, so getString needs the fragment attached to a
        // context when initTabs runs.
        String title = getString(R.string.design_bg_title);
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, title);
        bgTab.addPage(BackgroundColorFeature.class);
        bgTab.addPage(BackgroundImageFeature.class);

        String deviceBrand = AppConfig.deviceBrand;

        // This page comes after the background color and image pages.
        bgTab.pages.add(new ColorOptionFeature(true, 4));
        bgTab.addPage(TemplateFeature.class);

        bgTab.build();

        String fontTitle = getString(R.string.design_font_title);
        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, fontTitle);
        fontTab.addPage(FontFeature.class);
        // The font tab carries a header in addition to its pages.
        fontTab.setHeader(new FontOptionFeature(false));
        fontTab.addPage(FontColorFeature.class);
        fontTab.addPage(FontSizeFeature.class);
        // TemplateStringFeature goes in through addFeature rather than addPage, with both
        // arguments null.
        fontTab.addFeature(new TemplateStringFeature(null, null));
        fontTab.build();

        String headTitle = getString(R.string.design_head);
        TabBuilder headTab = addTab(R.drawable.ic_tab_head, headTitle);
        headTab.addPage(HeadStyleFragment.class);
        headTab.setHeader(new HeadSizeSetting(20, 50, 50));
        headTab.build();

        String alignTitle = getString(R.string.design_align);
        TabBuilder alignTab = addTab(R.drawable.ic_tab_align, alignTitle);
        alignTab.addPage(LayoutGravityFeature.class);
        alignTab.addPage(AlignSettingFragment.class);
        alignTab.build();

        String touch = getString(R.string.design_touch_event);
        TabBuilder touchEventTab = addTab(R.drawable.ic_tab_touch_app, touch);
        String clickAction = getString(R.string.design_click_action);
        // The touch-event tab has no pages, only a tip header showing the click-action text.
        touchEventTab.setHeader(new TipItem(clickAction));
        touchEventTab.build();
    }
}
