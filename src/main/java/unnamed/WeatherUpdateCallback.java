/*
 * Receives a weather fetch result for a weather widget. On success it stores the city id and name
 * in the widget's config, saves that config under the widget id, and refreshes the widget. On
 * failure it only shows a toast. Toasts on either path appear only when showToast is set: errors
 * use cityName, and success uses the city from the response.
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

/**
 * Implemented against the raw type, so onSuccess takes an Object and casts it. A result that is
 * not a Weather throws ClassCastException.
 */
public class WeatherUpdateCallback implements Observer {

    public final BaseWeatherWidget widget;
    public final boolean showToast;
    public final String cityName;

    public WeatherUpdateCallback(BaseWeatherWidget widget, boolean showToast, String cityName) {
        this.widget = widget;
        this.showToast = showToast;
        this.cityName = cityName;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onError(Throwable e) {
        if (showToast) {
            // The format fills in cityName and the exception's message. A null message prints as
            // null.
            ToastUtils.show(String.format(UsageStatsUtils.getContext().getString(R.string.weather_update_fail_format), cityName, e.getMessage()), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Weather dailyWeather = (Weather) result;

        ConfigStore manager = widget.getConfig();
        manager.put("dw_city_id", dailyWeather.getCityid());
        manager.put("dw_city_name", dailyWeather.getCity());
        // 刷新到设置保持器
        AppWidgetCenter.instance.configManager.saveConfig(widget.widgetId, manager);
        widget.refresh();
        if (showToast) {
            ToastUtils.show(String.format(UsageStatsUtils.getContext().getString(R.string.weather_update_success_format), dailyWeather.getCity()), Toast.LENGTH_SHORT);
        }
    }
}
