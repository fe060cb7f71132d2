/*
 * Closes the type dialog, queries all shortcuts through ShortcutResolver and shows their labels in
 * a second list dialog. The picked index maps back into the same list to build the stored
 * appShortcut URI.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.utils.ToastUtils;

import java.util.List;

/** The launch type dialog's app shortcut option: lists the apps' shortcuts; a pick stores appShortcut://package/id. */
public final class AppShortcutClickListener implements View.OnClickListener {
    public final LaunchFeature feature;
    public final AlertDialog dialog;

    public AppShortcutClickListener(LaunchFeature feature, AlertDialog dialog) {
        this.feature = feature;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        List<AppShortcut> shortcuts = ShortcutResolver.query(feature.getContext(), null, null);
        // With nothing to show, a toast appears instead of the list, and nothing is stored.
        if (shortcuts.isEmpty()) {
            ToastUtils.show("没有可以读取的应用快捷方式", Toast.LENGTH_SHORT);
            return;
        }
        // labels[i] matches shortcuts.get(i), so which indexes both.
        String[] labels = new String[shortcuts.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = shortcuts.get(i).label;
        }
        new AlertDialog.Builder(feature.getContext()).setTitle(R.string.launch_app_shortcut)
                .setItems(labels, (d, which) -> feature.launch(feature.getKey(),
                        "appShortcut://" + shortcuts.get(which).pkg + "/" + shortcuts.get(which).id))
                .show();
    }
}
