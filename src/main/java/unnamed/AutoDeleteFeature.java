/*
 * Shows an automatic-deletion choice as two radio buttons stored under the "quadrant_auto_del"
 * key. setupView sets the title, restores the stored mode while the radio group has no listener,
 * and then attaches an AutoDeleteRadioListener built from this feature and the store.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jalnezo.widget.todo.databinding.AppwidgetTodoViewFeatureAutoDeleteTodoBinding;

public class AutoDeleteFeature extends FeatureItem<AppwidgetTodoViewFeatureAutoDeleteTodoBinding> {
    public final String title;
    /**
     * Used as the fallback when the key is absent; 0 selects the no-delete button and every other
     * value selects the after-delete button.
     */
    public int autoDelMode = 0;

    public AutoDeleteFeature(boolean selfName, String title, int defAutoDelMode) {
        this.title = title;
        this.autoDelMode = defAutoDelMode;
    }

    @Override
    public void loadValue(ConfigStore store) {
        int mode = store.get("quadrant_auto_del", int.class, autoDelMode);
        if (mode == 0) {
            binding.noDelRb.setChecked(true);
        } else {
            binding.afterDelRb.setChecked(true);
        }
    }

    @Override
    public void setupView(ConfigStore configStore) {
        binding.normalBooleanTitle.setText(title);
        binding.normalBooleanTitle.setVisibility(View.VISIBLE);
        binding.vipBooleanTitle.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(null)) {
            binding.noDelRb.setText(null);
        }
        if (!TextUtils.isEmpty(null)) {
            binding.afterDelRb.setText(null);
        }

        // 先取消上一次 View 中存在的监听
        binding.delModeGroup1.setOnCheckedChangeListener(null);
        // The stored choice must be restored before the listener is attached, or checking the
        // button would reach the listener as if the user had picked it.
        loadValue(configStore);
        binding.delModeGroup1.setOnCheckedChangeListener(new AutoDeleteRadioListener(this, configStore));
    }

}
