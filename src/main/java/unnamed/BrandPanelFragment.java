/*
 * Settings item that keeps a two-way toggle in sync with the stored "brand_panel_bg" value:
 * "brand" checks the brand option, and anything else checks the background option. User changes
 * are handled by BrandCheckListener.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.databinding.AppwidgetSystemPanelViewFeatureBrandCustomBinding;

public class BrandPanelFragment extends FeatureItem<AppwidgetSystemPanelViewFeatureBrandCustomBinding> {

    @Override
    public void onRefresh(ConfigStore storage) {
        // 读取面板BG
        String brandPanelBg = storage.get("brand_panel_bg", String.class, "brand");
        if ("brand".equals(brandPanelBg)) {
            binding.brandToggleGroup.check(R.id.brand_rb);
        } else {
            binding.brandToggleGroup.check(R.id.bg_rb);
        }
    }

    @Override
    public void bindSettings(ConfigStore storage) {
        // The listener is detached while onRefresh sets the checked item, so restoring the saved
        // state does not fire BrandCheckListener as if the user had changed it.
        binding.brandToggleGroup.setOnCheckedChangeListener(null);
        onRefresh(storage);
        binding.brandToggleGroup.setOnCheckedChangeListener(new BrandCheckListener(this));
    }
}
