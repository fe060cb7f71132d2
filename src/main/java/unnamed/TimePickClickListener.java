/*
 * Chains two pickers. The date dialog opens on today, and its result opens a 24-hour time dialog
 * set to the current time. Only after both are picked does the text field get the target time in
 * epoch milliseconds as its tag, and the subtitle the formatted time. Dismissing either picker
 * leaves the tag and subtitle unchanged.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the timer's target: a date, then a time of day. The picked time goes on the text field as
 * a Long tag (where TimeAddDialogListener reads it) and into the subtitle.
 */
public final class TimePickClickListener implements CommAlertDialog.OnButtonClickListener {
    public final AddTimerDialogFragment host;

    public TimePickClickListener(AddTimerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        // One Calendar supplies the pickers' starting values and then holds the picked time.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(host.getContext(), (datePicker, year, month, day) ->
                new TimePickerDialog(host.getContext(), (timePicker, hour, minute) -> {
                    // DatePickerDialog's month is 0-based, as Calendar.set expects, so no
                    // adjustment is needed. Seconds and milliseconds are zeroed so the tag is
                    // exact to the minute.
                    calendar.set(year, month, day, hour, minute, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    dialog.binding.txtEt.setTag(calendar.getTimeInMillis());
                    // The pattern is 24-hour, so a pick of 9:05 pm appears as 21:05 after the
                    // date.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime());
                    dialog.setSubtitle(String.format(host.getString(R.string.target_time_format), time));
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
