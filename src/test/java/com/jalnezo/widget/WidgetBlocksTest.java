package com.jalnezo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStatsManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.widget.pay.PayQrcodeWidget;
import com.jalnezo.widget.system.panel.NetworkStatsWidget;
import com.jalnezo.widget.system.panel.activity.SystemPanelActivity;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import unnamed.ConfigStore;
import unnamed.LoginActivity;
import unnamed.GridLayout;
import unnamed.NetworkStatsItem;
import unnamed.NetworkStatsRemoteViewsFactory;
import unnamed.TodoItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetBlocksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    private int place(int widgetInfoId, ConfigStore config) {
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        // The config is saved before place, so the first draw already uses it.
        AppWidgetCenter.instance.configManager.saveConfig(id, config);
        AppWidgetCenter.instance.place(id, widgetInfoId);
        return id;
    }

    private View click(int id, int viewId) {
        shadowOf(manager).getViewFor(id).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view is fetched again after the click because a redraw can replace the host view.
        return shadowOf(manager).getViewFor(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PorterDuffColorFilter tint(String color) {
        // Widgets tint images with an SRC_ATOP filter of the parsed colour, so expected filters
        // are built the same way.
        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void networkStatsCellsAreTintedByEachDaysUse() {
        // Today 400 bytes on Wi-Fi, yesterday 100 on mobile, none before.
        shadowOf(app).setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(app, null) {
            @Override
            public NetworkStats.Bucket querySummaryForDevice(int type, String subscriberId, long start, long end) {
                // A query window ending after now counts as today, and one ending within the
                // previous 24 hours counts as yesterday. Every other day reports 0 bytes.
                long now = System.currentTimeMillis();
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                boolean today = end > now;
                boolean yesterday = !today && end > now - 86_400_000L;
                long bytes = type == ConnectivityManager.TYPE_WIFI && today ? 400 : type == ConnectivityManager.TYPE_MOBILE && yesterday ? 100 : 0;
                // Only the received-bytes field of the bucket is filled, set by reflection.
                ReflectionHelpers.setField(bucket, "mRxBytes", bytes);
                return bucket;
            }
        });
        View root = shadowOf(manager).getViewFor(place(601, new ConfigStore()));
        ViewGroup grid = (ViewGroup) ((ViewGroup) root.findViewById(R.id.grid_box)).getChildAt(0);
        // The grid has 28 day cells, and the last one is today.
        assertEquals(28, grid.getChildCount());
        assertEquals(tint("#216E39"), ((ImageView) grid.getChildAt(27).findViewById(R.id.img)).getColorFilter());
        // Today's 400 bytes is the busiest day and gets the darkest colour. Yesterday's 100 bytes
        // is 25 percent of 400, giving colour index 1. Days with 0 bytes get index 0.
        assertEquals(tint("#9BE9A8"), ((ImageView) grid.getChildAt(26).findViewById(R.id.img)).getColorFilter());
        assertEquals(tint("#EBEDF0"), ((ImageView) grid.getChildAt(0).findViewById(R.id.img)).getColorFilter());
    }

    @Test
    public void vipWidgetShowsTheTipWithTheUsageTimeToAUserNotVip() {
        // Records 90 minutes of foreground use for this package.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName())
                        .setFirstTimeStamp(1000).setLastTimeStamp(2000).setTotalTimeInForeground(90 * 60_000L).build());
        View root = shadowOf(manager).getViewFor(place(602, new ConfigStore()));
        // The 90 minutes are shown as one hour and thirty minutes, followed by the VIP notice.
        assertEquals("你已使用1小时30分钟\n此小部件需要VIP", text(root, R.id.vip_tip_tv));
    }

    @Test
    public void signedOutSentenceShowsNeedLoginAndItsTapCarriesLogout() {
        int id = place(603, new ConfigStore());
        View root = shadowOf(manager).getViewFor(id);
        assertEquals(app.getString(R.string.fun_need_login), text(root, R.id.status_tv));
        ImageView emoji = root.findViewById(R.id.status_img);
        assertEquals(R.drawable.img_week_3_emoji, shadowOf(emoji.getDrawable()).getCreatedFromResId());
        click(id, R.id.comm_status_layout);
        // The tap is the most recent broadcast, and it carries the logout flag and the tapped view
        // id.
        Intent tap = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("logout", tap.getStringExtra("flag"));
        assertEquals(R.id.comm_status_layout, tap.getIntExtra(AppWidgetReceiver.EXTRA_VIEW_ID, 0));
        // Handling the tap also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sentenceRedrawsOnSignInAndSignOut() {
        int id = place(603, new ConfigStore());
        LoginInfo.cache(new Gson().fromJson("{\"data\":{\"token\":\"t\"}}", LoginResp.class));
        // After a login is cached, ACTION_LOGIN redraws the placed sentence widget, which then
        // shows sentences[1].
        AppWidgetCenter.instance.sendAction(AppWidgetCenter.ACTION_LOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getResources().getStringArray(R.array.block_sentences)[1], text(shadowOf(manager).getViewFor(id), R.id.sentence_tv));
        // Logging out from LoginActivity redraws the same widget back to the need-login text.
        Robolectric.buildActivity(LoginActivity.class).setup().get().binding.logoutBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.fun_need_login), text(shadowOf(manager).getViewFor(id), R.id.status_tv));
    }

    @Test
    public void payCodeAndTodoRowsAreDrawnFromTheirHolders() {
        int pay = place(605, new ConfigStore());
        ImageView bg = shadowOf(manager).getViewFor(pay).findViewById(R.id.pay_bg_img);
        assertEquals(tint("#1677FF"), bg.getColorFilter());
        click(pay, R.id.box_qrcode);
        // Tapping the QR code box starts an activity whose data is PAY_CODE.
        assertEquals(PayQrcodeWidget.PAY_CODE, shadowOf(app).getNextStartedActivity().getDataString());

        int todo = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        for (String title : new String[]{"买菜", "读书"}) {
            TodoItem item = new TodoItem();
            item.serialId = String.valueOf(todo);
            item.title = title;
            item.done = title.equals("买菜");
            WidgetTodoDatabase.getInstance().getTodoDao().insert(item);
        }
        AppWidgetCenter.instance.place(todo, 604);
        ViewGroup list = shadowOf(manager).getViewFor(todo).findViewById(R.id.todo_list);
        assertEquals(2, list.getChildCount());
        assertEquals("买菜", text(list.getChildAt(0), R.id.todo_item_title));
        // A done item shows its strike line and a gray status icon, and an open item hides the
        // line.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.del_line_tv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.del_line_tv).getVisibility());
        assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) list.getChildAt(0).findViewById(R.id.todo_item_status_icon)).getColorFilter());
    }

    @Test
    public void sentenceToastsOnlyWhenTheUserTaps() {
        // The login is cached before placing, so the first draw already shows the signed-in
        // sentence.
        LoginInfo.cache(new Gson().fromJson("{\"data\":{\"token\":\"t\"}}", LoginResp.class));
        String[] sentences = app.getResources().getStringArray(R.array.block_sentences);
        int id = place(603, new ConfigStore());
        assertEquals(sentences[1], text(shadowOf(manager).getViewFor(id), R.id.sentence_tv));
        // The first draw shows no toast. Only a tap advances to the next sentence and toasts it.
        assertEquals(0, ShadowToast.shownToastCount());
        View root = click(id, R.id.parent_layout);
        assertEquals(sentences[2], text(root, R.id.sentence_tv));
        assertEquals(sentences[2], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemPanelScreenSetsWhiteAndOpensDataUsage() {
        ConfigStore config = new ConfigStore();
        // Starts from a black background so the white button's change can be seen.
        config.put("bg_color", 0x000000);
        int id = place(601, config);
        click(id, R.id.parent_layout);
        Intent open = shadowOf(app).getNextStartedActivity();
        SystemPanelActivity screen = Robolectric.buildActivity(SystemPanelActivity.class, open).setup().get();
        screen.binding.whiteBtn.performClick();
        // The stored value has no alpha (0xFFFFFF), but the redrawn tint is opaque Color.WHITE
        // (0xFFFFFFFF), so full alpha is added when tinting.
        assertEquals(0xFFFFFF, (int) AppWidgetCenter.instance.configManager.getConfig(id).get("bg_color", int.class));
        ImageView bg = shadowOf(manager).getViewFor(id).findViewById(R.id.bg_img);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), bg.getColorFilter());
        screen.binding.openBtn.performClick();
        // The open button leads to the system data usage settings.
        assertEquals(Settings.ACTION_DATA_USAGE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void nullCellGivesNoViewAndAnEntryIsTintedWithItsColorIndex() {
        NetworkStatsWidget widget = new NetworkStatsWidget(app, 9);
        NetworkStatsItem entry = new NetworkStatsItem();
        entry.colorIndex = 2;
        NetworkStatsRemoteViewsFactory factory = new NetworkStatsRemoteViewsFactory(widget, Arrays.asList(entry), NetworkStatsWidget.COLORS);
        // A null item renders no view.
        assertNull(factory.renderItem(0, null));
        // A 7 by 1 grid bound to one entry still yields 7 cells. Only the first has an image,
        // tinted with COLORS[2], and the empty cells have no image view.
        GridLayout<NetworkStatsItem> grid = new GridLayout<>(widget, factory, 7, 1);
        grid.bindItems(Arrays.asList(entry));
        ViewGroup cells = (ViewGroup) grid.apply(app, null);
        assertEquals(tint("#40C463"), ((ImageView) cells.getChildAt(0).findViewById(R.id.img)).getColorFilter());
        assertEquals(7, cells.getChildCount());
        assertNull(cells.getChildAt(1).findViewById(R.id.img));
    }

    @Test
    public void colorIndexGrowsWithTheDaysShareOfTheBusiestDay() {
        // colorIndex takes a day's use and the busiest day's use. Zero use gives 0 and any nonzero
        // use gives at least 1. 25 of 100 still maps to 1 while 26 maps to 2, so a band includes
        // its upper edge. The busiest day itself gives 4.
        assertEquals(0, NetworkStatsWidget.colorIndex(0, 100));
        assertEquals(1, NetworkStatsWidget.colorIndex(1, 100));
        assertEquals(1, NetworkStatsWidget.colorIndex(25, 100));
        assertEquals(2, NetworkStatsWidget.colorIndex(26, 100));
        assertEquals(4, NetworkStatsWidget.colorIndex(100, 100));
    }
}
