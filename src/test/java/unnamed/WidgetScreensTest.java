package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.search.AddedSearchActivity;
import com.jalnezo.comm.widget.global.activity.TimeZoneListActivity;
import com.jalnezo.comm.widget.global.activity.WidgetScreenActivity;
import com.jalnezo.comm.widget.global.db.entities.SentenceCategoryDto;
import com.jalnezo.comm.widget.global.db.entities.SentenceDto;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.widget.sentence.activity.LyricsActivity;
import com.jalnezo.widget.sentence.activity.LyricsCreateActivity;
import com.jalnezo.widget.todo.activity.QuadrantEditActivity;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest;
import com.jalnezo.widget.sentence.BlockSentenceWidget;
import com.jalnezo.widget.today.on.history.TodayOnHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.rxjava3.core.Observable;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager creates widget ids and renders their views so the tests can read
     * them.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    private int place(int widgetInfoId) {
        // Robolectric allocates a widget id backed by AppWidgetReceiver, then AppWidgetCenter
        // binds it to the given widget info, so that id shows the widget's own content.
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        AppWidgetCenter.instance.place(id, widgetInfoId);
        return id;
    }

    /** Taps the placed widget and opens the screen it starts. */
    private <T extends Activity> T tapAndOpen(int id, Class<T> type) {
        // The tap goes to parent_layout of the rendered widget; idling delivers it, and the
        // activity it started is taken from the application and brought up to the resumed state.
        shadowOf(manager).getViewFor(id).findViewById(R.id.parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void click(View view) {
        // Idling after each click lets handlers, dialogs and widget updates posted to the main
        // looper run before the next check.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timerDialogRefusesEmptyTextAndNoTimeThenAddsTheTimer() {
        int id = place(701);
        Activity screen = tapAndOpen(id, WidgetScreenActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView subtitle = dialog.findViewById(R.id.subtitle_tv);
        // Before a time is chosen the subtitle shows the no_pick text inside the target time
        // format.
        assertEquals(app.getString(R.string.target_time_format, app.getString(R.string.no_pick)), subtitle.getText().toString());
        // Confirm checks the text first and then the time; with either missing it only toasts and
        // the dialog stays open.
        click(dialog.findViewById(R.id.positive_btn));
        assertEquals(app.getString(R.string.please_input_context), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.txt_et)).setText("考试");
        click(dialog.findViewById(R.id.positive_btn));
        assertEquals(app.getString(R.string.please_pick_target_time), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // In this dialog the negative button starts choosing the time rather than closing it.
        click(dialog.findViewById(R.id.negative_btn));
        LocalDate day = LocalDate.now().plusDays(3);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so one is taken from the LocalDate month.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // LocalDate prints as year-month-day, so the subtitle reads that date followed by the
        // 24-hour time with a padded hour.
        assertEquals(app.getString(R.string.target_time_format, day + " 09:30"), subtitle.getText().toString());
        click(dialog.findViewById(R.id.positive_btn));
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        // The row is read from the rendered widget, so these checks show the widget itself was
        // updated with the new timer three days away.
        View row = ((ViewGroup) shadowOf(manager).getViewFor(id).findViewById(R.id.time_list)).getChildAt(0);
        assertEquals("考试", text(row, R.id.time_item_title));
        assertEquals(app.getString(R.string.time_days_left, 3), text(row, R.id.time_item_days));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void timeZoneSearchKeepsMatchingZonesAndReturnsThePick() throws Exception {
        TimeZoneListActivity activity = Robolectric.buildActivity(TimeZoneListActivity.class).setup().get();
        // Only ids containing a slash are counted; ids without one, such as UTC, are expected to
        // be left out, as the label test also asserts.
        long regions = Arrays.stream(TimeZone.getAvailableIDs()).filter(zone -> zone.contains("/")).count();
        LoginActivityTest.await(() -> activity.adapter.getCount() == regions);
        // The query is lower case while the check upper-cases each name, so the filter is expected
        // to ignore case.
        activity.binding.searchEt.setText("india");
        LoginActivityTest.await(() -> activity.adapter.getCount() > 0 && activity.adapter.getCount() < regions);
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            assertTrue(activity.adapter.getItem(i).name.toUpperCase().contains("INDIA"));
        }
        // Picking the first match finishes the screen with RESULT_OK and that zone's id in the
        // time_zone extra.
        activity.binding.resultList.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.adapter.getItem(0).id, shadowOf(activity).getResultIntent().getStringExtra("time_zone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void todoDeleteIsConfirmedAndTheQuadrantEditorOpensForTheWidget() {
        int id = place(604);
        WidgetScreenActivity screen = tapAndOpen(id, WidgetScreenActivity.class);
        TodoListFragment todo = (TodoListFragment) screen.getFragmentManager().getFragments().get(0);
        for (String title : new String[]{"买菜", "读书"}) {
            todo.binding.addEt.setText(title);
            todo.binding.addBtn.performClick();
        }
        ListView list = todo.binding.todoListView;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(confirm.isShowing());
        assertEquals(1, todo.adapter.getCount());
        ViewGroup rows = shadowOf(manager).getViewFor(id).findViewById(R.id.todo_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("读书", text(rows.getChildAt(0), R.id.todo_item_title));

        QuadrantWidgetFragment quadrant = (QuadrantWidgetFragment) screen.getFragmentManager().getFragments().get(1);
        quadrant.editBtn.performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The editor learns which placed widget to edit through the system_widget_id extra.
        assertEquals(id, edit.getIntExtra("system_widget_id", 0));
        QuadrantEditActivity editor = Robolectric.buildActivity(QuadrantEditActivity.class, edit).setup().get();
        assertEquals("重要且紧急 · 读书", editor.adapter.getItem(0));
    }

    @Test
    public void searchScreenSearchesTheWholeTextOnEachEditAndATapOpensThatWidgetsDesign() {
        int todo = place(604);
        place(701);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        AddedSearchActivity activity = Robolectric.buildActivity(AddedSearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Both placed widgets are listed before any text is entered.
        assertEquals(2, activity.searchController.adapter.getCount());
        // Filtering runs on each text change with no idling, and an empty text lists everything
        // again, as the last check shows.
        activity.binding.searchEt.setText("待办");
        assertEquals(1, activity.searchController.adapter.getCount());
        assertEquals("待办清单", activity.searchController.adapter.getItem(0));
        activity.binding.resultList.performItemClick(null, 0, 0);
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("待办清单", design.getTitle().toString());
        assertEquals(todo, design.widgetConfig.appWidgetId);
        activity.binding.searchEt.setText("");
        assertEquals(2, activity.searchController.adapter.getCount());
    }

    @Test
    public void todayOnHistoryFromTheMenuListsTodaysEventsATapOpensOneAndAFailureIsTold() throws Exception {
        // Today is the only day in the copied data, and the server's address reaches the app
        // through server.url.
        ApiServer server = new ApiServer(ServerApiTest.dataWith(LocalDate.now(),
                "[{\"title\": \"1876年 贝尔获得电话专利\", \"viewUrl\": \"https://zh.wikipedia.org/wiki/电话\"}]"), "127.0.0.1", 0);
        System.setProperty("server.url", server.url());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(main).clickMenuItem(R.id.menu_today_on_history);
            Intent open = shadowOf(main).getNextStartedActivity();
            TodayOnHistoryActivity screen = Robolectric.buildActivity(TodayOnHistoryActivity.class, open).setup().get();
            // The list fills once the background request answers.
            LoginActivityTest.await(() -> screen.list.getChildCount() == 1);
            TextView row = (TextView) screen.list.getChildAt(0);
            assertEquals("1876年 贝尔获得电话专利", row.getText().toString());
            row.performClick();
            // A tap starts an activity whose data is the event's viewUrl.
            assertEquals("https://zh.wikipedia.org/wiki/电话", shadowOf(app).getNextStartedActivity().getDataString());

            // With the server stopped, a second screen from the same intent fails its request and
            // shows the error as a toast with a fixed prefix; String.valueOf keeps the check from
            // failing on a null toast before one appears.
            server.stop();
            Robolectric.buildActivity(TodayOnHistoryActivity.class, open).setup();
            LoginActivityTest.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败："));
        } finally {
            System.clearProperty("server.url");
            server.stop();
        }
    }

    @Test
    public void lyricsSelectModeEditorAndCategory() {
        // Two sentences are saved in the first category, and the lyrics list is expected to show
        // them in save order.
        LyricsRepository repository = new LyricsRepository(app);
        List<SentenceCategoryDto> categories = repository.getCategories();
        for (String content : new String[]{"晴天", "稻香"}) {
            SentenceDto sentence = new SentenceDto();
            sentence.categoryId = categories.get(0).id;
            sentence.content = content;
            repository.save(sentence);
        }
        WidgetDesignActivity design = WidgetDesignActivityTest.open(BlockSentenceWidget.class);
        ((LyricsParent) design.designTabs.getChildFragmentManager().getFragments().get(0)).launchBtn.performClick();
        // The first design tab's button launches the lyrics list for the widget.
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class, shadowOf(design).getNextStartedActivity()).setup().get();

        ListView list = lyrics.binding.list;
        // A long press enters select mode and the toolbar shows how many are selected; clicks then
        // toggle selection, and clearing the last one leaves select mode and restores the category
        // name as the title.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("1", lyrics.binding.toolbar.getTitle());
        list.performItemClick(null, 1, 1);
        assertEquals("2", lyrics.binding.toolbar.getTitle());
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertFalse(lyrics.selectMode);
        assertEquals(categories.get(0).name, lyrics.binding.toolbar.getTitle());
        // Outside select mode a click opens the editor for result with request code 1, filled with
        // that sentence.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult edit = shadowOf(lyrics).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        LyricsCreateActivity editor = Robolectric.buildActivity(LyricsCreateActivity.class, edit.intent).setup().get();
        assertEquals("稻香", editor.binding.contentEt.getText().toString());

        lyrics.binding.drawerLayout.setOpened(true);
        // Choosing the second category in the drawer updates both the repository's current
        // category and the view model's, closes the drawer and empties the list, since that
        // category has no sentences.
        lyrics.binding.categoryList.performItemClick(null, 1, 1);
        assertEquals(categories.get(1).id, repository.getCategory().id);
        assertEquals(categories.get(1).id, lyrics.getViewModel(LyricsViewModel.class).category.id);
        assertFalse(lyrics.binding.drawerLayout.isOpened());
        assertEquals(0, lyrics.adapter.getCount());
    }

    @Test
    public void zoneLabelsShowTheSignedOffsetInHoursAndMinutes() {
        Map<String, String> labels = new HashMap<>();
        // An empty query yields every zone, and blockingFirst takes the first emitted list.
        for (TimeZoneList.Item item : Observable.create(new TimeZoneSearchSource("")).blockingFirst().items) {
            labels.put(item.id, item.name);
        }
        // The expected signs and minutes match the zones' standard offsets, with a minus for zones
        // west of UTC and +0:00 for zero.
        assertEquals("(UTC +5:30) India Standard Time", labels.get("Asia/Kolkata"));
        assertTrue(labels.get("America/St_Johns").startsWith("(UTC -3:30) "));
        assertTrue(labels.get("Europe/London").startsWith("(UTC +0:00) "));
        assertFalse(labels.containsKey("UTC"));
    }

    @Test
    public void quadrantItemsSortByScoreTimesWeightHighestFirst() {
        String[] titles = {"a", "b", "c", "d"};
        int[] quadrants = {3, 0, 1, 2};
        List<TodoItem> items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TodoItem item = new TodoItem();
            item.title = titles[i];
            item.quadrant = quadrants[i];
            // Only b, at index 1, is marked done.
            item.done = i == 1;
            items.add(item);
        }
        // Open: a 2x1, c 2x3, d 2x2; done: b 1x4, level with d and kept before it.
        StringBuilder order = new StringBuilder();
        for (TodoItem item : new QuadrantSorter().sort(items)) {
            order.append(item.title);
        }
        assertEquals("cbda", order.toString());
    }
}
