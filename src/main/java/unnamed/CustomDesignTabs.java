/*
 * Builds the settings tabs of one widget layout: background, font, weather, clock and touch
 * events. Each tab is created with an icon and a title, filled in display order, and then closed
 * with build() before the next tab starts. addFeature takes a feature class, and addItem takes a
 * ready instance for items that need constructor arguments such as titles, flags or numeric sizes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

public class CustomDesignTabs extends TabListFragment {

    @Override
    public void populateTabs() {

        // The background tab holds four features: colour, image, blur and alpha.
        TabBuilder backgroundTab = addTab(R.drawable.ic_tab_background, getString(R.string.design_bg_title));
        backgroundTab.addFeature(BackgroundColorFeature.class);
        backgroundTab.addFeature(BackgroundImageFeature.class);
        backgroundTab.addFeature(BackgroundBlurFeature.class);
        backgroundTab.addFeature(BackgroundAlphaFeature.class);
        backgroundTab.build();

        TabBuilder fontTab = addTab(R.drawable.ic_tab_font, getString(R.string.design_font_title));
        fontTab.addFeature(FontFeature.class);
        // The tip is placed between the font picker and the marquee toggle, so it appears in that
        // position in the list.
        fontTab.addItem(new TipItem(getString(R.string.custom_text_tip)));
        fontTab.addItem(new ToggleFeature(false,
                getString(R.string.design_marquee),
                false));
        fontTab.addFeature(FontColorFeature.class);
        fontTab.addItem(new FontSizeFeature(
                36, 30, 46, getString(R.string.design_time_and_weather_font_size)));
        fontTab.addItem(new ProgressFeature(true,
                getString(R.string.design_custom_text_font_size), 10, 10, 40));
        fontTab.build();

        TabBuilder weatherTab = addTab(R.drawable.ic_tab_weather, getString(R.string.design_weather));
        weatherTab.addFeature(WeatherTempFeature.class);
        weatherTab.addFeature(WeatherIconFeature.class);
        weatherTab.addFeature(WeatherCityFeature.class);
        weatherTab.addFeature(WeatherUnitFeature.class);
        // A server fragment and a key-owner class are added to the weather tab through the same
        // addFeature call as the plain features.
        weatherTab.addFeature(WeatherServerFragment.class);
        weatherTab.addFeature(SeniverseKeyOwner.class);
        weatherTab.build();

        TabBuilder clockTab = addTab(R.drawable.ic_tab_clock, getString(R.string.design_clock));
        clockTab.addFeature(ClockStyleFeature.class);
        clockTab.addFeature(ClockFormatFeature.class);
        clockTab.build();

        TabBuilder touchEventTab = addTab(R.drawable.ic_tab_touch_app, getString(R.string.design_touch_event));
        // Each touch item receives the title of the click it configures: time, date or weather.
        touchEventTab.addItem(new ClickTimeAction(getString(R.string.design_click_time_action)));
        touchEventTab.addItem(new LaunchOneFeature(getString(R.string.design_click_date_action)));
        touchEventTab.addItem(new TouchActionFeature(getString(R.string.design_click_weather_action)));
        touchEventTab.build();
    }
}
