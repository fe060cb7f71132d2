/*
 * Opens a launch-type picker for a LaunchFeature. It inflates the selection layout, attaches one
 * listener per option (app, mini app, shortcut, web, custom scheme, flip clock, lock screen,
 * volume up and volume down), and shows the picker as a cancelable AlertDialog. Every option
 * listener receives both the feature and this dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnezo.comm.widget.global.databinding.CommDialogViewLaunchTypeBinding;

public final class LaunchTypeDialogClick implements View.OnClickListener {

    public final LaunchFeature owner;

    public LaunchTypeDialogClick(LaunchFeature owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LaunchFeature launchFeature = owner;
        // The dialog is created before any listener is built, because each option listener holds a
        // reference to it.
        AlertDialog dialog = new AlertDialog.Builder(launchFeature.getContext()).create();
        // With a transparent window background, only the inflated layout's own background shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        CommDialogViewLaunchTypeBinding selectLayout = CommDialogViewLaunchTypeBinding.inflate(LayoutInflater.from(launchFeature.getContext()));
        selectLayout.appList.setOnClickListener(new AppPickClickListener(launchFeature, dialog));
        selectLayout.miniApp.setOnClickListener(new MiniAppPickClickListener(launchFeature, dialog));
        selectLayout.appShortcutStart.setOnClickListener(new AppShortcutClickListener(launchFeature, dialog));
        selectLayout.startWeb.setOnClickListener(new StartWebClickListener(launchFeature, dialog));
        selectLayout.customSchema.setOnClickListener(new CustomSchemaClickListener(launchFeature, dialog));
        selectLayout.flipClock.setOnClickListener(new FlipClockClickListener(launchFeature, dialog));
        selectLayout.lockScreen.setOnClickListener(new LockScreenClickListener(launchFeature, dialog));
        selectLayout.volumeUp.setOnClickListener(new VolumeUpDialogClickListener(launchFeature, dialog));
        selectLayout.volumeDown.setOnClickListener(new VolumeDownClickListener(launchFeature, dialog));
        // The view is set after all listeners are attached and before show.
        dialog.setView(selectLayout.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
}
