/*
 * Calls each endpoint interface the app uses against a local ApiServer, building clients with
 * ShortcutResolver.create for a base url and reading plain calls through execute() and observable
 * ones through blockingFirst(). Each test starts its own server and stops it in finally. The
 * second serves a temporary copy of the data folder made by dataWith, and also points the bing.url
 * property at it so that BingImageApi reaches the same server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;
import com.jalnezo.comm.widget.global.app.bean.BingTodayImgResp;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;
import com.jalnezo.comm.widget.global.app.bean.QueryCityResp;
import com.jalnezo.comm.widget.global.app.bean.YKWeatherCurrentRespBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import server.ApiServer;

/** Each endpoint the jobs use, through the app's client against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    @Test
    public void endpointsSendTheirParametersAndParseTheirAnswers() throws Exception {
        ApiServer server = new ApiServer(new File("stubs/server/data"), "127.0.0.1", 0);
        try {
            ServerApi api = ShortcutResolver.create(ServerApi.class, server.url());
            assertEquals(200, api.sendLoginCode("login", "86", "13900005678").execute().body().getCode());
            // An empty phone is refused with an HTTP 400 rather than with a code in the body.
            assertEquals(400, api.sendLoginCode("login", "86", "").execute().code());

            LoginResp login = api.loginWithVerifyCode("86", "13900005678", "1357").blockingFirst().response().body();
            assertEquals("13900005678", login.getData().getUserPhone());
            assertEquals(0, login.getData().getVipExpiryDate());
            // User info is refused with 401 until LoginInfo.cache stores the login, after which
            // the same call returns that user, showing the call depends on the cached login.
            assertEquals(401, api.getUserInfo().execute().code());
            LoginInfo.cache(login);
            LoginResp info = api.getUserInfo().execute().body();
            assertEquals(login.getData().getUserId(), info.getData().getUserId());

            // Only the requested lists are filled, each cut to the limit of 2, and an unrequested
            // one is null; a limit of 0 is expected to yield 3 items rather than none.
            AllInOneHotResp.DataDTO hot = api.getAllInOneHot("weibo,baidu", 2).execute().body().getData();
            assertEquals(2, hot.getWeibo().size());
            assertEquals("热", hot.getBaidu().get(0).getTrend());
            assertNull(hot.getDouyin());
            assertEquals(3, api.getAllInOneHot("zhihu", 0).execute().body().getData().getZhihu().size());

            // Weather is found by city id or by city name; an unknown id gives 404.
            YKWeatherCurrentRespBody.DataBean weather = api.getCurrentWeather("101010100", null).execute().body().getData();
            assertEquals("北京", weather.getCity());
            assertEquals("晴", weather.getWea());
            assertEquals("101280601", api.getCurrentWeather(null, "深圳").execute().body().getData().getCityid());
            assertEquals(404, api.getCurrentWeather("1", null).execute().code());

            // A one-character prefix is expected to match exactly one city.
            QueryCityResp cities = api.queryCity("上").blockingFirst().response().body();
            assertEquals(1, cities.getData().size());
            assertEquals("101020100", cities.getData().get(0).getCityid());
        } finally {
            server.stop();
        }
    }

    /** A copy of stubs/server/data whose today on history holds the events (a JSON array) on the day alone. */
    static File dataWith(LocalDate day, String events) throws IOException {
        // Copies only the folder's immediate entries, then overwrites today_on_history.json with a
        // single key of month and day, unpadded and joined by a slash, so every other day has no
        // entry.
        File dir = Files.createTempDirectory("data").toFile();
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        Files.writeString(new File(dir, "today_on_history.json").toPath(),
                "{\"" + day.getMonthValue() + "/" + day.getDayOfMonth() + "\": " + events + "}");
        return dir;
    }

    @Test
    public void todayOnHistoryIsEmptyOnADayTheDataLacksAndBingGivesTheImagesAskedFor() throws Exception {
        ApiServer server = new ApiServer(dataWith(LocalDate.now().plusDays(1),
                "[{\"title\": \"明天\", \"viewUrl\": \"https://example.com/tomorrow\"}]"), "127.0.0.1", 0);
        // Set within the server's lifetime and cleared in finally so it does not outlive this
        // server.
        System.setProperty("bing.url", server.url());
        try {
            TodayOnHistoryApi history = ShortcutResolver.create(TodayOnHistoryApi.class, server.url());
            // The data only holds tomorrow, so today yields an empty list rather than a missing
            // one.
            assertEquals(0, history.getTodayOnHistory().execute().body().getData().size());

            // Asking for 2 images returns exactly 2, read from the copied data.
            List<BingTodayImgResp.ImagesBean> images = BingImageApi.get().fetchTodayImage("js", 1, 2, "zh-CN").execute().body().getImages();
            assertEquals(2, images.size());
            assertEquals("20240306", images.get(0).getStartdate());
            assertEquals("/th?id=OHR.BambooSea_ZH-CN1003_1920x1080.jpg", images.get(1).getUrl());
        } finally {
            System.clearProperty("bing.url");
            server.stop();
        }
    }
}
