package unnamed;

import android.graphics.Color;

import com.example.raccoon.dialogwidget.R;

/** A widget's background layer: its colour and alpha, added into the widget's bg layout. */
public class BackgroundViews extends RemoteViewsBase {
    public static final String KEY_COLOR = "bg_color";
    public static final String KEY_ALPHA = "bg_alpha";
    public final Renderer renderer = new Renderer();

    public BackgroundViews(RemoteViewsHost host, StyleContext style, boolean square, boolean rounded) {
        super(host, square || !rounded ? R.layout.comm_view_background : R.layout.comm_view_background_rounded);
    }

    public class Renderer {
        public void render(StyleContext style) {
            int color = style.config.get(KEY_COLOR, int.class, style.night ? Color.BLACK : Color.WHITE);
            setInt(R.id.bg_img, "setColorFilter", ColorHelper.withAlpha(color, 0xff));
            setInt(R.id.bg_img, "setImageAlpha", style.config.get(KEY_ALPHA, int.class, 0xff));
        }

        /**
         * Renders as render does, the stored alpha raised to at least minShare of opaque (0 keeps
         * it, 1 makes the layer opaque); with useColor, color is drawn instead of the stored colour.
         */
        public void applyAlpha(StyleContext style, boolean useColor, float minShare, int color) {
            render(style);
            if (useColor) {
                setInt(R.id.bg_img, "setColorFilter", ColorHelper.withAlpha(color, 0xff));
            }
            int alpha = style.config.get(KEY_ALPHA, int.class, 0xff);
            setInt(R.id.bg_img, "setImageAlpha", Math.max(alpha, Math.round(minShare * 0xff)));
        }
    }
}
