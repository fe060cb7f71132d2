/*
 * Loads and refreshes a weather widget's data. load reads the cached Weather by the city id stored
 * for the chosen server. update picks the server by weather_server and decides whether to ask by
 * cached id or by typed name. It then runs the fetch on the io scheduler and delivers the result
 * on the main thread to a callback. updatePlaced lets design-screen settings start that refresh
 * for a widget on the home screen, and fetchFromServer is the default server's blocking fetch,
 * which also writes the cache.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.app.bean.YKWeatherCurrentRespBody;
import com.jalnezo.comm.widget.global.extend.CommWithCodeException;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.weather.BaseWeatherWidget;

import io.reactivex.rxjava3.core.Single;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A weather widget's data: the weather of its city from the server that the setting
 * weather_server names, "dw" (the app's own server, the default) or "seniverse" (the Seniverse
 * service, asked with the user's key, weather_seniverse_key). The city is the one typed on the
 * design screen (WeatherCityFeature), asked by the id an answer stored (dw_city_id or
 * seniverse_city_id) while that answer was of this city, else by its name.
 */
public class WeatherDataProvider {
    public static final String KEY_SERVER = "weather_server";

    public static boolean isSeniverse(ConfigStore config) {
        // An unset setting or any value other than "seniverse" means the app's own server.
        return "seniverse".equals(config.getString(KEY_SERVER, "dw"));
    }

    /** The last weather fetched for the widget's city, or null before the first. */
    public Weather load(ConfigStore config) {
        // Each server has its own id key; before one is stored the read is null and load returns
        // null without touching the cache.
        String cityId = config.getString(isSeniverse(config) ? "seniverse_city_id" : "dw_city_id", null);
        return cityId == null ? null : WeatherCache.get(cityId);
    }

    /**
     * Fetches the city's weather off the main thread; on the main thread the callback stores it,
     * redraws the widget and, when showToast, tells the user how it went.
     */
    public void update(BaseWeatherWidget widget, boolean showToast) {
        ConfigStore config = widget.getConfig();
        String city = config.getString(WeatherCityFeature.KEY, "");
        Weather last = load(config);
        // The cached id is reused only while the cached city name equals the typed one; after the
        // user types a different city the id is null and the request goes by name.
        String cityId = last != null && city.equals(last.getCity()) ? last.getCityid() : null;
        if (isSeniverse(config)) {
            // This server gets a single location argument: the cached id when there is one, else
            // the typed name.
            Single.create(new WeatherFetcher(cityId != null ? cityId : city,
                            config.getString("weather_seniverse_key", "")))
                    .subscribeOn(WorkSchedulers.io)
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new SeniverseUpdateCallback(widget, showToast, city));
        } else {
            // fromCallable turns an exception thrown by fetchFromServer into an error for the
            // callback instead of a crash on the io thread.
            Single.fromCallable(() -> fetchFromServer(cityId, city))
                    .subscribeOn(WorkSchedulers.io)
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(new WeatherUpdateCallback(widget, showToast, city));
        }
    }

    /** After the design screen saved the city, server or key of a placed weather widget: updates it, telling how it went. */
    public static void updatePlaced(FeatureHost host) {
        WidgetConfig widget = ((WidgetDesignActivity) host.activity).widgetConfig;
        // A widget not on the home screen has no host to refresh, so nothing is fetched.
        if (widget.placed) {
            ((BaseWeatherWidget) AppWidgetCenter.instance.createHost(widget.appWidgetId)).updateWeather(true);
        }
    }

    /** The app's server's current weather of the city (by id, else by name), cached like WeatherFetcher's. */
    static Weather fetchFromServer(String cityId, String city) throws Exception {
        Response<YKWeatherCurrentRespBody> response = ApiHub.instance.server().getCurrentWeather(cityId, city).execute();
        YKWeatherCurrentRespBody body = response.body();
        // A missing body, a code other than 200 or missing data all count as failure.
        if (body == null || body.getCode() != 200 || body.getData() == null) {
            if (body == null) {
                ResponseBody errorBody = response.errorBody();
                // Without a parsed body, the error body is parsed instead, or an empty JSON object
                // when there is none, so the exception can still carry a code and message.
                body = new Gson().fromJson(errorBody == null ? "{}" : errorBody.string(), YKWeatherCurrentRespBody.class);
            }
            throw new CommWithCodeException(body.getCode(), response.code(), body.getMsg());
        }
        YKWeatherCurrentRespBody.DataBean data = body.getData();
        // Copies the answer field by field into a Weather and stamps the fetch time.
        Weather weather = new Weather().setCityid(data.getCityid())
                .setCity(data.getCity())
                .setWea(data.getWea())
                .setWea_img(data.getWea_img())
                .setTem(data.getTem())
                .setTem1(data.getTem1())
                .setTem2(data.getTem2())
                .setWin(data.getWin())
                .setWin_speed(data.getWin_speed())
                .setAir_level(data.getAir_level())
                .setHumidity(data.getHumidity())
                .setUvIndex(data.getUvIndex())
                .setUvDescription(data.getUvDescription())
                .setExtraUpdateTimestamp(System.currentTimeMillis());
        // Keyed by the answer's city id in the same city_id_ form that WeatherCache.get reads.
        WeatherCache.instance.put("city_id_" + weather.getCityid(), new Gson().toJson(weather));
        return weather;
    }
}
