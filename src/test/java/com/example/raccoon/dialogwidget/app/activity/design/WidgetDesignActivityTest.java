/*
 * Robolectric tests that drive the widget design screen the way a user would. A widget's row is
 * tapped in MainActivity, and the intent that this starts is used to build WidgetDesignActivity.
 * The tests then select tabs, act on feature rows and check the preview. Where a test needs a
 * placed widget, it places and configures the widget through AppWidgetCenter before opening the
 * screen, so that the screen starts from that stored ConfigStore and one save can be seen both in
 * the preview and in the placed widget. Other tests cover preview sizing, VIP locking, the login
 * tip, style swatches, gradient backgrounds and the export dialog with its bitmap helpers.
 */
package com.example.raccoon.dialogwidget.app.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;
import com.jalnezo.widget.calendar.Calendar1Style2x2Widget;
import com.jalnezo.widget.quick.start.GridQuickStartWidget;
import com.jalnezo.widget.system.panel.DynamicIslandWidget;
import com.jalnezo.widget.time.DayProgressWidget;
import com.jalnezo.widget.time.CountDownStyle2Widget;
import com.jalnezo.widget.time.LifeTimerWidget;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BackgroundStyleFeature;
import unnamed.ConfigStore;
import unnamed.ExportCallback;
import unnamed.FeatureItem;
import unnamed.GradientBgFragment;
import unnamed.GradientDrawables;
import unnamed.RemoteViewsHost;
import unnamed.ShapeFeature;
import unnamed.SquareFeature;
import unnamed.StyleFeature;
import unnamed.TabListFragment;
import unnamed.TimerFeature;
import unnamed.VipChecker;
import unnamed.WeekStartFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetMeta;
import unnamed.WidgetPreviewResizer;

@RunWith(RobolectricTestRunner.class)
public class WidgetDesignActivityTest {
    /**
     * The shadow of this manager creates host widget ids and hands back the views that placed
     * widgets render into.
     */
    private final AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());

    /** Taps the widget's row in the launcher and opens the design screen it starts. */
    public static WidgetDesignActivity open(Class<? extends RemoteViewsHost> widget) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The index in WIDGETS is used as both the adapter position and the row id, so the
        // launcher list must show widgets in WIDGETS order.
        int position = AppWidgetCenter.WIDGETS.indexOf(widget);
        main.widgetList.performItemClick(null, position, position);
        // getNextStartedActivity takes the intent MainActivity just started, so the design screen
        // gets the same extras a real launch would.
        WidgetDesignActivity design = Robolectric.buildActivity(WidgetDesignActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling runs posted work, such as preview layout, before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        return design;
    }

    /** Selects the tab and returns its row of the type. */
    public static <T extends FeatureItem<?>> T row(WidgetDesignActivity design, int tab, Class<T> type) {
        // The tab is selected before its pages are scanned, so whatever selection triggers has run
        // by the time the row is returned.
        design.designTabs.binding.tabLayout.getTabAt(tab).select();
        for (FeatureItem<?> feature : design.designTabs.tabs.get(tab).pages) {
            // isInstance also matches subclasses, so asking for BackgroundStyleFeature returns a
            // GradientBgFragment page too; the first match wins.
            if (type.isInstance(feature)) {
                return type.cast(feature);
            }
        }
        // When no page on the tab has the type, the test fails with the requested class as its
        // message.
        throw new AssertionError(type);
    }

    private int place(int widgetInfoId) {
        // The host id is backed by AppWidgetReceiver and the background layout, and placing it
        // hands the widget info id to AppWidgetCenter, which then owns its config and redraws it.
        int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
        AppWidgetCenter.instance.place(id, widgetInfoId);
        return id;
    }

    private static String text(View root, int id) {
        // The cast is unchecked: a missing view gives a NullPointerException, and a view that is
        // not a TextView gives a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheDesignWithThePreviewAndTheTabsInOrder() {
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        assertEquals(Calendar1Style2x2Widget.class, design.widgetConfig.entry.widget);
        // Both the preview size and the wrapper height are 158, so this widget's preview is
        // square.
        assertEquals(158, design.previewSize.x);
        assertEquals(158, design.binding.wrapWidgetPreview.getLayoutParams().height);
        assertEquals(View.VISIBLE, design.binding.wrapWidgetPreview.findViewById(R.id.week_tv_1).getVisibility());
        TabLayout tabs = design.designTabs.binding.tabLayout;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            assertTrue(tabs.getTabAt(i).view.icon.getDrawable() != null);
        }
        assertEquals(List.of("背景", "字体和大小", "设置", "空间形状", "触摸操作"), titles);
        View first = tabs.getTabAt(0).view;
        // The selected indicator must sit centred under tab 0. For example, a tab spanning 0 to
        // 100 gives a centre of 50, which is also the indicator's centerX. This shows the first
        // tab starts selected.
        assertEquals((first.getLeft() + first.getRight()) / 2, tabs.getTabSelectedIndicator().getBounds().centerX());
    }

    @Test
    public void aChangeIsSavedAndRedrawsThePreviewAndThePlacedWidget() {
        int id = place(115);
        ConfigStore stored = AppWidgetCenter.instance.configManager.getConfig(id);
        // Week start is stored as true before the screen opens, so the switch must come up checked
        // from the stored config.
        stored.put(WeekStartFeature.KEY, true);
        AppWidgetCenter.instance.configManager.saveConfig(id, stored);
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        Switch weekStart = (Switch) row(design, 2, WeekStartFeature.class).binding.toggleSwitch;
        assertTrue(weekStart.isChecked());

        // One click both flips the switch and saves, with no separate confirm step.
        weekStart.performClick();
        assertFalse(AppWidgetCenter.instance.configManager.getConfig(id).get(WeekStartFeature.KEY, boolean.class));
        assertEquals("日", text(design.binding.wrapWidgetPreview, R.id.week_tv_1));
        // The preview and the placed widget show the same first weekday label, so one save redraws
        // both.
        assertEquals("日", text(shadowOf(manager).getViewFor(id), R.id.week_tv_1));
    }

    @Test
    public void everyDesignTabSetIsTheDesignOfARegisteredWidget() {
        Set<Class<?>> sets = new HashSet<>();
        for (Class<? extends RemoteViewsHost> widget : AppWidgetCenter.WIDGETS) {
            WidgetDesignActivity design = open(widget);
            // The WidgetDesign annotation on each widget class names the tab-set class that the
            // screen must instantiate for it.
            assertEquals(widget.getAnnotation(WidgetDesign.class).value(), design.designTabs.getClass());
            assertTrue(design.designTabs.binding.tabLayout.getTabCount() > 0);
            sets.add(design.designTabs.getClass());
        }
        for (String name : new String[]{"DesignBackgroundTabsFragment", "DesignFontTabsFragment", "DesignStyleTabsFragment",
                "DesignTabs", "DesignTabsFragment", "DesignTimerTabsFragment", "DesignTimeStyleTabsFragment",
                "SettingsTabsFragment", "ToolListFragment", "CalendarDesign"}) {
            // Every listed tab set must be used by at least one registered widget. The match is by
            // simple name.
            assertTrue(name, sets.stream().anyMatch(set -> set.getSimpleName().equals(name)));
        }
    }

    @Test
    public void aLockedPageIsLockedForAUserWhoIsNotVip() {
        WidgetDesignActivity design = open(DayProgressWidget.class);
        ShapeFeature shape = row(design, 0, ShapeFeature.class);
        // No login is cached, so the page is locked.
        assertTrue(shape.locked);
        assertFalse(shape.binding.choiceGroup.getChildAt(1).isEnabled());
        shape.binding.choiceGroup.getChildAt(1).performClick();
        // Clicking a disabled choice stores nothing: the key stays absent (null), and the group's
        // checked id stays at 1.
        assertNull(design.widgetConfig.config.get(ShapeFeature.KEY, Boolean.class));
        assertEquals(1, shape.binding.choiceGroup.getCheckedRadioButtonId());
    }

    @Test
    public void exportSavesThePreviewUnderTheWidgetsName() {
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        design.binding.exportBtn.performClick();
        // The export button only opens the dialog. No file is written until exportGoBtn is
        // pressed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        File pictures = design.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        design.exportBinding.exportGoBtn.performClick();
        // With the default options the PNG exists right after the click, so this path writes
        // synchronously.
        assertTrue(new File(pictures, "日历#3.png").exists());

        design.exportBinding.rbFileFormatJpg.setChecked(true);
        design.exportBinding.cbClearTransparent.setChecked(true);
        design.exportBinding.cbCorner38px.setChecked(true);
        design.exportBinding.exportGoBtn.performClick();
        assertEquals(Bitmap.CompressFormat.JPEG, design.exportFormat);
        File jpeg = new File(pictures, "日历#3.jpg");
        // With JPEG, clear-transparent and 38 px corners chosen, the file is not there until the
        // main looper runs, so this path writes in a posted step.
        assertFalse(jpeg.exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jpeg.exists());

        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLoginTipShowsUntilSignedIn() {
        WidgetDesignActivity design = open(Calendar1Style2x2Widget.class);
        assertEquals(View.VISIBLE, design.binding.loginTipsLayout.getVisibility());
        // Before sign-in the tip has no close image, so it cannot be dismissed.
        assertEquals(View.GONE, design.binding.tipLayoutCloseImg.getVisibility());
        design.binding.loginGo.performClick();
        assertEquals("unnamed.LoginActivity", shadowOf(design).getNextStartedActivity().getComponent().getClassName());

        // The current preview child is kept so the test can check that a new one replaces it after
        // login.
        View preview = design.binding.wrapWidgetPreview.getChildAt(0);
        LoginInfo.cache(new Gson().fromJson("{\"data\":{\"token\":\"t\",\"userPhone\":\"13800000000\"}}", LoginResp.class));
        AppWidgetCenter.instance.sendAction(AppWidgetCenter.ACTION_LOGIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, design.binding.loginTipsLayout.getVisibility());
        // assertNotSame shows the preview is rebuilt as a new view on ACTION_LOGIN, not updated in
        // place.
        assertNotSame(preview, design.binding.wrapWidgetPreview.getChildAt(0));
    }

    @Test
    public void aStyleSwatchAppliesBackgroundFontAndTemplateColoursInOneChange() {
        WidgetDesignActivity design = open(DynamicIslandWidget.class);
        // A one-element array lets the observer lambda count changes.
        int[] changes = {0};
        design.featureHost.observers.add(config -> changes[0]++);
        // The second swatch in the first row of the list corresponds to STYLES[1].
        StyleFeature style = row(design, 0, StyleFeature.class);
        ((ViewGroup) style.binding.swatchList.getChildAt(0)).getChildAt(1).performClick();

        // Three keys change but observers are notified exactly once, so a swatch writes them as
        // one change.
        assertEquals(1, changes[0]);
        ConfigStore config = design.widgetConfig.config;
        assertEquals("color://" + StyleFeature.STYLES[1][0], config.getString("bg", null));
        assertEquals(StyleFeature.STYLES[1][1], (int) config.get("font_color", int.class));
        assertEquals(StyleFeature.STYLES[1][2], (int) config.get("template_color_0", int.class));
        TextView content = design.binding.wrapWidgetPreview.findViewById(R.id.content_tv);
        // The preview's text is redrawn in the new font colour.
        assertEquals(StyleFeature.STYLES[1][1], content.getCurrentTextColor());
    }

    @Test
    public void theGradientPageListsTheGradientsAndSavesTheChosenKey() {
        WidgetDesignActivity design = open(LifeTimerWidget.class);
        BackgroundStyleFeature gradients = row(design, 1, GradientBgFragment.class);
        // The test leaves the gradient tab and comes back; the same page must still hold 38
        // swatches, so a revisit does not add them again.
        row(design, 0, TimerFeature.class);
        row(design, 1, GradientBgFragment.class);
        assertEquals(38, gradients.swatches.size());
        assertEquals(38, ((ViewGroup) gradients.binding.swatchList.getChildAt(0)).getChildCount());
        gradients.swatches.get(0).performClick();
        String key = design.widgetConfig.config.getString("bg", null);
        assertTrue(key, GradientDrawables.gradientDrawables.containsKey(key));
        // For this widget the saved key is the first gradient pair followed by _270_16, and it
        // must be registered in GradientDrawables.
        assertTrue(key.startsWith(BackgroundStyleFeature.gradientPairs().get(0) + "_270_16"));

        WidgetDesignActivity square = open(CountDownStyle2Widget.class);
        row(square, 0, BackgroundStyleFeature.class).swatches.get(0).performClick();
        // The square countdown widget saves the same kind of key, but it ends in _270_0.
        assertTrue(square.widgetConfig.config.getString("bg", null).endsWith("_270_0"));
    }

    @Test
    public void previewSizeIsTheStoredSizeTheWidgetsOrTheLayoutsClampedToTheContainer() {
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 200);
        // Stored options of 200 by 90 on the placed widget win over any computed size.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 90);
        manager.updateAppWidgetOptions(place(115), options);
        WidgetDesignActivity fixed = open(Calendar1Style2x2Widget.class);
        // A stored size marks the preview as fixed, and the wrapper takes that size exactly.
        assertTrue(fixed.previewSizeFixed);
        assertEquals(200, fixed.binding.wrapWidgetPreview.getLayoutParams().width);
        assertEquals(90, fixed.binding.wrapWidgetPreview.getLayoutParams().height);

        WidgetDesignActivity grid = open(GridQuickStartWidget.class);
        assertEquals(316, grid.previewSize.x);
        // Swapping the meta and rerunning the resizer recomputes the size from the new meta, here
        // 316 to 158.
        grid.widgetConfig.entry.meta = new WidgetMeta(99);
        new WidgetPreviewResizer(grid).run();
        assertEquals(158, grid.previewSize.x);

        WidgetDesignActivity island = open(DynamicIslandWidget.class);
        assertEquals(260, island.previewSize.x);
        assertEquals(56, island.previewSize.y);
        // The container is laid out only 200 wide, narrower than the island's 260.
        island.binding.wrapWrapWidgetPreview.layout(0, 0, 200, 220);
        new WidgetPreviewResizer(island).run();
        assertEquals(200, island.binding.wrapWidgetPreview.getLayoutParams().width);
        // Width is clamped to the container's 200, while height stays 56 and is not scaled in
        // proportion.
        assertEquals(56, island.binding.wrapWidgetPreview.getLayoutParams().height);
    }

    @Test
    public void aVipGatedFeatureRefusesSavesOfAUserWhoIsNotVip() {
        TabListFragment.TabBuilder tab = new TabListFragment().addTab(R.drawable.ic_tab_shape, "shape");
        // Registering SquareFeature through VipChecker creates the page already locked.
        VipChecker.add(true, false, tab, SquareFeature.class);
        FeatureItem<?> square = tab.fragment.tabs.get(0).pages.get(0);
        assertTrue(square.locked);
        ConfigStore config = new ConfigStore();
        int[] saves = {0};
        // The last argument counts how often the feature asks for a save.
        square.createView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, config, () -> saves[0]++);
        // A locked page refuses the save: the callback never runs and the config keeps false.
        square.saveValue(SquareFeature.KEY, true);
        assertEquals(0, saves[0]);
        assertFalse(SquareFeature.get(config, false));
        assertFalse(VipChecker.isVip(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void exportClearsTransparentMarginsAndRoundsCornersBy38Px() {
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        int[] opaque = new int[60 * 50];
        Arrays.fill(opaque, 0xFF336699);
        // An opaque 60 by 50 block is placed at (10, 20) inside an otherwise transparent 100 by 80
        // bitmap.
        bitmap.setPixels(opaque, 0, 60, 10, 20, 60, 50);
        Bitmap cleared = UsageStatsUtils.clearTransparent(bitmap);
        // clearTransparent crops to the opaque bounds, leaving exactly 60 by 50.
        assertEquals(60, cleared.getWidth());
        assertEquals(50, cleared.getHeight());

        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF336699);
        Bitmap rounded = ExportCallback.roundCorners(square, 38);
        // The radius is 38, so the corner centre is at (38, 38). Pixel (10, 10) has its centre
        // about 38.9 from that point and falls outside, giving transparent. Pixel (11, 11) is
        // about 37.5 away and stays opaque. The bottom-right corner at (89, 89) mirrors this, and
        // (50, 0) on the straight top edge is untouched.
        assertEquals(0, rounded.getPixel(10, 10));
        assertEquals(0, rounded.getPixel(89, 89));
        assertEquals(0xFF336699, rounded.getPixel(11, 11));
        assertEquals(0xFF336699, rounded.getPixel(50, 0));
    }
}
