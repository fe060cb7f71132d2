/*
 * Confirm handler for the add-timer dialog. It validates the entered title and the picked target
 * time, which is read from the EditText's tag. It then appends a new TimeListItem to the stored
 * list, saves it, closes the dialog and refreshes the host list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.widget.time.ListTimeWidget;
import com.jalnezo.widget.time.bean.TimeListItem;
import com.xxxlin.core.utils.ToastUtils;

import java.util.List;

public class TimeAddDialogListener implements CommAlertDialog.OnButtonClickListener {

    public final AddTimerDialogFragment host;

    public TimeAddDialogListener(AddTimerDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        String text = dialog.binding.txtEt.getText().toString();
        // Empty text or a missing tag shows a message and returns early, leaving the dialog open
        // so the input can be corrected.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showStringRes(R.string.please_input_context);
            return;
        }
        if (dialog.binding.txtEt.getTag() == null) {
            ToastUtils.showStringRes(R.string.please_pick_target_time);
            return;
        }
        TimeListItem item = new TimeListItem();
        item.setId(IdGenerator.nextId());
        item.setTitle(text);
        // The tag must be a Long; any other type throws ClassCastException here.
        item.setTarget((Long) dialog.binding.txtEt.getTag());
        item.setCreateTime(System.currentTimeMillis());
        // Reads the whole list, appends, and writes it all back, so the new item lands after the
        // existing items.
        List<TimeListItem> timeList = ListTimeWidget.getTimeList(host.store);
        timeList.add(item);
        ListTimeWidget.saveTimeList(host.store, timeList);
        // The dialog closes only after saving; then the host reloads so the new entry appears.
        dialog.dialog.dismiss();
        host.refreshList();
    }
}
