/*
 * A choice row for the font family, with helpers that put the stored family, style, colour and
 * size onto a RemoteViews text view.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/** The font family. A widget's text takes it, with the font style, colour and size, through setText. */
public class FontFeature extends ChoiceFeature {
    public static final String KEY = "font_family";

    public FontFeature() {
        // Key, title, labels array and default "sans-serif", followed by the stored values.
        super(KEY, R.string.design_font, R.array.design_font_families, "sans-serif",
                "sans-serif", "serif", "monospace", "cursive");
    }

    /** The text in the stored font family and style. */
    public static CharSequence styled(ConfigStore config, CharSequence text) {
        // Both spans cover the whole text. An unset family falls back to "sans-serif".
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new TypefaceSpan(config.getString(KEY, "sans-serif")), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The style is a Typeface style int from FontOptionFeature.
        styled.setSpan(new StyleSpan(FontOptionFeature.get(config)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /** Sets the text view's text in the stored font, colour and size (defaultSize dp when none is stored). */
    public static void setText(RemoteViews views, int viewId, CharSequence text, StyleContext style, int defaultSize) {
        // Text, colour and size are all set on the same view id.
        views.setTextViewText(viewId, styled(style.config, text));
        views.setTextColor(viewId, TextColorHelper.getTextColor(style));
        // The size is applied in dip units, so it scales with the screen density.
        views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_DIP, FontSizeFeature.get(style.config, defaultSize));
    }
}
