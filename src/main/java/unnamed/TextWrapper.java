package unnamed;

import android.util.TypedValue;

/** A TextView of a widget's views. */
public class TextWrapper extends ViewWrapper {
    public TextWrapper(RemoteViewsBase views, int viewId) {
        super(views, viewId);
    }

    public void setText(CharSequence text) {
        views.setTextViewText(viewId, text);
    }

    public void setTextColor(int color) {
        views.setTextColor(viewId, color);
    }

    public void setTextSize(int unit, float size) {
        views.setTextViewTextSize(viewId, unit, size);
    }

    public void setTextSize(float size) {
        views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
