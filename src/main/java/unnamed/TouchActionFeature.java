package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeaturePickBinding;

import java.util.List;

/** The touch action: the app a tap on the widget opens, chosen from the installed apps, saved as its package. */
public class TouchActionFeature extends FeatureItem<CommViewFeaturePickBinding> {
    public static final String KEY = "launch";
    public final String title;

    public TouchActionFeature() {
        this(null);
    }

    public TouchActionFeature(String title) {
        this.title = title;
    }

    public String getKey() {
        return KEY;
    }

    /** The apps a launcher lists, by label. */
    public static List<ResolveInfo> launchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        apps.sort((a, b) -> a.loadLabel(pm).toString().compareTo(b.loadLabel(pm).toString()));
        return apps;
    }

    /** The app's label, or the value itself when it names no installed app. */
    public static String label(Context context, String value) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(value, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return value;
        }
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleOf(title, R.string.design_touch_action));
        binding.chooseBtn.setOnClickListener(v -> {
            List<ResolveInfo> apps = launchableApps(getContext());
            String[] labels = new String[apps.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = apps.get(i).loadLabel(getContext().getPackageManager()).toString();
            }
            new AlertDialog.Builder(getContext()).setTitle(titleOf(title, R.string.design_touch_action))
                    .setItems(labels, (dialog, which) -> saveValue(getKey(), apps.get(which).activityInfo.packageName))
                    .show();
        });
        binding.clearBtn.setOnClickListener(v -> saveValue(getKey(), null));
    }

    @Override
    public void loadValue(ConfigStore store) {
        String value = store.getString(getKey(), null);
        binding.valueTv.setText(value == null ? getContext().getString(R.string.design_none) : label(getContext(), value));
    }
}
