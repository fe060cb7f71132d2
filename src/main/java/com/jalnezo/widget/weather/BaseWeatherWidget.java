/*
 * Base of the weather widgets. The constructor builds the data provider named by the subclass's
 * @DataSource. buildRemoteViews passes that provider's loaded weather and the background picture
 * to the subclass's three-argument overload, while onEnable and updateWeather ask the provider for
 * new weather. getBgResource, getAirColor and openSettings serve subclasses when they draw and
 * handle taps.
 */
package com.jalnezo.widget.weather;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.Arrays;
import java.util.List;

import unnamed.BackgroundImageFeature;
import unnamed.ConfigStore;
import unnamed.DataSource;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.WeatherDataProvider;

/**
 * Base of the weather widgets: draws the weather that the class named by the widget's @DataSource
 * keeps, and asks it for new weather when the widget is enabled or the user asks.
 */
public abstract class BaseWeatherWidget extends RemoteViewsHost {
    /** The design screen (the widget's settings). */
    public static final String DESIGN_ACTIVITY = "com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity";
    /** The weather image names that have a background of their own; the others share one of these. */
    private static final List<String> BACKGROUNDS = Arrays.asList("qing", "yun", "yu", "xue", "wu");
    /** The widget's id as text. */
    public final String serialId;
    /**
     * Built once per widget object; the same provider both loads and updates the weather.
     */
    public final WeatherDataProvider dataProvider;

    public BaseWeatherWidget(Context context, int widgetId) {
        super(context, widgetId);
        this.serialId = String.valueOf(widgetId);
        try {
            // The subclass must carry @DataSource naming a WeatherDataProvider with a public
            // no-argument constructor. A reflective failure becomes an IllegalStateException, so
            // no widget is built without a provider.
            this.dataProvider = (WeatherDataProvider) getClass().getAnnotation(DataSource.class).value()
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The widget's views showing weather (null: none yet); backgroundPath is the background picture, if any. */
    public abstract RemoteViewsBase buildRemoteViews(StyleContext style, Weather weather, String backgroundPath);

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        // The background picture comes from BackgroundImageFeature for this config and is passed
        // on as is.
        return buildRemoteViews(style, dataProvider.load(style.config), BackgroundImageFeature.get(style.config));
    }

    @Override
    public void onEnable(ConfigStore config) {
        // Fetched quietly on enable; only updateWeather(true) reports to the user.
        updateWeather(false);
    }

    /** Fetches the weather and redraws; with showToast the user hears how it went. */
    public void updateWeather(boolean showToast) {
        dataProvider.update(this, showToast);
    }

    /** The name of the background drawable of a weather image name (wea_img), the cloudy one by default. */
    public String getBgResource(String weaImg) {
        // Folds similar images together: "lei" and "bingbao" become "yu", so "lei" gives
        // appwidget_weather_bg_yu. Likewise "yin" becomes "yun" and "shachen" becomes "wu".
        String name = weaImg == null ? "yun" : weaImg;
        if ("yin".equals(name)) {
            name = "yun";
        } else if ("lei".equals(name) || "bingbao".equals(name)) {
            name = "yu";
        } else if ("shachen".equals(name)) {
            name = "wu";
        }
        // Any name still outside BACKGROUNDS, such as an unknown image name, falls back to the
        // cloudy background.
        return "appwidget_weather_bg_" + (BACKGROUNDS.contains(name) ? name : "yun");
    }

    /** The colour (#rrggbb) of an air quality level, green for 优 up to dark red for 严重污染. */
    public String getAirColor(String airLevel) {
        // A null or unknown level, like 优 itself, gets the green.
        if (airLevel == null) {
            return "#43a047";
        }
        switch (airLevel) {
            case "良":
                return "#fdd835";
            case "轻度污染":
                return "#fb8c00";
            case "中度污染":
                return "#e53935";
            case "重度污染":
                return "#8e24aa";
            case "严重污染":
                return "#880e4f";
            default:
                return "#43a047";
        }
    }

    /** Opens the design screen of this widget, whose settings config is; newTask from outside an activity. */
    public void openSettings(ConfigStore config, boolean newTask) {
        // The design screen is named by a string and resolved only at launch. It receives this
        // widget class's info id and the system widget id.
        Intent intent = new Intent()
                .setClassName(context, DESIGN_ACTIVITY)
                .putExtra("widget_info_id", AppWidgetCenter.infoOf(getClass()).widgetId())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        if (newTask) {
            // Needed when context is not an activity, such as a call coming from a widget tap.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
