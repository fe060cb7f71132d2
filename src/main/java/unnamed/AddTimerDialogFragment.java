package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public class AddTimerDialogFragment extends BaseDialogFragment {
    public CommAlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment shows this dialog itself and returns an empty placeholder View. The visible
        // UI is therefore entirely the dialog.
        dialog = new CommAlertDialog(getContext(), false);
        dialog.setTitle(R.string.add_timer);
        String inputTitle = getString(R.string.input_timer_title);
        dialog.setMessage(inputTitle);
        dialog.setOutsideCancelable(true);
        dialog.dialog.setCancelable(true);

        String noPick = getString(R.string.no_pick);
        String subtitleFormat = getString(R.string.target_time_format);
        // Before a time is picked, the subtitle is the target-time format filled with the no-pick
        // text.
        String subtitleFormatted = String.format(subtitleFormat, noPick);
        dialog.setSubtitle(subtitleFormatted);

        dialog.setGravity(Gravity.START);

        dialog.setLeftBtnText(R.string.pick_time);
        dialog.setLeftClickListener(new TimePickClickListener(this));

        dialog.setRightBtnText(R.string.add);
        dialog.setRightClickListener(new TimeAddDialogListener(this));

        // This is set on the underlying dialog, so dismissing it by any route reaches
        // TimerDialogDismissListener (onDestroyView detaches it first).
        dialog.dialog.setOnDismissListener(new TimerDialogDismissListener(this));

        dialog.dialog.show();

        return new View(getContext());
    }

    /** The dialog goes with its view; a recreated view shows its own, and the screen stays open. */
    @Override
    public void onDestroyView() {
        dialog.dialog.setOnDismissListener(null);
        dialog.dialog.dismiss();
        super.onDestroyView();
    }
}
