package unnamed;

import android.app.AlertDialog;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeaturePickBinding;

import java.util.ArrayList;
import java.util.List;

/** The apps of the quick start grid, chosen from the installed apps; saved as package names joined by commas. */
public class AppShortcutFeature extends FeatureItem<CommViewFeaturePickBinding> {
    public static final String KEY = "quick_ids";

    public static List<String> get(ConfigStore config) {
        List<String> ids = new ArrayList<>();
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
        binding.chooseBtn.setOnClickListener(v -> {
            List<ResolveInfo> apps = TouchActionFeature.launchableApps(getContext());
            List<String> chosen = get(getConfig());
            String[] labels = new String[apps.size()];
            boolean[] checked = new boolean[apps.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = apps.get(i).loadLabel(getContext().getPackageManager()).toString();
                checked[i] = chosen.contains(apps.get(i).activityInfo.packageName);
            }
            new AlertDialog.Builder(getContext()).setTitle(R.string.design_app_shortcut)
                    .setMultiChoiceItems(labels, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                ids.add(apps.get(i).activityInfo.packageName);
                            }
                        }
                        saveValue(KEY, TextUtils.join(",", ids));
                    })
                    .show();
        });
        binding.clearBtn.setOnClickListener(v -> saveValue(KEY, null));
    }

    @Override
    public void loadValue(ConfigStore store) {
        List<String> labels = new ArrayList<>();
        for (String id : get(store)) {
            labels.add(TouchActionFeature.label(getContext(), id));
        }
        binding.valueTv.setText(labels.isEmpty() ? getContext().getString(R.string.design_none)
                : TextUtils.join(", ", labels));
    }
}
