/*
 * Retrofit interface with one GET endpoint, plus static helpers that pick the base URL and build a
 * client. get creates a new Retrofit instance on every call and uses Gson to parse the JSON body
 * into WeatherResponse.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The Seniverse weather service's endpoint that the weather widgets call. */
public interface ApiClient {

    /** The current weather of location (a city name or the service's city id), asked with the user's key. */
    @GET("v3/weather/now.json?language=zh-Hans&unit=c")
    Call<WeatherResponse> fetchWeather(@Query("key") String key, @Query("location") String location);

    /**
     * The service: the system property "seniverse.url" when set, else the string resource
     * seniverse_url (this machine).
     */
    static String serviceUrl() {
        // A system property overrides the bundled resource. BaseApp.instance must already exist
        // when this runs.
        return System.getProperty("seniverse.url", BaseApp.instance.getString(R.string.seniverse_url));
    }

    /** A client of the service; unlike the app's server, it is sent no sign-in token. */
    static ApiClient get() {
        return new Retrofit.Builder()
                .baseUrl(serviceUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiClient.class);
    }
}
