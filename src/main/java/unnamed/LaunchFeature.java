/*
 * Settings row that shows which launch action is stored under a subclass's key and lets the user
 * clear it or pick another. setupViews fills the title and hands this row to the clear and
 * select-action listeners. The launch methods write the action and its companion "_ext" value
 * together through saveValues. refresh reads the stored string back from ConfigStore and decodes
 * it by prefix into the icon and label of the wrapApk row, hiding that row when nothing is stored.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureLaunchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Subclasses supply only getKey; the rest of the row's behaviour is shared.
 */
abstract public class LaunchFeature extends FeatureItem<CommViewFeatureLaunchBinding> {
    /**
     * Row heading; when null or empty, setupViews leaves the layout's own title text in place.
     */
    public String title;

    @Override
    public void setupViews(ConfigStore configStore) {
        if (!TextUtils.isEmpty(title)) {
            binding.featureTitleTv.setText(title);
        }
        // Both listeners receive this row itself rather than a key or a value.
        binding.clear.setOnClickListener(new ClearClickListener(this));
        binding.selectAction.setOnClickListener(new LaunchTypeDialogClick(this));
    }

    /**
     * Config key whose value refresh decodes; refresh also reads key + "_ext" from it for the
     * display name or scheme.
     */
    abstract public String getKey();

    /** Stores the action under key; clears it with null. */
    public void launch(String key, String value) {
        // The two-argument form still puts key + "_ext" into the map, with null as its value.
        launch(key, value, null);
    }

    /** Stores the action under key and its name or scheme under key + "_ext", as one change. */
    public void launch(String key, String value, String ext) {
        // Both entries go into one map so saveValues gets them in a single call; key "launch_1"
        // gives "launch_1" and "launch_1_ext".
        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        values.put(key + "_ext", ext);
        saveValues(values);
    }

    /**
     * Prefixes are tested in order and the first match wins, so a prefix must not come after a
     * shorter one that it starts with.
     */
    @Override
    public void refresh(ConfigStore cd) {
        String key = getKey();
        String value = cd.get(key, String.class);
        // A null or empty value hides the whole row and skips all decoding.
        if (TextUtils.isEmpty(value)) {
            binding.wrapApk.setVisibility(View.GONE);
            return;
        }
        Logger.log("asd123 cmd:" + value);
        // A tint an earlier action set would turn this action's own icon into a solid shape.
        binding.apkIcon.clearColorFilter();

        // The URI authority picks the kind of action, and the display name or scheme is stored
        // under the key plus "_ext". Other authorities leave the row as it was, untinted.
        if (value.startsWith("cy-wxwgt")) {
            Uri uri = Uri.parse(value);
            if (uri == null) {
                return;
            }
            String host = uri.getAuthority();
            if ("alipay-mini-app".equals(host)) {
                String appName = cd.get(getKey() + "_ext", String.class);
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.VISIBLE);
                binding.apkIcon.setImageResource(R.drawable.icon_ali_pay);
                binding.apkLabel.setText(appName + "（小程序）");
            } else if ("wechat-mini-app".equals(host)) {
                String appName = cd.get(getKey() + "_ext", String.class);
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.VISIBLE);
                binding.apkIcon.setImageResource(R.drawable.icon_wx_pay);
                binding.apkLabel.setText(appName + "（小程序）");
            } else if ("custom-scheme".equals(host)) {
                String scheme = cd.get(getKey() + "_ext", String.class);
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.VISIBLE);
                binding.apkIcon.setImageResource(R.drawable.twotone_dataset_linked_24);
                // Only this branch of the URI case tints the icon; the clearColorFilter above
                // removes the tint on the next refresh.
                binding.apkIcon.setColorFilter(getContext().getColor(R.color.deep_purple_400));
                binding.apkLabel.setText(scheme);
            }
        } else if (value.startsWith("quickStart://")) {
            try {
                String id = value.substring(13);
                // The id is parsed and turned back into a string, so "007" is queried as "7"; an
                // empty result makes get(0) throw into the same catch.
                ArrayList array = (ArrayList) ShortcutRepository.query("" + Integer.parseInt(id));
                ShortcutInfo info = (ShortcutInfo) array.get(0);
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.VISIBLE);
                binding.apkIcon.setImageResource(info.iconRes);
                binding.apkIcon.setColorFilter(getContext().getResources().getColor(R.color.grey_700));
                binding.apkLabel.setText(info.title);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, whether a bad id, no match or a bad cast, shows the row with the
                // not-found text and no icon.
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.GONE);
                binding.apkLabel.setText("(找不到快捷方式)");
            }
        } else if (value.startsWith("appShortcut://")) {
            try {
                String packageAndId = value.substring(14);
                String packageName = packageAndId.split("/")[0];
                String shortcutId = packageAndId.split("/")[1];
                AppShortcut shortcut = ShortcutResolver.resolve(getContext(), packageName, shortcutId);
                if (shortcut == null) {
                    binding.apkLabel.setText("(找不到快捷方式)");
                } else {
                    binding.apkLabel.setText(shortcut.label);

                    // The icon comes from the shortcut's iconSource through the same image loader
                    // used for package icons below.
                    ImageSource imageSource = new ImageSource(shortcut.iconSource);
                    ImageLoader.with(getContext())
                            .load(imageSource)
                            .into(binding.apkIcon);
                }
                // The row is shown whether or not the shortcut was found, so a missing one still
                // shows its not-found label.
                binding.wrapApk.setVisibility(View.VISIBLE);
                binding.apkIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value.startsWith("alipayMiniApp://")) {
            // This prefix takes its display name from the "_ext" value, not from the action
            // string.
            String appName = cd.get(getKey() + "_ext", String.class);
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(String.format(Locale.getDefault(), getContext().getString(R.string.alipay_mini_app_show_format), appName));
        } else if (value.startsWith("startWeb://")) {
            String web = value.substring(11);
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(String.format(Locale.getDefault(), getContext().getString(R.string.start_web_show_format), web));
        } else if (value.startsWith("customSchema://")) {
            String scheme = value.substring(15);
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(String.format(Locale.getDefault(), getContext().getString(R.string.start_custom_schema_format), scheme));
        } else if (value.startsWith("flipClock://")) {
            // Prefixes that carry no payload show a fixed string resource and hide the icon.
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(R.string.open_flip_clock);
        } else if (value.startsWith("lockScreen://")) {
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(R.string.quick_lock_screen);
        } else if (value.startsWith("volume_up://")) {
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(R.string.volume_media_up);
        } else if (value.startsWith("volume_down://")) {
            binding.wrapApk.setVisibility(View.VISIBLE);
            binding.apkIcon.setVisibility(View.GONE);
            binding.apkLabel.setText(R.string.volume_media_down);
        } else {
            // Any other value is treated as a package name: the image loader draws its icon and
            // PackageManager supplies its label.
            try {
                binding.wrapApk.setVisibility(View.VISIBLE);
                ImageRequest imageRequest = ImageLoader.with(getContext())
                        .load(new ImageSource(value))
                        .placeholder(binding.apkIcon.getDrawable());
                imageRequest.into(binding.apkIcon);
                binding.apkIcon.setVisibility(View.VISIBLE);

                PackageManager mPackageManager = getContext().getPackageManager();
                // getPackageInfo throws NameNotFoundException for a package that isn't installed,
                // which lands in the catch below.
                PackageInfo packageInfo = mPackageManager.getPackageInfo(value, PackageManager.GET_ACTIVITIES);
                binding.apkLabel.setText(packageInfo.applicationInfo.loadLabel(mPackageManager).toString());
            } catch (Exception e) {
                binding.wrapApk.setVisibility(View.VISIBLE);
                // An action that can't be decoded shows the unknown-device icon tinted blue, with
                // a fixed label.
                binding.apkIcon.setColorFilter(getContext().getColor(R.color.blue_400));
                binding.apkIcon.setVisibility(View.VISIBLE);
                binding.apkIcon.setImageResource(R.drawable.twotone_device_unknown_24);
                binding.apkLabel.setText("未知的动作");
            }
        }
    }
}
