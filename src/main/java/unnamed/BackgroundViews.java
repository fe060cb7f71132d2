package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;

/** A widget's background layer: its colour and alpha, added into the widget's bg layout. */
public class BackgroundViews extends RemoteViewsBase {
    public static final String KEY_COLOR = "bg_color";
    public static final String KEY_ALPHA = "bg_alpha";
    /** The name of a drawable to show as the background picture, e.g. a weather widget's. */
    public static final String KEY_RESOURCE = "bg";
    public final Renderer renderer = new Renderer();
    public final ImageLayer imageNode = new ImageLayer();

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

    /** The background's image view. */
    public class ImageLayer extends ImageWrapper {
        ImageLayer() {
            super(BackgroundViews.this, R.id.bg_img);
        }

        /**
         * Shows the drawable that KEY_RESOURCE names, else the stored colour (defaultColor when
         * none); the stored alpha (defaultAlpha when none); corners rounded by cornersPx unless square.
         */
        public void setupBackground(StyleContext style, int defaultColor, int defaultAlpha, int cornersPx, boolean square) {
            String name = style.config.get(KEY_RESOURCE, String.class, null);
            int resId = TextUtils.isEmpty(name) ? 0
                    : style.context.getResources().getIdentifier(name, "drawable", style.context.getPackageName());
            if (resId != 0) {
                setImageResource(resId);
            } else {
                setTint(ColorHelper.withAlpha(style.config.get(KEY_COLOR, int.class, defaultColor), 0xff));
            }
            setAlpha(style.config.get(KEY_ALPHA, int.class, defaultAlpha));
            views.setViewOutlinePreferredRadius(viewId, square ? 0 : cornersPx, TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
