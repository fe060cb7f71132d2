/*
 * Lays out the calendar's design screen as five tabs: background, font, calendar settings, shape
 * and touch action. Each tab is a TabBuilder, filled with feature rows and then closed with build.
 * Each tab takes an icon and a title string.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The calendar widget's design tab set: the settings the calendar reads. */
public class CalendarDesign extends TabListFragment {

    @Override
    public void populateTabs() {
        TabBuilder bgTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        // Rows that need no arguments are passed as classes; those that need arguments are passed
        // as ready instances.
        bgTab.addFeature(BackgroundColorFeature.class);
        bgTab.addFeature(BackgroundAlphaFeature.class);
        bgTab.addFeature(BackgroundImageFeature.class);
        bgTab.addFeature(ShapeFeature.class);
        bgTab.build();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFeature(FontColorFeature.class);
        fontTab.addFeature(TextAlphaFeature.class);
        fontTab.addFeature(MonthTextSizeFeature.class);
        fontTab.addFeature(ExtraTextSizeFeature.class);
        fontTab.addFeature(WeekTextSizeFeature.class);
        fontTab.build();

        TabBuilder calendarTab = addTab(R.drawable.ic_tab_setting, getString(R.string.design_setting));
        calendarTab.addFeature(WeekStartFeature.class);
        calendarTab.addFeature(HighlightFeature.class);
        calendarTab.addFeature(CurrentDayColorFeature.class);
        calendarTab.build();

        TabBuilder shapeTab = addTab(R.drawable.ic_tab_shape, getString(R.string.design_square_title));
        shapeTab.addFeature(SquareFeature.class);
        // The gravity row starts from TOP | LEFT; the two booleans are passed unchanged to
        // GravityFeature.
        shapeTab.addFeature(new GravityFeature(false, true, Gravity.TOP | Gravity.LEFT));
        shapeTab.build();

        TabBuilder touchTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // The touch row is titled with the execute_action string.
        touchTab.addFeature(new TouchActionFeature(getString(R.string.execute_action)));
        touchTab.build();
    }
}
