/*
 * Pick row whose value is a comma-separated string. The choose button opens the app list with the
 * current string as the ids extra, and QuickIdsResultListener handles the reply. Clear saves null,
 * and loadValue turns each id back into a label.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.activity.AppListActivity;
import com.jalnezo.comm.widget.global.databinding.CommViewFeaturePickBinding;

import java.util.ArrayList;
import java.util.List;

/** The apps of the quick start grid, chosen in the app list; saved as package names joined by commas. */
public class AppShortcutFeature extends FeatureItem<CommViewFeaturePickBinding> {
    public static final String KEY = "quick_ids";

    public static List<String> get(ConfigStore config) {
        List<String> ids = new ArrayList<>();
        // An unset key gives an empty list, and "a, ,b," yields [a, b], since each id is trimmed
        // and blanks are skipped.
        for (String id : config.getString(KEY, "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(R.string.design_app_shortcut);
        binding.chooseBtn.setOnClickListener(v -> host.startForResult(new Intent(getContext(), AppListActivity.class)
                .putExtra("ids", getConfig().getString(KEY, "")), new QuickIdsResultListener(this)));
        binding.clearBtn.setOnClickListener(v -> saveValue(KEY, null));
    }

    @Override
    public void loadValue(ConfigStore store) {
        List<String> labels = new ArrayList<>();
        for (String id : get(store)) {
            labels.add(TouchActionFeature.label(getContext(), id));
        }
        // An empty list shows the none text rather than a blank field.
        binding.valueTv.setText(labels.isEmpty() ? getContext().getString(R.string.design_none)
                : TextUtils.join(", ", labels));
    }
}
