package unnamed;

import com.jalnezo.widget.today.on.history.TodayOnHistoryResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TodayOnHistoryApi {

    /** The events of the day date, given as month/day (e.g. 3/6). */
    @GET("/dialogwidget/juhe/today_on_history")
    Call<TodayOnHistoryResp> getTodayOnHistory(@Query("date") String date);

    /**
     * The nested holder class defers creating api until it is first read.
     */
    final class ApiHolder {
        public static final TodayOnHistoryApi api
                = ShortcutResolver.create(TodayOnHistoryApi.class, ShortcutResolver.serverUrl());
    }
}
