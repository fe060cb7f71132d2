package unnamed;

import com.jalnezo.widget.today.on.history.TodayOnHistoryResp;

public interface TodayOnHistoryApi {

    @wx0("/dialogwidget/juhe/today_on_history")
    mw0<TodayOnHistoryResp> getTodayOnHistory();

    /**
     * The nested holder class defers creating api until it is first read.
     */
    final class ApiHolder {
        public static final TodayOnHistoryApi api
                = ShortcutResolver.create(TodayOnHistoryApi.class, "https:api.example");
    }
}
