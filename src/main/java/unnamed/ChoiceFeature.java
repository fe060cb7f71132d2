/*
 * Creates one radio button per value at setup and saves the chosen value under key. loadValue
 * checks the button whose value equals the stored value, which falls back to defaultValue.
 */
package unnamed;

import android.widget.RadioButton;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureChoiceBinding;

/** A row of radio buttons, one per value, that saves the chosen value under its key. */
public class ChoiceFeature extends FeatureItem<CommViewFeatureChoiceBinding> {
    public final String key;
    public final int titleRes;
    public final int labelsRes;
    public final Object[] values;
    public final Object defaultValue;

    /** labelsRes is a string array with a label for each value. */
    public ChoiceFeature(String key, int titleRes, int labelsRes, Object defaultValue, Object... values) {
        this.key = key;
        this.titleRes = titleRes;
        this.labelsRes = labelsRes;
        this.values = values;
        this.defaultValue = defaultValue;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleRes);
        String[] labels = getContext().getResources().getStringArray(labelsRes);
        for (int i = 0; i < values.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1 so that checkedId - 1 in the listener maps back to the value's index.
            button.setId(i + 1);
            // The label array needs at least as many entries as values, or this throws
            // ArrayIndexOutOfBoundsException.
            button.setText(labels[i]);
            binding.choiceGroup.addView(button);
        }
        binding.choiceGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Object value = values[checkedId - 1];
            // Skips the save when the check only restores the stored value, because the check call
            // in loadValue also fires this listener.
            if (!value.equals(stored(getConfig()))) {
                saveValue(key, value);
            }
        });
    }

    @Override
    public void loadValue(ConfigStore store) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(stored(store))) {
                binding.choiceGroup.check(i + 1);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public Object stored(ConfigStore store) {
        // Reads the stored value as the default's runtime class, such as Integer for
        // ClockStyleFeature's 0. The values and the default must therefore share one type for
        // equals to match.
        return store.get(key, (Class<Object>) defaultValue.getClass(), defaultValue);
    }
}
