/*
 * These tests cover how a touch action is chosen on the design screen, how a stored action string
 * is turned into a row label, and what a tap on a placed widget then does. Choosing follows a
 * fixed order. choose opens a row's type dialog and clicks an option. started builds the screen
 * the design launched for a result. returnTo hands that screen's result back so the row reads the
 * new config. Fake apps come from the shadow package manager, a local HttpServer serves share-link
 * redirects, and await polls while background work finishes.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import static com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest.open;
import static com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.test.TestActivity;
import com.jalnezo.comm.widget.global.activity.AppListActivity;
import com.jalnezo.comm.widget.global.activity.MiniAppActivity;
import com.jalnezo.comm.widget.global.activity.flipclock.FlipClockActivity;
import com.jalnezo.comm.widget.global.activity.scheme.CustomSchemeActivity;
import com.jalnezo.comm.widget.global.databinding.ActivityQuickStartFragmentAddAlipayMiniAppBinding;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AlipayMiniAppFragment;
import unnamed.AlipayMiniApps;
import unnamed.AppPrefs;
import unnamed.AppShortcutFeature;
import unnamed.ConfigStore;
import unnamed.LaunchAppFragment;
import unnamed.LaunchFeature;
import unnamed.LaunchOneFeature;
import unnamed.ShortcutRepository;
import unnamed.TouchActionFeature;
import unnamed.WechatMiniAppListFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the package with an activity pkg.Main that answers MAIN and LAUNCHER, so queries
     * for launchable apps, such as the app list, find it under the given label.
     */
    private void install(String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** The launch row of the calendar's touch tab, with its type dialog's option clicked. */
    private static TouchActionFeature choose(WidgetDesignActivity design, int option) {
        // Clicks the option inside the newest alert dialog, so the click must come right after the
        // row opens its dialog.
        TouchActionFeature row = row(design, 4, TouchActionFeature.class);
        row.binding.selectAction.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(option).performClick();
        return row;
    }

    /** Builds the screen the design started for a result. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the pending start-for-result and checks which screen it targets. It then builds
        // that screen from the same intent, so any extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the design screen. */
    private static void returnTo(Activity design, Activity screen) {
        // Idling lets finish() and other posted work run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // The screen's own intent serves as the request, delivered with the result code and data
        // the screen set.
        shadowOf(design).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // pass so results posted from other threads are delivered. If the condition never holds,
        // the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String label(LaunchFeature row) {
        return row.binding.apkLabel.getText().toString();
    }

    @Test
    public void theTypeDialogStoresEachChoiceAndTheRowShowsItUntilCleared() throws Exception {
        install("com.example.notes", "Notes");
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        // The volume option needs no further screen: the dialog closes, the scheme string is
        // stored under launch, and the row shows its label.
        TouchActionFeature row = choose(design, R.id.volume_up);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("volume_up://adjust", design.widgetConfig.config.getString("launch", null));
        assertEquals("媒体音量 +", label(row));

        choose(design, R.id.app_list);
        AppListActivity list = started(design, AppListActivity.class);
        int position = 0;
        // The list's order is not fixed, so the test searches it for the installed package.
        while (!list.apps.get(position).activityInfo.packageName.equals("com.example.notes")) {
            position++;
        }
        list.binding.listView.performItemClick(null, position, position);
        returnTo(design, list);
        // Picking an app stores its package name, and the row shows the label given at install.
        assertEquals("com.example.notes", design.widgetConfig.config.getString("launch", null));
        assertEquals("Notes", label(row));

        choose(design, R.id.start_web);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_et)).setText("https://example.com");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The web option asks for a URL in an input dialog, and the label puts a fixed prefix
        // before it.
        assertEquals("打开网页：https://example.com", label(row));

        row.binding.clear.performClick();
        // Clear removes the launch key and hides the action area.
        assertNull(design.widgetConfig.config.getString("launch", null));
        assertEquals(View.GONE, row.binding.wrapApk.getVisibility());
    }

    @Test
    public void theRowShowsEveryKindOfStoredAction() {
        // Each case gives the stored action, an optional extra (which can be null), and the
        // expected label. Mini-app entries take their name from the extra and add a suffix. A
        // shortcut that cannot be found, or a package that is not installed, gets a fallback
        // label.
        String[][] cases = {
                {"cy-wxwgt://alipay-mini-app?appId=60000002", "蚂蚁森林", "蚂蚁森林（小程序）"},
                {"cy-wxwgt://wechat-mini-app?userName=gh_1", "文档", "文档（小程序）"},
                {"cy-wxwgt://custom-scheme?scheme=demo%3A%2F%2Fx", "demo://x", "demo://x"},
                {"quickStart://1", null, "支付宝扫一扫"},
                {"appShortcut://com.example.notes/compose", null, "(找不到快捷方式)"},
                {"alipayMiniApp://60000002", "蚂蚁森林", "蚂蚁森林（支付宝小程序）"},
                {"customSchema://demo://y", null, "Scheme：demo://y"},
                {"flipClock://open", null, "翻页时钟"},
                {"lockScreen://lock", null, "一键锁屏"},
                {"volume_down://adjust", null, "媒体音量 -"},
                {app.getPackageName(), null, app.getString(R.string.app_name)},
                {"no.such.app", null, "未知的动作"}};
        for (String[] c : cases) {
            // Each case gets a fresh config and row, so no state carries over from the case
            // before.
            ConfigStore config = new ConfigStore();
            config.put("launch_1", c[0]);
            config.put("launch_1_ext", c[1]);
            LaunchOneFeature row = new LaunchOneFeature("日期");
            row.createView(LayoutInflater.from(app), null, config, null);
            // The message c[0] names the case that failed.
            assertEquals(c[0], View.VISIBLE, row.binding.wrapApk.getVisibility());
            assertEquals(c[2], label(row));
        }
        // An app's own icon keeps none of the tint an earlier action set.
        ConfigStore config = new ConfigStore();
        config.put("launch_1", "cy-wxwgt://custom-scheme?scheme=demo%3A%2F%2Fx");
        LaunchOneFeature row = new LaunchOneFeature("日期");
        row.createView(LayoutInflater.from(app), null, config, null);
        config.put("launch_1", app.getPackageName());
        // refresh re-reads the changed config on the same row, which is the situation where a tint
        // from the earlier action could remain.
        row.refresh(config);
        assertNull(row.binding.apkIcon.getColorFilter());
        LaunchOneFeature empty = new LaunchOneFeature(null);
        empty.createView(LayoutInflater.from(app), null, new ConfigStore(), null);
        assertEquals(View.GONE, empty.binding.wrapApk.getVisibility());
        // With a null title, the row shows design_touch_action; with an empty config, it hides the
        // action area.
        assertEquals(app.getString(R.string.design_touch_action), empty.binding.featureTitleTv.getText().toString());
    }

    @Test
    public void aWidgetTapPerformsTheStoredAction() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        // Places the widget registered under 137 on a shadow host id.
        AppWidgetCenter.instance.place(id, 137);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Sets a known starting volume before the taps.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        String[] actions = {"volume_up://adjust", "flipClock://open", "startWeb://https://example.com", "com.example.raccoon.dialogwidget"};
        for (String action : actions) {
            ConfigStore config = AppWidgetCenter.instance.configManager.getConfig(id);
            config.put("launch_0", action);
            // Each action is written to launch_0 in the placed widget's saved config just before
            // its tap.
            AppWidgetCenter.instance.configManager.saveConfig(id, config);
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The tap goes to time_area_layout on the drawn home-screen view.
            shadowOf(manager).getViewFor(id).findViewById(R.id.time_area_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the newest started intent; the volume case does not look at it.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (action.startsWith("volume")) {
                // Volume up raises the music stream by exactly one step.
                assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            } else if (action.startsWith("flip")) {
                assertEquals(FlipClockActivity.class.getName(), started.getComponent().getClassName());
            } else if (action.startsWith("startWeb")) {
                assertEquals("https://example.com", started.getDataString());
                // The web action starts a browsable intent whose data is the URL.
                assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
            } else {
                // This app's own package name launches MainActivity.
                assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void aMiniAppPickedFromTheListsBecomesTheAction() {
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        TouchActionFeature row = choose(design, R.id.mini_app);
        MiniAppActivity screen = started(design, MiniAppActivity.class);
        AlipayMiniAppFragment alipay = (AlipayMiniAppFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Finds the 'M' section, takes its header's adapter position, and adds 1 to reach the
        // first item under that header.
        int forest = alipay.adapter.getGroupPosition(alipay.sections.indexOf(alipay.sections.stream()
                .filter(s -> s.letter == 'M').findFirst().get())) + 1;
        alipay.binding.recyclerView.findViewHolderForAdapterPosition(forest).itemView.performClick();

        // From here on, startActivity fails for intents that no activity resolves, so the trial
        // open from the dialog shows the failure toast.
        shadowOf(app).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        assertEquals("失败，请检查Scheme是否填写正确或是否安装了相应的APP", ShadowToast.getTextOfLatestToast());
        // Confirming saves the pick and finishes the mini-app screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        returnTo(design, screen);
        // The row's label comes from the stored mini-app link.
        assertEquals("cy-wxwgt://alipay-mini-app?appId=60000002", design.widgetConfig.config.getString("launch", null));
        assertEquals("蚂蚁森林（小程序）", label(row));
    }

    @Test
    public void miniAppsAreSectionedWithSavedOnesFirstAndEditedInADialog() {
        // Clears saved mini apps so that exactly one, "Mine", exists.
        for (String key : AlipayMiniApps.mmkv.allKeys()) {
            AlipayMiniApps.mmkv.remove(key);
        }
        AlipayMiniApps.mmkv.encode("id_1", "{\"name\":\"Mine\",\"appId\":\"1\"}");
        // The extra built-in entry is removed in finally once the screen is built, so only this
        // screen's lists include it.
        ShortcutRepository.builtinAlipayMiniApps.add(new AlipayMiniApps.SchemeInfo("12306", "2"));
        MiniAppActivity screen;
        try {
            screen = Robolectric.buildActivity(MiniAppActivity.class).setup().get();
        } finally {
            ShortcutRepository.builtinAlipayMiniApps.remove(ShortcutRepository.builtinAlipayMiniApps.size() - 1);
        }
        AlipayMiniAppFragment alipay = (AlipayMiniAppFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        StringBuilder letters = new StringBuilder();
        alipay.sections.forEach(s -> letters.append(s.letter));
        // '@' holds saved entries first, letter sections follow in order, and '#' collects names
        // that start with no letter, such as "12306".
        assertEquals("@FHMSYZ#", letters.toString());
        // The pinyin key is the name's full pinyin in upper case, with no spaces.
        assertEquals("MAYISENLIN", alipay.sections.get(3).items.get(0).pinyin);

        View bar = alipay.binding.sideBar;
        // With eight sections, a touch at 2.5/8 of the bar's height falls in slot 2, so the list
        // scrolls to the third section's header.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 2.5f / 8, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = alipay.binding.recyclerView;
        assertEquals(alipay.adapter.getGroupPosition(2), ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is the first built-in item after the '@' header, the saved item and the 'F'
        // header, and built-ins refuse editing.
        list.findViewHolderForAdapterPosition(3).itemView.performLongClick();
        assertEquals("内置提供的小程序无法修改", ShadowToast.getTextOfLatestToast());

        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Long-pressing the saved item opens its dialog; negative_btn deletes it, which empties
        // storage and drops the '@' section.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        assertEquals(0, AlipayMiniApps.mmkv.allKeys().length);
        assertEquals('F', alipay.sections.get(0).letter);
        // Seven sections remain, so 2.9/7 also lands in slot 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 2.9f / 7, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(alipay.adapter.getGroupPosition(2), ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        alipay.binding.wrapInputAppid.performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.content_layout);
        ((TextView) dialog.findViewById(R.id.appid_et)).setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // An app id without a name is refused with a toast, and the dialog stays open.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((TextView) dialog.findViewById(R.id.name_et)).setText("Added");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("Added", alipay.sections.get(0).items.get(0).info.name);
        // The added entry is saved and brings the '@' section back to the top.
        assertEquals('@', alipay.sections.get(0).letter);

        screen.binding.wechatBtn.performClick();
        WechatMiniAppListFragment wechat = (WechatMiniAppListFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        wechat.binding.wrapInputAppid.performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name_et)).setText("Docs");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The other list's add dialog refuses a name given without its original account id.
        assertEquals("请输入小程序「账号原始ID」", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parseReadsAppIdAndPageFromTheShareLinkAfterRedirects() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/s")) {
                // /s answers with a redirect to /t, carrying the full app scheme URL-encoded in
                // the scheme parameter.
                exchange.getResponseHeaders().add("Location", "/t?scheme=" + URLEncoder.encode(
                        "alipays://platformapi/startapp?appId=2021&page=pages/home", StandardCharsets.UTF_8));
            }
            // /s returns 302, /t 200 and anything else 404; -1 means the response has no body.
            exchange.sendResponseHeaders(path.equals("/s") ? 302 : path.equals("/t") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            MiniAppActivity screen = Robolectric.buildActivity(MiniAppActivity.class).setup().get();
            ((AlipayMiniAppFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container)).showEditDialog(null, null);
            ActivityQuickStartFragmentAddAlipayMiniAppBinding form = ActivityQuickStartFragmentAddAlipayMiniAppBinding.bind(
                    (View) ShadowDialog.getLatestDialog().findViewById(R.id.link_tv).getParent());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            form.shareUrlEt.setText(base + "/s");
            form.parseShareUrlBtn.performClick();
            // The parse finishes off the main thread, so the test waits for the app id field to
            // fill.
            await(() -> form.appidEt.length() > 0);
            assertEquals("2021", form.appidEt.getText().toString());
            // Both the app id and the page come from the scheme found after the redirect.
            assertEquals("pages/home", form.pathEt.getText().toString());

            form.shareUrlEt.setText(base + "/missing");
            form.parseShareUrlBtn.performClick();
            await(() -> form.appidEt.length() == 0);
            assertEquals(0, form.pathEt.length());
            // A 404 clears both fields and shows a toast.
            assertEquals("无法解析，请检查分享链接是否正确", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aCustomSchemeIsCheckedAndStored() {
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        TouchActionFeature row = choose(design, R.id.custom_schema);
        CustomSchemeActivity screen = started(design, CustomSchemeActivity.class);
        screen.dialog.binding.txtEt.setText("demo://open");
        screen.dialog.binding.negativeBtn.performClick();
        // Checking a scheme that no app opens shows the failure toast and stores nothing yet.
        assertEquals("失败，请检查Scheme是否填写正确或是否安装了相应的APP", ShadowToast.getTextOfLatestToast());
        screen.dialog.binding.positiveBtn.performClick();
        returnTo(design, screen);
        assertEquals("demo://open", label(row));
        // Confirming stores the scheme under launch_ext, and the row shows it.
        assertEquals("demo://open", design.widgetConfig.config.getString("launch_ext", null));
    }

    @Test
    public void theQuickStartAppShowsItsIconColoursAndTheAppListsResultsAreStored() throws Exception {
        install("com.example.notes", "Notes");
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.notes", new ColorDrawable(0xFF3366CC));
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(0xFFCC3333));
        WidgetDesignActivity design = open(GridQuickStartWidget.class);
        LaunchAppFragment launchApp = row(design, 0, LaunchAppFragment.class);
        ImageView swatch = (ImageView) launchApp.binding.colorsLayout.getChildAt(0);
        // With no app chosen, the swatch takes this app's own icon colour.
        await(() -> swatch.getImageTintList() != null && swatch.getImageTintList().getDefaultColor() == 0xFFCC3333);
        launchApp.binding.appListBtnLayout.performClick();
        AppListActivity list = started(design, AppListActivity.class);
        int position = list.apps.indexOf(list.apps.stream().filter(a -> a.activityInfo.packageName.equals("com.example.notes")).findFirst().get());
        list.binding.listView.performItemClick(null, position, position);
        returnTo(design, list);
        assertEquals("com.example.notes", design.widgetConfig.config.getString("launch_app_package_name", null));
        await(() -> swatch.getImageTintList().getDefaultColor() == 0xFF3366CC);
        // A single-colour icon yields one colour, so the second swatch is hidden.
        assertEquals(View.GONE, launchApp.binding.colorsLayout.getChildAt(1).getVisibility());
        swatch.performClick();
        assertEquals("color://" + 0xFF3366CC, design.widgetConfig.config.getString("bg", null));

        row(design, 0, AppShortcutFeature.class).binding.chooseBtn.performClick();
        list = started(design, AppListActivity.class);
        list.binding.listView.setItemChecked(position, true);
        // The shortcut list is multi-select: rows are checked and okBtn returns them all.
        list.binding.okBtn.performClick();
        returnTo(design, list);
        assertEquals(List.of("com.example.notes"), AppShortcutFeature.get(design.widgetConfig.config));
    }

    @Test
    public void theFlipClockHidesSecondsAtOnceAndTheTestScreenFlipsToTheNextSecond() {
        FlipClockActivity clock = Robolectric.buildActivity(FlipClockActivity.class).setup().get();
        // With seconds shown the clock text has six digits; after the switch it has four.
        assertEquals(6, clock.binding.flipClock.getShownText().length());
        clock.binding.secondSwitch.performClick();
        assertFalse(AppPrefs.prefs.getBoolean("flip_clock_show_second", true));
        assertEquals(4, clock.binding.flipClock.getShownText().length());
        // Puts the preference back for later tests.
        AppPrefs.prefs.putBoolean("flip_clock_show_second", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_test);
        TestActivity test = Robolectric.buildActivity(TestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        long now = System.currentTimeMillis();
        test.binding.testFlipBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The expected time drops now's milliseconds and adds 700 ms, so now = 10,250 gives
        // 10,700, a point inside the same second as now.
        assertEquals(test.binding.flipClock.format(now - now % 1000 + 700), test.binding.flipClock.getShownText());
    }
}
