/*
 * Edits the clock's format pattern under clock_format, which defaults to HH:mm. It also adds a
 * title tap that constructs the format code dialog.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The clock's format code, such as HH:mm. */
public class ClockFormatFeature extends TextContentFeature {
    public static final String KEY = "clock_format";

    public ClockFormatFeature() {
        super(KEY, R.string.design_clock_format, null, "HH:mm");
    }

    /** A tap on the title shows the format code table. */
    @Override
    public void setupView(ConfigStore store) {
        super.setupView(store);
        binding.titleTv.setOnClickListener(v -> new ClockFormatCodeDialog(getContext()));
    }
}
