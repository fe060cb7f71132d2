/*
 * A Retrofit interface for the server's "today in history" endpoint. ApiHolder keeps one shared
 * implementation, created by ShortcutResolver against the URL returned by serverUrl().
 */
package unnamed;

import com.jalnezo.widget.today.on.history.TodayOnHistoryResp;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TodayOnHistoryApi {

    /** The events of the server's current day. */
    @GET("/dialogwidget/juhe/today_on_history")
    Call<TodayOnHistoryResp> getTodayOnHistory();

    final class ApiHolder {
        /**
         * Built the first time ApiHolder is accessed, not when the interface is loaded.
         */
        public static final TodayOnHistoryApi api
                = ShortcutResolver.create(TodayOnHistoryApi.class, ShortcutResolver.serverUrl());
    }
}
