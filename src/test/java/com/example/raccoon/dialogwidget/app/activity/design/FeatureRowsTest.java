/*
 * Each test opens the design screen for one widget class. It takes a feature by position and type
 * through row, taps that feature's bound views, and then checks two things: the value stored in
 * widgetConfig.config and the redrawn preview inside wrapWidgetPreview. Some tests also place a
 * real widget through the shadow AppWidgetManager, so they can read that widget's saved config and
 * its home-screen view. Dialog steps always act on the most recent dialog, so the order of taps
 * matters.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import static com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest.open;
import static com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.activity.TimeZoneListActivity;
import com.jalnezo.comm.widget.global.activity.WidgetScreenActivity;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.widget.news.CardAllInOneHotWidget;
import com.jalnezo.widget.notification.box.NotificationBoxService;
import com.jalnezo.widget.notification.box.NotificationBoxWidget;
import com.jalnezo.widget.sentence.BlockSentenceWidget;
import com.jalnezo.widget.sentence.DialogBubbleWidget;
import com.jalnezo.widget.system.panel.NetworkStatsWidget;
import com.jalnezo.widget.time.ClockWidget;
import com.jalnezo.widget.time.DayProgressWidget;
import com.jalnezo.widget.time.TimeStyle1Widget;
import com.jalnezo.widget.todo.TodoListWidget;

import com.jalnezo.widget.weather.WeatherStyle2Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AuthorShowFeature;
import unnamed.AutoDeleteFeature;
import unnamed.AutoUpdateFeature;
import unnamed.BrandPanelFragment;
import unnamed.ColorOptionFeature;
import unnamed.ConfigStore;
import unnamed.GravityFeature;
import unnamed.HeadSizeSetting;
import unnamed.LayoutGravityFeature;
import unnamed.NotificationOptionFragment;
import unnamed.ProgressFeature;
import unnamed.RssSubFragment;
import unnamed.SeniverseKeyOwner;
import unnamed.SquareGravityFeature;
import unnamed.SquareGravityListener;
import unnamed.TemplateFeature;
import unnamed.TemplateStringFeature;
import unnamed.TimeBodyBgPicker;
import unnamed.TimeZoneFeature;
import unnamed.TodoListFragment;
import unnamed.VipChecker;
import unnamed.WeatherServerFragment;

/** The design screen's feature rows, each through the tab that lists it. */
@RunWith(RobolectricTestRunner.class)
public class FeatureRowsTest {
    /**
     * Backed by Robolectric; shadowOf(manager) creates host widget ids and returns the view drawn
     * for each one.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Creates a host id bound to AppWidgetReceiver and has AppWidgetCenter draw the widget
     * registered under widgetInfoId on it. The returned id is what getViewFor and configManager
     * look up afterwards.
     */
    private int place(int widgetInfoId) {
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        AppWidgetCenter.instance.place(id, widgetInfoId);
        return id;
    }

    /**
     * performClick runs the listener at once, but anything the listener posts to the main thread,
     * such as showing a dialog or redrawing the preview, only runs once the paused main looper is
     * idled.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only in the newest dialog, so the dialog the caller means must be the last one shown.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Types into the latest dialog's input line and taps its button. */
    private static void answer(String text, int button) {
        ((TextView) dialogView(R.id.txt_et)).setText(text);
        // The caller picks the button, so the same helper confirms with positive_btn or cancels
        // with negative_btn.
        click(dialogView(button));
    }

    /**
     * setProgress reports a programmatic change. The listener is then called by hand with fromUser
     * set to true, as a finger drag would report it.
     */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * Caches a login whose vipExpiryDate is 60,000 past VipChecker.now(), so the user counts as
     * VIP from here on; the head-size drag that was refused before is saved after this call.
     */
    private static void cacheVip() {
        LoginInfo.cache(new Gson().fromJson("{\"data\":{\"token\":\"t\",\"userPhone\":\"1\",\"vipExpiryDate\":"
                + (VipChecker.now() + 60_000) + "}}", LoginResp.class));
    }

    @Test
    public void clockGravityRowShowsAndPlacesTheClockAtTheCheckedCorner() {
        WidgetDesignActivity design = open(ClockWidget.class);
        GravityFeature gravity = row(design, 0, GravityFeature.class);
        assertEquals(View.VISIBLE, gravity.binding.getRoot().getVisibility());
        // With nothing stored, the centre button is the checked one.
        assertEquals(R.id.android_center_rb, gravity.binding.androidSquareGravityToggleGroup.getCheckedRadioButtonId());

        click(gravity.binding.androidBottomRightRb);
        // The bottom-right button stores RIGHT and BOTTOM combined into one int, not a button
        // index.
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, (int) design.widgetConfig.config.get("android_square_gravity", int.class));
        LinearLayout content = design.binding.wrapWidgetPreview.findViewById(R.id.content_layout);
        // Saving also redraws the preview, whose content_layout takes the same gravity.
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, content.getGravity());
        // The constructor rejects a gravity the row does not offer; TOP on its own throws.
        assertThrows(RuntimeException.class, () -> new GravityFeature(Gravity.TOP));
    }

    @Test
    public void layoutDirectionHighlightsTheStoredSideAndATapSavesIt() {
        WidgetDesignActivity design = open(DialogBubbleWidget.class);
        LayoutGravityFeature direction = row(design, 3, LayoutGravityFeature.class);
        // Each side option is a group whose second child is its text label.
        TextView left = (TextView) ((ViewGroup) direction.binding.left).getChildAt(1);
        // White marks the stored side; left is the one marked before anything is saved.
        assertEquals(0xFFFFFFFF, left.getCurrentTextColor());

        click(direction.binding.top);
        assertEquals(Gravity.TOP, (int) design.widgetConfig.config.get("left_right_top_bottom_direction", int.class));
        // When another side is saved, the left label dims to 0x99000000.
        assertEquals(0x99000000, left.getCurrentTextColor());
        // The preview now shows head_top, so the chosen side changes the preview layout as well as
        // the config.
        assertEquals(View.VISIBLE, design.binding.wrapWidgetPreview.findViewById(R.id.head_top).getVisibility());
    }

    @Test
    public void seekbarsSaveWhileDraggingAndTheHeadSizeSpringsBackForAUserWhoIsNotVip() {
        WidgetDesignActivity day = open(DayProgressWidget.class);
        // progress_1 is saved during the drag itself; the test never releases the bar.
        drag(row(day, 2, ProgressFeature.class).binding.templateSeekbar, 20);
        assertEquals(20, (int) day.widgetConfig.config.get("progress_1", int.class));

        WidgetDesignActivity bubble = open(DialogBubbleWidget.class);
        SeekBar head = row(bubble, 2, HeadSizeSetting.class).binding.commHeadSizeSeekbar;
        drag(head, 30);
        // For a user who is not VIP the bar springs back to 50 and nothing is stored.
        assertEquals(50, head.getProgress());
        // Integer.class is used because no value exists to unbox.
        assertNull(bubble.widgetConfig.config.get("head_size", Integer.class));
        cacheVip();
        drag(head, 30);
        // With a cached VIP login the same drag stores 30.
        assertEquals(30, (int) bubble.widgetConfig.config.get("head_size", int.class));
    }

    @Test
    public void templateStringAndColourAreEditedInDialogsAndSaved() {
        WidgetDesignActivity design = open(DialogBubbleWidget.class);
        ConfigStore config = design.widgetConfig.config;
        TemplateStringFeature text = row(design, 1, TemplateStringFeature.class);
        // Before any edit, the row and the preview bubble both show the default text.
        assertEquals("Money!Money!Money!", text.binding.textContent.getText().toString());
        TextView bubble = design.binding.wrapWidgetPreview.findViewById(R.id.bubble_tv);
        assertEquals("Money!Money!Money!", bubble.getText().toString());
        click(text.binding.textContent);
        // Tapping the text opens an input dialog; confirming "Hello" stores it under string_1 and
        // updates the row.
        answer("Hello", R.id.positive_btn);
        assertEquals("Hello", config.getString("string_1", null));
        assertEquals("Hello", text.binding.textContent.getText().toString());

        // The third palette colour is stored directly, so the colour dialog opens with that swatch
        // marked.
        config.put(TemplateFeature.KEY, ColorOptionFeature.PALETTE[2]);
        click(row(design, 0, TemplateFeature.class).binding.colorView);
        // The swatches sit in the dialog content's third child, one per palette entry in order, so
        // swatch 2 matches PALETTE[2].
        ViewGroup swatches = (ViewGroup) ((ViewGroup) dialogView(R.id.content_layout)).getChildAt(2);
        assertTrue(swatches.getChildAt(2).isSelected());
        // Tapping swatch 4 stores PALETTE[4] and recolours the preview bubble.
        click(swatches.getChildAt(4));
        assertEquals(ColorOptionFeature.PALETTE[4], (int) config.get(TemplateFeature.KEY, int.class));
        bubble = design.binding.wrapWidgetPreview.findViewById(R.id.bubble_tv);
        assertEquals(ColorOptionFeature.PALETTE[4], bubble.getCurrentTextColor());

        click(row(design, 0, TemplateFeature.class).binding.colorView);
        // The colour dialog's negative button opens an AlertDialog for typing a colour code.
        click(dialogView(R.id.negative_btn));
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) code.findViewById(R.id.color_code_et)).setText("#123456");
        click(code.getButton(DialogInterface.BUTTON_POSITIVE));
        // A six-digit code gets full alpha: "#123456" is stored as 0xFF123456.
        assertEquals(0xFF123456, (int) config.get(TemplateFeature.KEY, int.class));
    }

    @Test
    public void bodyBackgroundMarksTheStoredPaperAndATapSavesIt() {
        WidgetDesignActivity design = open(TimeStyle1Widget.class);
        TimeBodyBgPicker picker = row(design, 1, TimeBodyBgPicker.class);
        // The grid paper is marked before anything is stored.
        assertTrue(picker.binding.gridImg.isSelected());
        click(picker.binding.creaseImg);
        assertEquals("crease", design.widgetConfig.config.getString("time_style_1_body_bg", null));
        assertTrue(picker.binding.creaseImg.isSelected());
        // Only one paper is marked at a time: choosing crease clears grid.
        assertFalse(picker.binding.gridImg.isSelected());
    }

    @Test
    public void autoDeleteIsSavedRestoringSavesNothingAndTheListDeletesADoneTodo() {
        int id = place(604);
        WidgetDesignActivity design = open(TodoListWidget.class);
        int[] changes = {0};
        // Counts the change notifications the feature sends to the design screen.
        design.featureHost.observers.add(config -> changes[0]++);
        AutoDeleteFeature autoDelete = row(design, 1, AutoDeleteFeature.class);
        assertTrue(autoDelete.binding.noDelRb.isChecked());
        // A user tap sends exactly one notification.
        click(autoDelete.binding.afterDelRb);
        assertEquals(1, changes[0]);
        ConfigStore config = design.widgetConfig.config;
        config.put("quadrant_auto_del", 0);
        // setupView restores the radio button from the config without notifying, so the count
        // stays at 1.
        autoDelete.setupView(config);
        assertTrue(autoDelete.binding.noDelRb.isChecked());
        assertEquals(1, changes[0]);
        config.put("quadrant_auto_del", 1);
        // Auto-delete is switched on in the placed widget's own saved config, which is the config
        // the widget screen reads.
        AppWidgetCenter.instance.configManager.saveConfig(id, config);

        // Tapping the widget starts WidgetScreenActivity; the test builds it from the intent that
        // was started.
        click(shadowOf(manager).getViewFor(id).findViewById(R.id.parent_layout));
        WidgetScreenActivity screen = Robolectric.buildActivity(WidgetScreenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TodoListFragment todo = (TodoListFragment) screen.getFragmentManager().getFragments().get(0);
        todo.binding.addEt.setText("读书");
        todo.binding.addBtn.performClick();
        ListView list = todo.binding.todoListView;
        // Tapping row 0 marks the only item done; with auto-delete on, the adapter ends up empty.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        assertEquals(0, todo.adapter.getCount());
    }

    @Test
    public void autoUpdateAuthorAndPanelChoicesAreSavedAndDrawn() {
        WidgetDesignActivity news = open(CardAllInOneHotWidget.class);
        click(row(news, 1, AutoUpdateFeature.class).binding.clickRb);
        assertFalse(news.widgetConfig.config.get("auto_update", boolean.class));
        // A widget built on the design screen with id 1 declines a refresh once auto_update is
        // false.
        assertFalse(new CardAllInOneHotWidget(news, 1).onRequestRefresh(news.widgetConfig.config));

        // The cached login holds only a token and has no VIP expiry.
        LoginInfo.cache(new Gson().fromJson("{\"data\":{\"token\":\"t\"}}", LoginResp.class));
        WidgetDesignActivity sentence = open(BlockSentenceWidget.class);
        TextView author = sentence.binding.wrapWidgetPreview.findViewById(R.id.author_tv);
        assertEquals(View.VISIBLE, author.getVisibility());
        // The author is shown by default, with a prefix in front of it.
        assertTrue(author.getText().toString().startsWith("—— "));
        click(row(sentence, 0, AuthorShowFeature.class).binding.hide);
        assertFalse(sentence.widgetConfig.config.get("author_show", boolean.class));
        author = sentence.binding.wrapWidgetPreview.findViewById(R.id.author_tv);
        // Hiding the author stores false and sets the preview's author view to GONE.
        assertEquals(View.GONE, author.getVisibility());

        WidgetDesignActivity panel = open(NetworkStatsWidget.class);
        BrandPanelFragment brand = row(panel, 1, BrandPanelFragment.class);
        assertTrue(brand.binding.brandRb.isChecked());
        ViewGroup bg = panel.binding.wrapWidgetPreview.findViewById(R.id.bg_layout);
        assertEquals(0, bg.getChildCount());
        // With brand chosen, bg_layout has no children and draws a background.
        assertTrue(bg.getBackground() != null);
        click(brand.binding.bgRb);
        assertEquals("bg", panel.widgetConfig.config.getString("brand_panel_bg", null));
        bg = panel.binding.wrapWidgetPreview.findViewById(R.id.bg_layout);
        assertEquals(1, bg.getChildCount());
        // Choosing bg stores "bg", adds one child to bg_layout and removes its background.
        assertNull(bg.getBackground());
    }

    @Test
    public void notificationOptionsOpenTheAccessSettingsAndClearTheBox() {
        // The box widget is placed first, so the posted notification has a home-screen view to
        // appear in.
        int id = place(801);
        Notification posted = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("信息").setContentText("你好").build();
        Robolectric.setupService(NotificationBoxService.class).onNotificationPosted(
                new StatusBarNotification("p", "p", 1, null, 0, 0, 0, posted, Process.myUserHandle(), 0));
        TextView shown = shadowOf(manager).getViewFor(id).findViewById(R.id.notifications_tv);
        // The widget shows the title and the text joined by one space.
        assertEquals("信息 你好", shown.getText().toString());
        WidgetDesignActivity design = open(NotificationBoxWidget.class);
        NotificationOptionFragment options = row(design, 1, NotificationOptionFragment.class);

        click(options.binding.entryNotificationBtn);
        // The entry button opens the system notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        click(options.binding.clearBtn);
        // Clear empties the list kept in the placed widget's config and redraws that widget with
        // the empty-state text.
        assertTrue(NotificationBoxWidget.get(AppWidgetCenter.instance.configManager.getConfig(id)).isEmpty());
        shown = shadowOf(manager).getViewFor(id).findViewById(R.id.notifications_tv);
        assertEquals("暂无通知", shown.getText().toString());
    }

    @Test
    public void rssDialogListsDeletesAddsRecommendsAndSavesTheLinks() {
        WidgetDesignActivity design = open(CardAllInOneHotWidget.class);
        // Two links are stored in advance as a JSON array.
        design.widgetConfig.config.put("rss_links", "[\"a\",\"b\"]");
        RssSubFragment rss = row(design, 1, RssSubFragment.class);
        click(rss.binding.subLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.content_layout)).getChildAt(0);
        // A RecyclerView inside a dialog is never laid out in this test, so it has no child rows
        // until it is measured (0 is UNSPECIFIED) and laid out at 500x1000.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        // Rows are numbered from 1 with two digits, so the second row reads "02".
        assertEquals("02", ((TextView) list.getChildAt(1).findViewById(R.id.num_tv)).getText().toString());
        // Deleting row 0 removes "a" and leaves "b".
        click(list.getChildAt(0).findViewById(R.id.del_btn));
        // The title button, then the newest dialog's negative button, add the recommended feeds.
        // Given the final count, there are three of them: "b" plus three plus the "c" answered
        // here puts "c" at index 4.
        click(dialogView(R.id.title_btn));
        click(dialogView(R.id.negative_btn));
        answer("c", R.id.positive_btn);
        assertEquals("c", rss.rssLinks.get(4));

        // The list reaches the config only when the dialog is confirmed, saved as a JSON array
        // under rss_links.
        click(dialog.findViewById(R.id.positive_btn));
        String[] saved = new Gson().fromJson(design.widgetConfig.config.getString("rss_links", null), String[].class);
        assertEquals(5, saved.length);
        assertEquals("b", saved[0]);
        assertEquals("https://www.solidot.org/index.rss", saved[1]);
    }

    @Test
    public void squareGravitySavesTheIndexOnlyWhenItChangesAndResetsForAUserWhoIsNotVip() {
        WidgetDesignActivity design = open(DayProgressWidget.class);
        int[] changes = {0};
        design.featureHost.observers.add(config -> changes[0]++);
        SquareGravityFeature square = row(design, 3, SquareGravityFeature.class);
        click(square.binding.squareTopLeftRb);
        // The key stores a button index, 0 for top-left, not gravity flags.
        assertEquals(0, (int) design.widgetConfig.config.get(SquareGravityFeature.KEY, int.class));
        // Reporting the already checked button again leaves the count at 1, so an unchanged index
        // sends no notification.
        new SquareGravityListener(square, design.widgetConfig.config).onCheckedChanged(null, R.id.square_top_left_rb);
        assertEquals(1, changes[0]);

        SquareGravityFeature vipOnly = new SquareGravityFeature(true, false);
        ConfigStore config = new ConfigStore();
        // Built with no parent and a callback that bumps the same counter, so any save would raise
        // it past 1.
        vipOnly.createView(LayoutInflater.from(design), null, config, () -> changes[0]++);
        vipOnly.binding.squareBottomRightRb.setChecked(true);
        // For a user who is not VIP, checking bottom-right springs back to centre, stores nothing
        // and calls no callback.
        assertEquals(R.id.square_center_rb, vipOnly.binding.squareGravityGroup.getCheckedRadioButtonId());
        assertNull(config.get(SquareGravityFeature.KEY, Integer.class));
        assertEquals(1, changes[0]);
    }

    @Test
    public void timeZoneIsPickedFromTheZoneListAndResetToTheDefault() {
        WidgetDesignActivity design = open(ClockWidget.class);
        TimeZoneFeature zone = row(design, 0, TimeZoneFeature.class);
        assertEquals(TimeZoneFeature.DEFAULT_ZONE, zone.binding.timeZoneTv.getText().toString());
        click(zone.binding.timeZoneTv);
        // The tap starts TimeZoneListActivity for a result; the result is delivered by hand with a
        // time_zone extra.
        Intent list = shadowOf(design).getNextStartedActivityForResult().intent;
        assertEquals(TimeZoneListActivity.class.getName(), list.getComponent().getClassName());
        shadowOf(design).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("time_zone", "Asia/Tokyo"));
        assertEquals("Asia/Tokyo", design.widgetConfig.config.getString(TimeZoneFeature.KEY, null));
        TextClock clock = design.binding.wrapWidgetPreview.findViewById(R.id.clock_tc);
        // The preview clock takes the picked zone.
        assertEquals("Asia/Tokyo", clock.getTimeZone());

        click(zone.binding.resetBtn);
        // Reset stores DEFAULT_ZONE rather than removing the key.
        assertEquals(TimeZoneFeature.DEFAULT_ZONE, design.widgetConfig.config.getString(TimeZoneFeature.KEY, null));
    }

    @Test
    public void weatherServerAndPrivateKeyAreSaved() {
        WidgetDesignActivity design = open(WeatherStyle2Widget.class);
        ConfigStore config = design.widgetConfig.config;
        WeatherServerFragment server = row(design, 2, WeatherServerFragment.class);
        // The dw server is checked before anything is stored.
        assertTrue(server.binding.dwBtn.isChecked());
        click(server.binding.seniverseBtn);
        // The other server button stores its own name.
        assertEquals("seniverse", config.getString("weather_server", null));

        View keyBtn = row(design, 2, SeniverseKeyOwner.class).binding.keyBtn;
        click(keyBtn);
        // The key dialog opens empty while no key is stored.
        assertEquals("", ((TextView) dialogView(R.id.txt_et)).getText().toString());
        answer("k1", R.id.positive_btn);
        assertEquals("k1", config.getString("weather_seniverse_key", null));
        click(keyBtn);
        // Opening it again fills in the stored key.
        assertEquals("k1", ((TextView) dialogView(R.id.txt_et)).getText().toString());
        answer("k2", R.id.negative_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling closes the dialog and keeps the earlier key.
        assertEquals("k1", config.getString("weather_seniverse_key", null));
    }
}
