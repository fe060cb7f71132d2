/*
 * Exercises the app's dialogs under Robolectric by opening a screen or building a dialog, clicking
 * the view that raises it, then finding the newest one through ShadowDialog.getLatestDialog. Each
 * test checks the listener calls, started intents, toasts, files or status text the dialog leaves
 * behind. The main looper runs queued work only when idled, so the helpers drain it after clicks
 * and before assertions, and await also polls for results of background work. Widget design
 * screens are reached through the WidgetDesignActivityTest helpers, and the profile screen through
 * the launcher's menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;
import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest;
import com.jalnezo.widget.system.panel.NetworkStatsWidget;
import com.jalnezo.widget.weather.WeatherStyle2Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance of the test class for every test method, so each test gets its
     * own MainActivity that setup has already taken through create, start and resume; it serves as
     * context and host.
     */
    private final MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Runs every task now queued on the main looper, so callbacks, dismissals and dialog shows
     * posted by a click have taken effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view with this id inside the dialog, then drains the looper; an id absent from
     * the dialog's layout gives a null view and so a NullPointerException.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about five seconds in all, idling the looper
     * each round so results posted back from worker threads arrive. If the condition already holds
     * it returns without sleeping; the final assertTrue fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Checks that all three ColorCodeDialog buttons reach the listener without closing the dialog,
     * then that the clock format help dialog closes from its single button.
     */
    @Test
    public void colorCodeButtonsKeepTheDialogOpenAndClockFormatTableCloses() {
        List<String> heard = new ArrayList<>();
        ColorCodeDialog color = new ColorCodeDialog(launcher);
        color.params.mPositiveButtonText = "ok";
        color.params.mNegativeButtonText = "cancel";
        color.params.mNeutralButtonText = "reset";
        color.listener = new ColorCodeDialog.ColorCodeDialogListener() {
            public void onPositiveClick(CompatAlertDialog dialog, EditText editText) {
                heard.add("positive " + editText.getText());
            }

            public void onNegativeClick(CompatAlertDialog dialog, EditText editText) {
                heard.add("negative");
            }

            public void onNeutralClick(CompatAlertDialog dialog, EditText editText) {
                heard.add("neutral");
            }

            public void onDismiss(DialogInterface dialogInterface) {
                heard.add("dismiss");
            }
        };
        color.showDialog();
        // The positive callback receives the EditText itself, so this text must appear in its log
        // entry.
        color.colorEditText.setText("#FF5722");
        color.positiveButton.performClick();
        color.negativeButton.performClick();
        color.neutralButton.performClick();
        idle();
        // After three clicks and a drained looper the dialog is still showing, so none of the
        // buttons dismissed it.
        assertTrue(color.dialog.isShowing());
        color.dialog.dismiss();
        idle();
        // The order shows the callbacks ran in click order, and that onDismiss fired once, only
        // for the explicit dismiss.
        assertEquals(List.of("positive #FF5722", "negative", "neutral", "dismiss"), heard);

        WidgetDesignActivity design = WidgetDesignActivityTest.open(WeatherStyle2Widget.class);
        // Row 3 of the weather widget's design screen is fetched as a ClockFormatFeature; clicking
        // its title raises a plain AlertDialog.
        WidgetDesignActivityTest.row(design, 3, ClockFormatFeature.class).binding.titleTv.performClick();
        AlertDialog clock = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.clock_format_code_table), shadowOf(clock).getMessage().toString());
        // The button label is checked against literal text, while the message comes from a string
        // resource.
        assertEquals("关闭", clock.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(clock.isShowing());
    }

    /**
     * The constructor already shows the progress dialog, and a second dismiss of a dismissed
     * dialog must not throw.
     */
    @Test
    public void loadingDialogShowsAtOnceAndDismissesTwiceHarmlessly() {
        LoadingDialog loading = new LoadingDialog(launcher);
        assertTrue(loading.progressDialog.isShowing());
        loading.dismiss();
        loading.dismiss();
        assertFalse(loading.progressDialog.isShowing());
    }

    @Test
    public void alertListenersPassTheirDialogAndNamedButton() {
        List<Object> heard = new ArrayList<>();
        CommAlertDialogFix fix = new CommAlertDialogFix(launcher);
        // Listeners set through setFirstButton and setCloseListener get the dialog plus the
        // config's button object, not the clicked view.
        fix.setFirstButton("go", (dialog, button) -> heard.add(List.of(dialog, button)));
        fix.setSecondlyButton("deny", (dialog, view) -> heard.add(List.of(dialog, view)));
        fix.setCloseListener((dialog, button) -> heard.add(List.of(dialog, button)));
        fix.show();
        fix.binding.firstBtn.performClick();
        fix.binding.secondlyBtn.performClick();
        fix.binding.closeBtn.performClick();
        // Replaces the first button's listener; the list below holds exactly four entries, so the
        // earlier one no longer fires.
        fix.setFirstButtonClick("go", (dialog, view) -> heard.add(List.of(dialog, view)));
        fix.binding.firstBtn.performClick();
        // The second and fourth entries hold binding views, showing that the view-style listeners
        // receive the clicked view itself.
        assertEquals(List.of(List.of(fix, fix.config.firstBtn), List.of(fix, fix.binding.secondlyBtn),
                List.of(fix, fix.config.closeBtn), List.of(fix, fix.binding.firstBtn)), heard);

        // ButtonDialog takes its callback in the constructor, and its ok click adds entry 4 with
        // the dialog and the view.
        ButtonDialog report = new ButtonDialog(launcher, "done", (dialog, button) -> heard.add(List.of(dialog, button)));
        report.binding.okBtn.performClick();
        CommAlertDialog alert = new CommAlertDialog(launcher, false);
        // DialogButtonClickListener can wrap any view's click so the callback gets the
        // CommAlertDialog and that view; this adds entry 5.
        alert.binding.titleBtn.setOnClickListener(new DialogButtonClickListener(alert, (dialog, view) -> heard.add(List.of(dialog, view))));
        alert.binding.titleBtn.performClick();
        assertEquals(List.of(report, report.binding.okBtn), heard.get(4));
        assertEquals(List.of(alert, alert.binding.titleBtn), heard.get(5));
    }

    /**
     * With a null callback the first-button and confirm listeners return quietly, while the close,
     * fix, ButtonDialog ok and DialogButtonClickListener paths call it anyway and throw
     * NullPointerException.
     */
    @Test
    public void alertListenersWithoutCallbackDoNothingWhereCheckedAndThrowElsewhere() {
        CommAlertDialogFix fix = new CommAlertDialogFix(launcher);
        View view = new View(launcher);
        new AlertFirstButtonClickListener(fix, null).onClick(view);
        new ConfirmClickListener(fix, null).onClick(view);
        assertThrows(NullPointerException.class, () -> new AlertCloseButtonClickListener(fix, null).onClick(view));
        assertThrows(NullPointerException.class, () -> new FixDialogClickListener(fix, null).onClick(view));
        ButtonDialog buttonDialog = new ButtonDialog(launcher, "", null);
        assertThrows(NullPointerException.class, () -> buttonDialog.binding.okBtn.performClick());
        CommAlertDialog alert = new CommAlertDialog(launcher, false);
        assertThrows(NullPointerException.class, () -> new DialogButtonClickListener(alert, null).onClick(view));
    }

    @Test
    public void bluetoothAsksWithRationaleThenOffersSettingsWhenDeniedForGood() {
        WidgetDesignActivity design = WidgetDesignActivityTest.open(NetworkStatsWidget.class);
        BluetoothPermissionHost row = WidgetDesignActivityTest.row(design, 1, BluetoothPermissionHost.class);
        // The grant button shows a rationale dialog before any system permission request is made.
        row.binding.grantBtn.performClick();
        idle();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals("访问其他蓝牙设备权限", text(rationale, R.id.title_tv));
        click(rationale, R.id.first_btn);
        assertFalse(rationale.isShowing());
        // Activity permission requests go out as an intent started for result, which the shadow
        // records along with the requested names.
        Intent asked = shadowOf(design).getNextStartedActivityForResult().intent;
        // The array is turned into a list so equality compares contents, requiring exactly the one
        // permission.
        assertEquals(List.of(BluetoothPermissionHost.PERMISSION), List.of(asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));

        // Denied with "don't ask again": the system no longer shows a rationale.
        design.getFragmentManager().findFragmentByTag(PermissionTask.RequestFragment.TAG)
                .onRequestPermissionsResult(PermissionTask.REQUEST_CODE, new String[]{BluetoothPermissionHost.PERMISSION},
                        new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // With no rationale left, the task shows the settings dialog instead of asking again; its
        // first button opens the app's details settings, and the row's status shows the denied
        // string.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("以下权限已被禁用，需手动打开", text(settings, R.id.title_tv));
        click(settings, R.id.first_btn);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(design).getNextStartedActivity().getAction());
        assertEquals(design.getString(R.string.bluetooth_permission_denied), row.binding.statusTv.getText().toString());
    }

    /** The launcher's menu opens the profile; returns it, shown. */
    private MainProfileFragment openProfile() {
        shadowOf(launcher).clickMenuItem(R.id.menu_profile);
        // Runs the fragment transaction now so the profile is attached at android.R.id.content
        // before it is looked up.
        launcher.getFragmentManager().executePendingTransactions();
        idle();
        return (MainProfileFragment) launcher.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void purchaseForeverSelectsItAndPayingAnswersUnpaid() {
        openProfile().binding.vipTv.performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The shadow only records the intent from the vip item, so the purchase screen is built
        // from it here.
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        purchase.binding.goodsLayoutForever.performClick();
        // Choosing forever deselects month and sets the pay button's label to that item's price.
        assertTrue(purchase.binding.goodsLayoutForever.isSelected());
        assertFalse(purchase.binding.goodsLayoutMonth.isSelected());
        assertEquals("支付 ¥38", purchase.binding.payBtn.getText().toString());

        // Paying ends in an unpaid message dialog; its positive button closes it and the user
        // stays non-VIP.
        purchase.binding.payBtn.performClick();
        idle();
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertEquals(purchase.getString(R.string.purchase_unpaid), text(unpaid, R.id.message_tv));
        click(unpaid, R.id.positive_btn);
        assertFalse(unpaid.isShowing());
        assertFalse(VipChecker.isVip(purchase));
    }

    @Test
    public void profileConfirmClosesShowsLoadingAndReportsTheWorkDone() throws Exception {
        MainProfileFragment profile = openProfile();
        File cached = new File(launcher.getCacheDir(), "old.bin");
        // Writes 2048 zero bytes, so the report must show a size of 2 with some decimal fraction
        // in kB; the regex does not pin the digits.
        Files.write(cached.toPath(), new byte[2048]);
        profile.binding.cacheTv.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No idle is needed: the click both closes the confirm dialog and shows the loading dialog
        // synchronously.
        confirm.findViewById(R.id.positive_btn).performClick();
        assertFalse(confirm.isShowing());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Clearing runs off the main thread; waiting until another dialog becomes the latest
        // catches the report, by which time loading is gone and the file is deleted.
        await(() -> ShadowDialog.getLatestDialog() != loading);
        Dialog report = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertFalse(cached.exists());
        assertTrue(text(report, R.id.message_tv).matches("已清除 2\\.\\d+ kB 缓存"));
        click(report, R.id.ok_btn);
        assertFalse(report.isShowing());
    }

    private PictureExternalPreviewActivity preview(String path, String mimeType) {
        // One path with its mime type, with download enabled through EXTRA_PREVIEW_DOWNLOAD.
        Intent intent = new Intent(launcher, PictureExternalPreviewActivity.class)
                .putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_PATHS, new ArrayList<>(List.of(path)))
                .putStringArrayListExtra(PictureExternalPreviewActivity.EXTRA_MIME_TYPES, new ArrayList<>(List.of(mimeType)))
                .putExtra(PictureSelectionConfig.EXTRA_PREVIEW_DOWNLOAD, true);
        return Robolectric.buildActivity(PictureExternalPreviewActivity.class, intent).setup().get();
    }

    private static View page(Activity activity) {
        // The first child of the content view's first child, which the tests treat as the shown
        // page: the long-press target, or a TextureView for a GIF.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void previewLongPressSavesWhenAllowedAsksForStorageOtherwiseAndDrawsGifPlaceholderOnce() throws Exception {
        File picture = new File(launcher.getCacheDir(), "photo.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PictureExternalPreviewActivity preview = preview(picture.getPath(), "image/jpg");
        // Without storage permission the long press is consumed but only asks for the permission
        // with request code 1, leaving downloadPath null.
        assertTrue(page(preview).performLongClick());
        assertEquals(1, shadowOf(preview).getLastRequestedPermission().requestCode);
        assertNull(preview.downloadPath);

        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page(preview).performLongClick();
        // After granting, the long press records the path and turns "image/jpg" into "image/jpeg".
        assertEquals("image/jpeg", preview.mMimeType);
        assertEquals(picture.getPath(), preview.downloadPath);
        // button1 is the platform's positive button, and pressing it starts the save.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is a fixed prefix followed by the saved path; removing the prefix locates
        // the file, whose extension follows the normalized type and whose size equals the 3 source
        // bytes.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("已保存到 ".length()));
        assertTrue(saved.getName().endsWith(".jpeg"));
        assertEquals(picture.length(), saved.length());

        TextureView gif = (TextureView) page(preview(picture.getPath(), "image/gif"));
        assertTrue(gif.getSurfaceTextureListener() instanceof PreviewSurfaceListener);
        int[] drawn = {0};
        // A listener built directly with a counting draw callback must draw exactly once when the
        // 8 by 8 surface becomes available.
        new PreviewSurfaceListener(canvas -> drawn[0]++).onSurfaceTextureAvailable(new SurfaceTexture(0), 8, 8);
        assertEquals(1, drawn[0]);
    }
}
