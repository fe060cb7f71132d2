/*
 * Robolectric tests of the weather widget placed as type 137, run against two local servers
 * started on free ports. An ApiServer serves stubs/server/data and a SeniverseServer serves
 * seniverse.json, and their addresses reach the app through the server.url and seniverse.url
 * properties. place() saves a ConfigStore for the id before rendering, so the first draw and its
 * fetch read it; tests then poll the main looper until the asynchronous fetch redraws the widget.
 * Other tests drive rows of the design activity, the launcher's preview, chip colours, the lunar
 * formatter and WeatherFetcher's cache.
 */
package com.jalnezo.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.extend.CommWithCodeException;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Single;
import server.ApiServer;
import server.SeniverseServer;
import unnamed.ConfigStore;
import unnamed.SeniverseKeyOwner;
import unnamed.LunarDate;
import unnamed.LunarFormatter;
import unnamed.SimpleDate;
import unnamed.StyleContext;
import unnamed.WeatherCache;
import unnamed.WeatherCityFeature;
import unnamed.WeatherFetcher;
import unnamed.WeatherServerFragment;
import unnamed.WeatherTempFeature;
import unnamed.YearLabel;

/** The weather widget on the home screen, against the stand-ins of the app's server and of Seniverse. */
@RunWith(RobolectricTestRunner.class)
public class WeatherStyle2WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private SeniverseServer seniverse;

    @Before
    public void startServers() throws IOException {
        server = new ApiServer(new File("stubs/server/data"), "127.0.0.1", 0);
        // Unlike the app server, this one serves from a single JSON file.
        seniverse = new SeniverseServer(new File("stubs/server/data/seniverse.json"), "127.0.0.1", 0);
        System.setProperty("server.url", server.url());
        System.setProperty("seniverse.url", seniverse.url());
    }

    @After
    public void stopServers() {
        System.clearProperty("server.url");
        System.clearProperty("seniverse.url");
        server.stop();
        seniverse.stop();
    }

    private int place(ConfigStore config) {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        // Saving before place matters because place renders and starts the fetch right away, using
        // the city and launch targets stored here.
        AppWidgetCenter.instance.configManager.saveConfig(id, config);
        AppWidgetCenter.instance.place(id, 137);
        return id;
    }

    private View view(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int tint(View root, int id) {
        // Chip colours are read back from a PorterDuffColorFilter on the image, so an image
        // without one fails the cast.
        return ((PorterDuffColorFilter) ((ImageView) root.findViewById(id)).getColorFilter()).getColor();
    }

    /** The layout weight of the range bar's piece before (0) or after (2) the dot. */
    private static float weight(View root, int index) {
        // The bar's pieces sit at child indexes 0 and 2 with the dot between them, and their
        // weights split the bar's width.
        View piece = ((ViewGroup) root.findViewById(R.id.progress_layout)).getChildAt(index);
        return ((LinearLayout.LayoutParams) piece.getLayoutParams()).weight;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper so results
        // posted from network threads reach the widget.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ConfigStore config(String... keyValues) {
        ConfigStore config = new ConfigStore();
        // Reads the arguments as key and value pairs; an odd count throws on the missing value,
        // and every value is stored as a String.
        for (int i = 0; i < keyValues.length; i += 2) {
            config.put(keyValues[i], keyValues[i + 1]);
        }
        return config;
    }

    @Test
    public void placedWidgetShowsDashesThenTheCitysWeather() throws InterruptedException {
        int id = place(config("weather_city", "深圳"));
        View root = view(id);
        // Before the fetch returns, placeholders are shown and the bar splits evenly, 5 to 5.
        assertEquals("----", text(root, R.id.cur_wea_tv));
        assertEquals("------", text(root, R.id.uv_flag_tv));
        assertEquals(5f, weight(root, 0), 0);
        assertEquals(5f, weight(root, 2), 0);

        // Compares against a fresh view on each poll, since the host replaces the view on every
        // redraw.
        await(() -> !"----".equals(text(view(id), R.id.cur_wea_tv)));
        root = view(id);
        assertEquals("深圳 多云 24.7°", text(root, R.id.cur_wea_tv));
        assertEquals(R.drawable.appwidget_weather_ic_weather_8_2x,
                shadowOf(((ImageView) root.findViewById(R.id.weather_icon_img)).getDrawable()).getCreatedFromResId());
        // The date prefix uses the default locale, and the text after it is checked separately.
        assertTrue(text(root, R.id.cur_date_tv).startsWith(new SimpleDateFormat("E / MM月dd日", Locale.getDefault()).format(new Date()) + " / "));
        assertTrue(text(root, R.id.cur_year_tv).matches("\\d{4}年 \\S\\S \\S年"));
        assertEquals("UV中等", text(root, R.id.uv_flag_tv));
        assertEquals(Color.parseColor("#fdd835"), tint(root, R.id.uv_bg_img));
        assertEquals("2级东南风", text(root, R.id.wind_flag_tv));
        assertEquals(Color.parseColor("#43a047"), tint(root, R.id.wind_bg_img));
        assertEquals("72%湿度", text(root, R.id.hum_flag_tv));
        assertEquals(Color.parseColor("#1e88e5"), tint(root, R.id.hum_bg_img));
        assertEquals("空气优", text(root, R.id.air_flag_tv));
        assertEquals("20°", text(root, R.id.min_tem_tv));
        assertEquals("28°", text(root, R.id.max_tem_tv));
        // (24.7 - 20) / (28 - 20) is about 0.6 of the bar.
        assertEquals(6f, weight(root, 0), 0);
        assertEquals(4f, weight(root, 2), 0);
        assertTrue(text(root, R.id.update_time_tv).matches("更新于\\d\\d:\\d\\d"));
    }

    @Test
    public void weatherAreaOpensTheSettingsWithoutATargetAndOtherAreasLaunchTheirs() {
        int id = place(config("launch_0", "https://example.com/time", "launch_1", "https://example.com/chips"));
        View root = view(id);
        root.findViewById(R.id.weather_area_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no launch_2 target, the weather area opens the widget's settings, and the intent
        // needs FLAG_ACTIVITY_NEW_TASK because the start does not come from an activity.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Starting the design activity from that intent shows that it carries this widget's id and
        // title.
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class, settings).setup().get();
        assertEquals(id, design.widgetConfig.appWidgetId);
        assertEquals("天气#6", design.getTitle().toString());

        root.findViewById(R.id.time_area_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // launch_0 belongs to the time area and launch_1 to the chip area.
        assertEquals("https://example.com/time", shadowOf(app).getNextStartedActivity().getDataString());
        root.findViewById(R.id.per_area_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/chips", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTypedCityIsAskedForOnceWhenItsEntryIsDone() throws InterruptedException {
        int id = place(new ConfigStore());
        EditText city = WidgetDesignActivityTest.row(WidgetDesignActivityTest.open(WeatherStyle2Widget.class), 2, WeatherCityFeature.class).binding.contentEt;
        city.requestFocus();
        city.setText("杭");
        city.setText("杭州");
        // Only Done fetches: the partial text set before it starts no request, and losing focus
        // afterwards does not fetch again, which the single toast confirms.
        city.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "杭州 天气已更新".equals(ShadowToast.getTextOfLatestToast()));
        city.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("杭州 阴 19.3°", text(view(id), R.id.cur_wea_tv));
        city.requestFocus();
        // A change followed by losing focus, without Done, also fetches; the unknown city reports
        // the server's message in the failure toast.
        city.setText("火星");
        city.clearFocus();
        await(() -> "火星 天气更新失败：unknown city".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherRowSavedOnTheDesignKeepsTheWeatherTheWidgetStored() throws InterruptedException {
        int id = place(new ConfigStore());
        WidgetDesignActivity design = WidgetDesignActivityTest.open(WeatherStyle2Widget.class);
        EditText city = WidgetDesignActivityTest.row(design, 2, WeatherCityFeature.class).binding.contentEt;
        city.setText("杭州");
        city.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "杭州 阴 19.3°".equals(text(view(id), R.id.cur_wea_tv)));
        // Toggling the temperature switch saves another row, and the stored config still holds the
        // false toggle alongside the city id that the fetch wrote, so the shown weather does not
        // change.
        WidgetDesignActivityTest.row(design, 2, WeatherTempFeature.class).binding.toggleSwitch.performClick();
        ConfigStore stored = AppWidgetCenter.instance.configManager.getConfig(id);
        assertEquals(false, stored.get(WeatherTempFeature.KEY, boolean.class));
        assertEquals("101210101", stored.getString("dw_city_id", null));
        assertEquals("杭州 阴 19.3°", text(view(id), R.id.cur_wea_tv));
    }

    @Test
    public void savingSeniverseAndItsKeyAsksItForTheTypedCity() throws InterruptedException {
        int id = place(config("weather_city", "杭州"));
        WidgetDesignActivity design = WidgetDesignActivityTest.open(WeatherStyle2Widget.class);
        // Choosing Seniverse with no key fails at once, and the toast carries the error code that
        // the Seniverse server returns.
        WidgetDesignActivityTest.row(design, 2, WeatherServerFragment.class).binding.seniverseBtn.performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("杭州 天气更新失败：") && ShadowToast.getTextOfLatestToast().contains("AP010003"));
        WidgetDesignActivityTest.row(design, 2, SeniverseKeyOwner.class).binding.keyBtn.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_et)).setText("my-key");
        // Confirming the key dialog saves the key and fetches again for the stored city; Seniverse
        // reports whole degrees, hence 19° where the app server gave 19.3°.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        await(() -> "杭州 天气已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("杭州 阴 19°", text(view(id), R.id.cur_wea_tv));
        EditText city = WidgetDesignActivityTest.row(design, 2, WeatherCityFeature.class).binding.contentEt;
        city.setText("上海");
        city.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "上海 天气已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上海 小雨 18°", text(view(id), R.id.cur_wea_tv));
    }

    @Test
    public void launcherRowShowsTheSamplePreviewAtTheWidgetsSizeAndTheDefaultBackground() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the launcher row for this widget's position in WIDGETS, then measures it at the
        // list's width with unbounded height and lays it out so the views get real sizes.
        ViewGroup row = (ViewGroup) launcher.widgetList.getAdapter().getView(AppWidgetCenter.WIDGETS.indexOf(WeatherStyle2Widget.class), null, launcher.widgetList);
        row.measure(View.MeasureSpec.makeMeasureSpec(launcher.widgetList.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertEquals("天气#6", ((TextView) row.getChildAt(1)).getText().toString());
        View preview = row.getChildAt(0);
        Point size = UsageStatsUtils.getWidgetSize(WeatherStyle2Widget.class, app);
        // The preview is sized to the widget's own size from UsageStatsUtils and shows fixed
        // sample weather, an 08:00 update time and the cloudy background.
        assertEquals(size, new Point(preview.getWidth(), preview.getHeight()));
        assertTrue(preview.findViewById(R.id.cur_wea_tv).getHeight() > 0);
        assertEquals("深圳 多云 24.7°", text(preview, R.id.cur_wea_tv));
        assertEquals("更新于08:00", text(preview, R.id.update_time_tv));
        ImageView bg = preview.findViewById(R.id.bg_img);
        assertEquals(R.drawable.appwidget_weather_bg_yun, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chipsAreColouredByTheirBandsAndTheRangeTakesInTheCurrentTemperature() {
        WeatherStyle2Widget widget = new WeatherStyle2Widget(app, 9);
        // Bands read from these rows: UV 11 and up is purple, 8 to 10 red, 6 orange, 3 yellow and
        // 2 green. Wind 13 is red, 8 to 12 orange, 6 yellow, and 5 or unreadable green. Humidity
        // above 60% is blue, 40% to 60% green, and 39% or unreadable grey.
        String[][] cases = {
                // uv, wind, humidity, then their colours
                {"11", "13级", "61%", "#8e24aa", "#e53935", "#1e88e5"},
                {"12", "12级", "60%", "#8e24aa", "#fb8c00", "#43a047"},
                {"10", "12级", "60%", "#e53935", "#fb8c00", "#43a047"},
                {"8", "8级", "40%", "#e53935", "#fb8c00", "#43a047"},
                {"6", "6级", "39%", "#fb8c00", "#fdd835", "#424242"},
                {"3", "5级", "50%", "#fdd835", "#43a047", "#43a047"},
                {"2", "?", "?", "#43a047", "#43a047", "#424242"}};
        View root = null;
        for (String[] c : cases) {
            Weather weather = new Weather().setUvIndex(c[0]).setWin_speed(c[1]).setHumidity(c[2])
                    .setTem("30").setTem1("28").setTem2("20");
            // Each case renders a fresh view, with no third argument given.
            root = widget.buildRemoteViews(new StyleContext(app, new ConfigStore(), false), weather, null).apply(app, null);
            // The case's input is the assert message, so a failure names the row that broke.
            assertEquals(c[0], Color.parseColor(c[3]), tint(root, R.id.uv_bg_img));
            assertEquals(c[1], Color.parseColor(c[4]), tint(root, R.id.wind_bg_img));
            assertEquals(c[2], Color.parseColor(c[5]), tint(root, R.id.hum_bg_img));
        }
        // 30° is above the day's 28°, so the range ends at 30° and the dot at the bar's end.
        assertEquals(10f, weight(root, 0), 0);
        // Here the range becomes 20° to 30°, so (30 - 20) / (30 - 20) = 1 gives all 10 parts
        // before the dot and none after it.
        assertEquals(0f, weight(root, 2), 0);
    }

    @Test
    public void lunarDatesFollowTheLunarCalendar() {
        // The dates cover a day in a new lunar year, the last day of the year before, and the
        // first day of a leap month, where the month text gains its leap prefix.
        LunarFormatter day = new LunarFormatter(new LunarDate(2024, 3, 6));
        assertEquals("正月廿六 甲辰龙", day.getLunarMonth() + "月" + day.getLunarDay() + " " + day.getGanzhiYear() + day.getZodiac());
        day = new LunarFormatter(new LunarDate(2024, 2, 9));
        assertEquals("腊月三十 癸卯", day.getLunarMonth() + "月" + day.getLunarDay() + " " + day.getGanzhiYear());
        day = new LunarFormatter(new LunarDate(2023, 3, 22));
        assertEquals("闰二月初一", day.getLunarMonth() + "月" + day.getLunarDay());
        // 10 January 2024 falls before the lunar new year, so the label still names the year that
        // 9 February shows above.
        assertEquals("癸卯兔年", new YearLabel(new SimpleDate(2024, 1, 10, 0, 0, 0)).getLabel());
    }

    @Test
    public void cachedWeatherServesFor60SecondsThenIsFetchedAgainAndAFailureWithoutABodyIsTold() throws IOException {
        // The cache key is "city_id_" plus the city id; an entry stamped 50 s ago is still within
        // 60 s, so its temperature of 1 comes back without a request.
        Weather cached = new Weather().setCityid("WS10730EM8EV").setCity("深圳").setTem("1")
                .setExtraUpdateTimestamp(System.currentTimeMillis() - 50_000);
        WeatherCache.instance.put("city_id_WS10730EM8EV", new Gson().toJson(cached));
        assertEquals("1", Single.create(new WeatherFetcher("WS10730EM8EV", "my-key")).blockingGet().getTem());

        // Restamped to 61 s ago, the entry has expired, and the fetch returns the Seniverse
        // server's 25 instead.
        WeatherCache.instance.put("city_id_WS10730EM8EV", new Gson().toJson(cached.setExtraUpdateTimestamp(System.currentTimeMillis() - 61_000)));
        assertEquals("25", Single.create(new WeatherFetcher("WS10730EM8EV", "my-key")).blockingGet().getTem());

        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            // A 502 status with a length of -1 sends no body, which covers failures that carry
            // only a status code.
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        bare.start();
        System.setProperty("seniverse.url", "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        try {
            // The error must arrive within 5 s as a CommWithCodeException carrying the HTTP status
            // 502; stopping in finally frees the port even when the assertion fails.
            Single.create(new WeatherFetcher("WTMKQ069CCJ7", "my-key")).test().awaitDone(5, TimeUnit.SECONDS)
                    .assertError(e -> e instanceof CommWithCodeException && ((CommWithCodeException) e).httpCode == 502);
        } finally {
            bare.stop(0);
        }
    }

}
