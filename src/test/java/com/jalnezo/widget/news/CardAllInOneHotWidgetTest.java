/*
 * Robolectric tests of the all-in-one hot-list card, placed as type 69, run against a local
 * ApiServer that serves stubs/server/data on a free port. The server's address reaches the app
 * through the server.url system property, which is set before each test and cleared after it.
 * place() renders the card and, when LoginInfo reports a login, waits until the list has rows.
 * list() fills the card's ListView with the rows of WidgetListService's factory, so tests can
 * count, inspect and click rows. The selected tab is a source bit kept in the widget cache under
 * "cur_flag", and tap() chains a tab click with a row click.
 */
package com.jalnezo.widget.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.comm.widget.sdk.WidgetListService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.ConfigStore;
import unnamed.HotDataHelper;
import unnamed.ListFactory;
import unnamed.LoginActivity;
import unnamed.RemoteViewsHost;
import unnamed.ShortcutResolver;

@RunWith(RobolectricTestRunner.class)
public class CardAllInOneHotWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private ApiServer server;
    private RemoteViewsHost widget;
    private int id;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and url() reports the address that was
        // actually bound.
        server = new ApiServer(new File("stubs/server/data"), "127.0.0.1", 0);
        // Must be set before any widget code builds its client, or requests would go elsewhere.
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        // Clearing the property before stopping keeps later tests from reaching a port that is
        // closed.
        System.clearProperty("server.url");
        server.stop();
    }

    /**
     * Polls up to 1000 times at 10 ms, about ten seconds, idling the main looper each pass so
     * results posted from network threads get delivered. The final assert fails the test if the
     * condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void signIn() {
        // Logs in through the API with the fixed phone and code, blocking on the first emission,
        // and caches the response body so LoginInfo.isLogin is true before place runs.
        LoginInfo.cache(ShortcutResolver.api().loginWithVerifyCode("86", "13800001234", "1").blockingFirst().response().body());
    }

    /** Puts the card on the home screen; signed in, it fetches the lists and redraws. */
    private void place() throws InterruptedException {
        id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        widget = AppWidgetCenter.instance.place(id, 69);
        // Signed out, the list stays empty, so waiting for rows would only time out.
        if (LoginInfo.isLogin()) {
            await(() -> list().getCount() > 0);
        }
    }

    private View card() {
        // Idles first so redraws still queued from earlier clicks land before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getViewFor(id);
    }

    private void click(int viewId) {
        card().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card's list as the home screen fills it, with the rows of the list service's factory. */
    private ListView list() {
        // A new service and factory are made on every call for the widget's "all_hot" list, and
        // onDataSetChanged loads the rows from the current cache and data at that moment.
        ListFactory<?> rows = (ListFactory<?>) Robolectric.setupService(WidgetListService.class)
                .onGetViewFactory(WidgetListService.intentFor(widget, "all_hot"));
        rows.onDataSetChanged();
        ListView list = card().findViewById(R.id.list);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return rows.getCount(); }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = rows.getViewAt(position);
                // Fill-in click intents in a row only take effect on views flagged as collection
                // children, which the item click in tap relies on.
                row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
                return row.apply(app, parent);
            }
        });
        // Measuring and laying out at 400 by 800 makes the ListView create its child rows; without
        // layout, getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return list;
    }

    /** Taps the row of the source's tab. */
    private void tap(int tab, int row) {
        click(tab);
        ListView list = list();
        // Position and id are both the row index, matching getItemId in the adapter above.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView text(View root, int viewId) {
        return root.findViewById(viewId);
    }

    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Takes the next queued start and reports its data URI when there is one, and otherwise
        // its component's class name; null means no activity was started since the last call.
        return intent == null ? null : intent.getData() != null ? intent.getDataString() : intent.getComponent().getClassName();
    }

    @Test
    public void signedOutCardAsksForLoginAndEveryTapOpensIt() throws Exception {
        place();
        // Signed out, the empty text asks for a login and the list has no rows.
        assertEquals(app.getString(R.string.fun_need_login), text(card(), R.id.empty_tv).getText().toString());
        assertEquals(0, list().getCount());
        click(R.id.refresh_data_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(R.id.zhihu_icon_img);
        assertEquals(LoginActivity.class.getName(), started());
        // The tab tap only opens login and does not move the selection, which reads as 1 whether
        // it is stored or falls back to the default.
        assertEquals(1, widget.cache.getInt("cur_flag", 1));
        widget.highlighted = true;
        // Even when redrawn with the highlight set, a tap on the card body still routes to login.
        widget.refresh();
        click(R.id.parent_layout);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void refreshFetchesTheListsAndToastsOnlyWhenPressed() throws Exception {
        signIn();
        place();
        assertEquals(4, list().getCount());
        // The fetch done at placement shows no toast; only a refresh pressed by the user reports
        // its result.
        assertEquals(0, ShadowToast.shownToastCount());
        click(R.id.refresh_data_btn);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.all_hot_data_update_success), ShadowToast.getTextOfLatestToast());

        // Binding and then closing a socket yields a port that nothing listens on, so the
        // following requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Runs the receiver's update for the id before the refresh is pressed against the
        // unreachable address.
        new AppWidgetReceiver().onUpdate(app, manager, new int[]{id});
        click(R.id.refresh_data_btn);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("热搜更新失败："));
        // Waiting 200 ms and idling again checks that no further toast follows the failure, and
        // that the four earlier rows are kept rather than cleared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(4, list().getCount());
    }

    @Test
    public void tabsStoreTheirBitAndListThatSourceNumbered() throws Exception {
        signIn();
        place();
        click(R.id.douyin_icon_img);
        // The douyin tab stores bit 2 and moves the indicator to its tab.
        assertEquals(2, widget.cache.getInt("cur_flag", 1));
        assertEquals(View.VISIBLE, card().findViewById(R.id.douyin_icon_indicator_layout).getVisibility());
        assertEquals(View.GONE, card().findViewById(R.id.weibi_icon_indicator_layout).getVisibility());
        ListView list = list();
        assertEquals(3, list.getCount());
        TextView num = text(list.getChildAt(1), R.id.num_tv);
        TextView title = text(list.getChildAt(1), R.id.title_tv);
        // Row index 1 is numbered "02", so numbers are zero-padded to two digits.
        assertEquals("02", num.getText().toString());
        assertEquals("街头篮球挑战", title.getText().toString());
        assertEquals(13f, num.getTextSize(), 0);
        assertEquals(14f, title.getTextSize(), 0);
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        click(R.id.baidu_icon_img);
        list = list();
        View hot = list.getChildAt(0);
        // Only the first baidu row carries the hot flag; the second row's flag is INVISIBLE rather
        // than GONE, so it keeps its space and the titles stay aligned.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.flag_layout).getVisibility());
        assertEquals("热", text(hot, R.id.flag_tv).getText().toString());
        assertEquals(Color.WHITE, text(hot, R.id.flag_tv).getCurrentTextColor());
        assertEquals(12f, text(hot, R.id.flag_tv).getTextSize(), 0);
        assertEquals("4987321", text(hot, R.id.hot_num_tv).getText().toString());
        // An alpha of 179 out of 255 draws the hot count at about 70% opacity.
        assertEquals(179, Color.alpha(text(hot, R.id.hot_num_tv).getCurrentTextColor()));
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.flag_layout).getVisibility());
    }

    @Test
    public void rowTapsOpenTheSourceOrSayWhyNot() throws Exception {
        signIn();
        place();
        // With activity checks on, a start whose intent matches no activity throws instead of
        // succeeding silently, and the card then shows the source's failure tip.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        web.addDataScheme("bilibili");
        // The registered browser accepts VIEW for http, https and bilibili, so only the intents
        // that the widget builds with those schemes can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        tap(R.id.weibo_icon_img, 0);
        assertEquals(app.getString(R.string.call_weibo_hot_fail_tip), ShadowToast.getTextOfLatestToast());
        // Weibo shows its failure tip and then opens the web search URL, so a second intent
        // follows the one that failed.
        assertEquals("http://m.weibo.cn/search?containerid=100103type%3D1%26t%3D10%26q%3D%23%E6%98%A5%E6%97%A5%E8%B5%8F%E8%8A%B1%E5%A5%BD%E5%8E%BB%E5%A4%84%23", started());
        tap(R.id.douyin_icon_img, 0);
        assertEquals(app.getString(R.string.call_douyin_hot_fail_tip), ShadowToast.getTextOfLatestToast());
        // Douyin shows its tip and starts nothing, so it has no second intent.
        assertNull(started());
        tap(R.id.baidu_icon_img, 1);
        assertEquals("https://www.baidu.com/s?wd=%E6%96%B0%E8%83%BD%E6%BA%90%E8%BD%A6%E7%BB%AD%E8%88%AA%E6%B5%8B%E8%AF%95", started());
        tap(R.id.zhihu_icon_img, 2);
        assertEquals("https://example.com/zhihu/3", started());
        tap(R.id.bili_icon_img, 0);
        assertEquals("bilibili://search?keyword=%E6%89%8B%E5%B7%A5%E6%9C%A8%E9%9B%95", started());
        // Only the weibo and douyin taps toasted; the baidu, zhihu and bili rows opened directly.
        assertEquals(2, ShadowToast.shownToastCount());
        shadowOf(app.getPackageManager()).removeActivity(browser);
        tap(R.id.zhihu_icon_img, 0);
        // With the browser removed, the zhihu link resolves nowhere, so only its tip remains and
        // nothing starts.
        assertEquals(app.getString(R.string.call_zhihu_hot_fail_tip), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void signingInAndOutRedrawsTheCard() throws Exception {
        place();
        // Signs in through the real LoginActivity form rather than signIn, which checks that login
        // and logout themselves make the placed card redraw.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.phoneEt.setText("13800001234");
        login.binding.codeEt.setText("2468");
        login.binding.loginBtn.performClick();
        await(() -> app.getString(R.string.not_data_try_login).equals(text(card(), R.id.empty_tv).getText().toString()));
        Robolectric.buildActivity(LoginActivity.class).setup().get().binding.logoutBtn.performClick();
        await(() -> app.getString(R.string.fun_need_login).equals(text(card(), R.id.empty_tv).getText().toString()));
    }

    @Test
    public void hiddenSourcesLoseTheirTabAndTheSelectionMovesOn() throws Exception {
        ConfigStore style = new ConfigStore();
        style.put(HotDataHelper.KEY_STYLE, 5);
        // The asserts show the style value hiding sources by bit: with 5, selection 8 stays and
        // selection 4 moves to 2, leaving douyin, zhihu and bili. With 31, where every bit from 1
        // to 16 is set, selection 1 resolves to 0.
        assertEquals(8, HotDataHelper.resolveFlag(8, style));
        assertEquals(2, HotDataHelper.resolveFlag(4, style));
        assertEquals(List.of("douyin", "zhihu", "bili"), HotDataHelper.getKeys(style));
        style.put(HotDataHelper.KEY_STYLE, 31);
        assertEquals(0, HotDataHelper.resolveFlag(1, style));

        signIn();
        place();
        // Selecting bit 4 before it is hidden makes the card show the moved selection, which
        // resolveFlag above sends to 2.
        widget.cache.putInt("cur_flag", 4);
        // Opens the design screen and takes its second row; ticking checks 0 and 2 stores 5, that
        // is 1 plus 4.
        HotStyleFeature sources = WidgetDesignActivityTest.row(WidgetDesignActivityTest.open(CardAllInOneHotWidget.class), 1, HotStyleFeature.class);
        sources.binding.hotChecks.getChildAt(0).performClick();
        sources.binding.hotChecks.getChildAt(2).performClick();
        assertEquals(5, (int) AppWidgetCenter.instance.configManager.getConfig(id).get(HotDataHelper.KEY_STYLE, int.class));
        View card = card();
        assertEquals(View.GONE, card.findViewById(R.id.weibo_icon_img).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.baidu_icon_img).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.douyin_icon_img).getVisibility());
        // The indicator follows the resolved selection to douyin, and hidden tabs lose both their
        // icon and their indicator.
        assertEquals(View.VISIBLE, card.findViewById(R.id.douyin_icon_indicator_layout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.baidu_icon_indicator_layout).getVisibility());
    }
}
