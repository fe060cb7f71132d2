/*
 * The brand_rb button saves "brand"; any other checked id, including -1 when the group is cleared,
 * saves "bg" under brand_panel_bg.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

/** Saves the panel background that the user checks: "brand" or "bg". */
public class BrandCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final BrandPanelFragment fragment;

    public BrandCheckListener(BrandPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.saveValue("brand_panel_bg", checkedId == R.id.brand_rb ? "brand" : "bg");
    }
}
