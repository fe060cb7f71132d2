/*
 * Settings item for the stored launch-app package. It loads that package's icon and extracted
 * colours off the main thread, then shows the icon and a row of colour swatches the user can tap.
 * The package comes from "launch_app_package_name" and defaults to this app's own package.
 * IconLoader's emitted AppIconInfo is applied to the binding in onNext, and the app list button is
 * wired in bindSettings.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartFeatureLaunchAppBinding;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.List;

public class LaunchAppFragment extends FeatureItem<AppwidgetQuickStartFeatureLaunchAppBinding> {

    /**
     * Result applied in onNext. A null colors list hides the colour row, its label and the tip
     * layout.
     */
    public class AppIconInfo {
        public Drawable icon;
        public List<Integer> colors;
    }

    @Override
    public void onRefresh(ConfigStore storage) {
        String appPkgName = storage.get("launch_app_package_name", String.class, getContext().getPackageName());
        IconLoader job = new IconLoader(this, appPkgName);
        new ObservableCreate<>(job)
                .subscribeOn(WorkSchedulers.io)
                .observeOn(MainScheduler.get())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // onNext assumes every emitted object is an AppIconInfo; any other type
                        // throws ClassCastException.
                        AppIconInfo result = (AppIconInfo) o;
                        binding.apkIcon.setImageDrawable(result.icon);
                        // 获取提取的主题色
                        List<Integer> colors = result.colors;
                        if (colors != null) {
                            // Reuses the fixed swatch views already in colorsLayout: the first
                            // colors.size() swatches are tinted and made clickable, and the rest
                            // are hidden. For example, with 5 swatches and 3 colours, children 0-2
                            // show colours and 3-4 become GONE with their listeners cleared.
                            // Colours beyond the child count are not shown.
                            int count = binding.colorsLayout.getChildCount();
                            for (int i = 0; i < count; i++) {
                                ImageView iv = (ImageView) binding.colorsLayout.getChildAt(i);
                                if (i < result.colors.size()) {
                                    int color = result.colors.get(i);
                                    iv.setVisibility(View.VISIBLE);
                                    iv.setImageTintList(ColorStateList.valueOf(color));
                                    iv.setOnClickListener(new ColorClickListener(LaunchAppFragment.this, color));
                                } else {
                                    // Clearing the listener stops a hidden swatch from still
                                    // applying a colour set by an earlier refresh.
                                    iv.setOnClickListener(null);
                                    iv.setVisibility(View.GONE);
                                }
                            }
                        }
                        binding.colorsLayout.setVisibility(result.colors == null ? View.GONE : View.VISIBLE);
                        binding.bgColorTv.setVisibility(result.colors == null ? View.GONE : View.VISIBLE);
                        // tipLayout follows the same rule as the colour row: it is shown only when
                        // colours exist.
                        binding.tipLayout.setVisibility(result.colors != null ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the icon is cleared and the colour controls are hidden;
                        // tipLayout keeps whatever visibility it had.
                        binding.apkIcon.setImageDrawable(null);
                        binding.colorsLayout.setVisibility(View.GONE);
                        binding.bgColorTv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void bindSettings(ConfigStore storage) {
        binding.appListBtnLayout.setOnClickListener(new AppListBtnClickListener(this));
    }
}
