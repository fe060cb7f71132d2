/*
 * Supplies one Weather reading to an RxJava Single. Under a lock for each city, it emits the
 * cached reading if it is younger than WEATHER_LIFE_CYCLE. Otherwise it calls the weather API
 * synchronously, turns the first result into a Weather, stores it as JSON and emits it. On an
 * unsuccessful response it emits a CommWithCodeException built from the HTTP code and either the
 * error body or the status line. Exceptions thrown inside subscribe are delivered by RxJava as
 * errors.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.extend.CommWithCodeException;

import java.io.IOException;
import java.util.List;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class WeatherFetcher implements SingleOnSubscribe<Weather> {

    /**
     * 60 * 1000 milliseconds, which is one minute.
     */
    public static final long WEATHER_LIFE_CYCLE = 60 * 1000;
    public final String cityId;
    public final String apiKey;

    public WeatherFetcher(String cityId, String apiKey) {
        this.cityId = cityId;
        this.apiKey = apiKey;
    }

    @Override
    public void subscribe(SingleEmitter<Weather> emitter) throws Throwable {

        // intern() turns equal key strings into one object. Concurrent fetches for the same city
        // therefore run one after another, and the later one can find the freshly cached entry,
        // while different cities do not block each other.
        synchronized ((VipChecker.cacheKey("seniverse_").append(cityId).toString()).intern()) {

            Weather weather = WeatherCache.get(cityId);
            // A missing entry, or one older than a minute, falls through to the network call.
            if (weather != null && !weather.isExpires(WEATHER_LIFE_CYCLE)) {
                emitter.onSuccess(weather);
                return;
            }

            Call<WeatherResponse> call = ApiClient.get().fetchWeather(apiKey, cityId);
            // execute() runs the request on the subscribing thread and blocks it until the
            // response arrives.
            Response<WeatherResponse> response = call.execute();
            // first "results" entry of a successful response
            WeatherResponse.ResultItem remoteResult = null;
            // need to cache?
            boolean cachedNeeded = false;

            if (response.isSuccessful() && response.body() != null) {
                List<WeatherResponse.ResultItem> results = response.body().getResults();
                // Only the first location is used. With an empty list, get(0) throws, and RxJava
                // delivers that as an error.
                remoteResult = results.get(0);
                cachedNeeded = true;
            }

            if (cachedNeeded) {
                Weather fetchedWeather = new Weather().setCityid(remoteResult.getLocation().getId())
                        .setCity(remoteResult.getLocation().getName())
                        .setTem(remoteResult.getNow().getTemperature())
                        .setWea(remoteResult.getNow().getText())
                        .setWea_img(remoteResult.getNow().getIcon())
                        .setExtraUpdateTimestamp(System.currentTimeMillis());

                // The key is built from the id in the response rather than from the requested
                // cityId.
                WeatherCache.instance.put("city_id_" + fetchedWeather.getCityid(),
                        new Gson().toJson(fetchedWeather));

                emitter.onSuccess(fetchedWeather);
                return;
            }

            String errMsg = null;
            // A response can reach this point with no body text. In that case the message is taken
            // from the status line instead.
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    errMsg = errorBody.string();
                } catch (IOException e) {
                    // an unreadable error body is told by its exception's message
                    errMsg = e.getMessage();
                }
            }
            if (!TextUtils.isEmpty(errMsg)) {
                // The error carries code 1, response.code() and the body text.
                emitter.onError(new CommWithCodeException(1, response.code(), errMsg));
            } else {
                // With no body text, the HTTP status line is told instead.
                emitter.onError(new CommWithCodeException(1, response.code(), response.code() + " " + response.message()));
            }
        }

    }

}
