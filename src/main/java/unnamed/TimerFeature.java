/*
 * Gives a timer widget a date setting. A button opens a date picker seeded with the saved date, or
 * with today when the read yields Long.MIN_VALUE. The chosen day is saved under key as the millis
 * of its local midnight, and a clear button saves null. loadValue shows the saved date as
 * yyyy-MM-dd, or the none text for Long.MIN_VALUE, which the no-argument constructor uses as its
 * default. The mode only picks the title text.
 */
package unnamed;

import android.app.DatePickerDialog;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeaturePickBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The timer's date, picked with a date picker and saved as the millis of its midnight. With the
 * mode "left" the timer counts the time left to it, else the time since.
 */
public class TimerFeature extends FeatureItem<CommViewFeaturePickBinding> {
    public static final String KEY = "timer_time";
    public final long defaultTime;
    public final String mode;
    public final String key;

    public TimerFeature() {
        // Long.MIN_VALUE as the default makes an unset timer read as no date, both in loadValue
        // and in the picker's seed.
        this(Long.MIN_VALUE, "passed");
    }

    public TimerFeature(long defaultTime, String mode) {
        this(defaultTime, mode, KEY);
    }

    public TimerFeature(long defaultTime, String mode, String key) {
        this.defaultTime = defaultTime;
        this.mode = mode;
        this.key = key;
    }

    public static long get(ConfigStore config, String key, long defaultTime) {
        return config.get(key, long.class, defaultTime);
    }

    @Override
    public void setupView(ConfigStore store) {
        // Any mode other than "left", null included, gets the start title.
        binding.titleTv.setText("left".equals(mode) ? R.string.design_timer_target : R.string.design_timer_start);
        binding.chooseBtn.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Reads through getConfig() at click time rather than the store given to setupView, so
            // a date saved since setup seeds the picker.
            long time = get(getConfig(), key, defaultTime);
            if (time != Long.MIN_VALUE) {
                calendar.setTimeInMillis(time);
            }
            new DatePickerDialog(getContext(), (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the saved millis are the picked day's
                // midnight in the default time zone, not the current time of day; the picker's
                // month is 0-based like Calendar's, so it passes straight through.
                picked.clear();
                picked.set(year, month, day);
                saveValue(key, picked.getTimeInMillis());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        binding.clearBtn.setOnClickListener(v -> saveValue(key, null));
    }

    @Override
    public void loadValue(ConfigStore store) {
        long time = get(store, key, defaultTime);
        // The formatter uses the default time zone, the same one the picker's midnight was built
        // in, so the saved day shows as itself; Locale.ROOT keeps the pattern's output stable
        // across user locales.
        binding.valueTv.setText(time == Long.MIN_VALUE ? getContext().getString(R.string.design_none)
                : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(time)));
    }
}
