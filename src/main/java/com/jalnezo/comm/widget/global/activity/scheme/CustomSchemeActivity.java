/*
 * Shows a CommAlertDialog with an input line as the activity's whole screen. The check button
 * copies the typed scheme into the SchemeInfo shared with SchemeCheckDialogListener, then hands it
 * the click. The save button returns the scheme as the activity result. Every dismissal, saved or
 * not, finishes the activity, so a cancel comes back without RESULT_OK.
 */
package com.jalnezo.comm.widget.global.activity.scheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Map;

import unnamed.DisplayUtils;
import unnamed.SchemeCheckDialogListener;
import unnamed.SchemeConfig;

/** Asks for a scheme, checks whether an app opens it, and returns it as the action ("action", "name"). */
public class CustomSchemeActivity extends Activity {
    public CommAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // info is shared with check, so updating info.scheme before each check makes it test what
        // is typed at that moment.
        SchemeConfig.SchemeInfo info = new SchemeConfig.SchemeInfo(null, Map.of());
        SchemeCheckDialogListener check = new SchemeCheckDialogListener(this, info);
        dialog = new CommAlertDialog(this, true);
        dialog.setTitle(R.string.launch_custom_scheme);
        dialog.setInputVisible(true);
        dialog.setNegativeButton(R.string.launch_check, (d, v) -> {
            info.scheme = d.binding.txtEt.getText().toString().trim();
            check.onClick(d, v);
        });
        dialog.setPositiveButton(R.string.save, (d, v) -> {
            // Trimmed; a blank entry only shows a toast and leaves the dialog open.
            String scheme = d.binding.txtEt.getText().toString().trim();
            if (scheme.isEmpty()) {
                ToastUtils.show("请输入Scheme", Toast.LENGTH_SHORT);
                return;
            }
            // The result holds the scheme under "name", and under "action" what
            // DisplayUtils.buildUri makes from the fixed base and a "scheme" parameter.
            setResult(RESULT_OK, new Intent().putExtra("name", scheme).putExtra("action",
                    DisplayUtils.buildUri("cy-wxwgt://custom-scheme", Map.of("scheme", scheme))));
            d.dialog.dismiss();
        });
        // Set before show, so every way of closing ends the activity.
        dialog.dialog.setOnDismissListener(d -> finish());
        dialog.dialog.show();
    }
}
