/*
 * Result observer of a weather request for one widget. On success it stores the returned city id
 * in the widget's config, saves the config and redraws the widget. On failure it only shows an
 * optional toast. showToast decides whether either outcome is reported to the user.
 */
package unnamed;

import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.weather.BaseWeatherWidget;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class SeniverseUpdateCallback implements Observer {
    public final BaseWeatherWidget widget;
    public final boolean showToast;
    /**
     * The city name as requested, used only for the failure toast.
     */
    public final String cityName;

    public SeniverseUpdateCallback(BaseWeatherWidget widget, boolean showToast, String cityName) {
        this.widget = widget;
        this.showToast = showToast;
        this.cityName = cityName;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // No response exists here, so the toast uses the requested city name. It only appears when
        // showToast is set.
        if (showToast) {
            String format = UsageStatsUtils.getContext().getString(R.string.weather_update_fail_format);
            // String.format renders a null message as "null" in the text.
            String txt = String.format(format, cityName, e.getMessage());

            ToastUtils.show(txt, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The value is cast to Weather; any other type throws ClassCastException here, before the
        // config is touched.
        Weather resp = (Weather) o;

        ConfigStore configStore = widget.getConfig();
        // The returned city id is stored so later updates use it.
        configStore.put("seniverse_city_id", resp.getCityid());

        AppWidgetCenter instance = AppWidgetCenter.INSTANCE;
        ConfigSP configSP = instance.configSp;
        // The config must be saved under the widget's id before the refresh, so the redraw
        // reads the new city id.
        configSP.saveConfig(widget.widgetId, configStore);

        widget.refresh();

        // On success the toast shows the city named in the response, not the requested one.
        if (showToast) {
            String format2 = UsageStatsUtils.getContext().getString(R.string.weather_update_success_format);
            String txt2 = String.format(format2, resp.getCity());

            ToastUtils.show(txt2, Toast.LENGTH_SHORT);
        }
    }
}
