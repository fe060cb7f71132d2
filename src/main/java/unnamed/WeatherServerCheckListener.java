/*
 * Saves the chosen weather source when a radio button is checked: the dw button stores "dw" and
 * the seniverse button stores "seniverse", both under weather_server.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

import java.util.Objects;

public final class WeatherServerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WeatherServerFragment fragment;

    public WeatherServerCheckListener(WeatherServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Objects.requireNonNull(fragment);
        // Any other checked id, including -1 after clearCheck, saves nothing.
        if (checkedId == R.id.dw_btn) {
            fragment.saveSetting("weather_server", "dw");
        } else if (checkedId == R.id.seniverse_btn) {
            fragment.saveSetting("weather_server", "seniverse");
        }
    }
}
