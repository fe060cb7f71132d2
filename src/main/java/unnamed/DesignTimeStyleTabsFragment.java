/*
 * Builds the timer design screen's five tabs. Each tab is created by addTab, given pages and an
 * optional header, and then built.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class DesignTimeStyleTabsFragment extends TabListFragment {
    @Override
    public void initTabs() {
        // Timer tab: the TimerFeature page, with a tip header.
        TabBuilder timerTab = addTab(R.drawable.ic_tab_timer, getString(R.string.design_timer));
        timerTab.addPage(TimerFeature.class);
        String fromTheNewYear = getString(R.string.from_the_new_year);
        timerTab.setHeader(new TipItem(fromTheNewYear));
        timerTab.build();

        // Style tab with three pages, in the order they are added.
        TabBuilder bgTab = addTab(R.drawable.ic_tab_style, getString(R.string.design_style));
        bgTab.addPage(StyleFeature.class);
        bgTab.addPage(TimeBodyBgPicker.class);
        bgTab.addPage(ColorOptionFeature.class);
        bgTab.build();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addPage(FontFeature.class);
        // An unlocked size row with default 62 and range 50–72.
        fontTab.setHeader(new FontSizeFeature(false, 62, 50, 72));
        fontTab.build();

        TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        // The shape tab is not built directly here. It is handed to VipChecker.addTab together
        // with its page class.
        VipChecker.addTab(false, true, shapeTab, ShapeFeature.class);

        // Touch tab: a tip header only.
        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        String clickActionString = getString(R.string.execute_action);
        // The touch tab has only a header and no pages.
        touchTab.setHeader(new TipItem(clickActionString));
        touchTab.build();
    }
}
