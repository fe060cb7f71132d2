/*
 * RemoteViews wrapper whose layout, plain or rounded, is fixed at construction from square and the
 * stored shape. Renderer.render picks the bg_img content in order of priority and then always sets
 * a colour filter and an image alpha. applyAlpha reruns render and then overrides those two calls.
 * ImageLayer is a separate path driven by a drawable name instead of the presets, and blur is a
 * cheap scale-down and scale-up.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;

/**
 * A widget's background layer, added into the widget's bg layout: its picture, else its preset
 * ("bg": a GradientDrawables key or "color://" and a colour), else its colour; with its alpha and,
 * unless square, the shape ShapeFeature stores (rounded by default when rounded).
 */
public class BackgroundViews extends RemoteViewsBase {
    public static final String KEY_COLOR = "bg_color";
    public static final String KEY_ALPHA = "bg_alpha";
    /** The name of a drawable to show as the background picture, e.g. a weather widget's. */
    public static final String KEY_RESOURCE = "bg";
    public final Renderer renderer = new Renderer();
    public final ImageLayer imageNode = new ImageLayer();

    public BackgroundViews(RemoteViewsHost host, StyleContext style, boolean square, boolean rounded) {
        // The layout is chosen in the super call, so a later shape change needs a new
        // BackgroundViews.
        super(host, square || !ShapeFeature.get(style.config, rounded) ? R.layout.comm_view_background : R.layout.comm_view_background_rounded);
    }

    public class Renderer {
        public void render(StyleContext style) {
            // Without a stored colour, the default follows night mode.
            int color = style.config.get(KEY_COLOR, int.class, style.night ? Color.BLACK : Color.WHITE);
            String bg = style.config.getString(BackgroundStyleFeature.KEY, "");
            Integer gradient = GradientDrawables.gradientDrawables.get(bg);
            String picture = BackgroundImageFeature.get(style.config);
            // A missing or unreadable file decodes to null and falls through to the preset or the
            // colour.
            Bitmap bitmap = picture == null ? null : BitmapFactory.decodeFile(picture);
            if (bitmap != null) {
                setImageViewBitmap(R.id.bg_img, blur(bitmap, BackgroundBlurFeature.get(style.config)));
                // A transparent filter leaves the picture or gradient uncoloured, so the colour
                // tints bg_img only when neither of them is set.
                color = Color.TRANSPARENT;
            } else if (gradient != null) {
                setImageViewResource(R.id.bg_img, gradient);
                color = Color.TRANSPARENT;
            } else if (bg.startsWith("color://")) {
                color = Integer.parseInt(bg.substring("color://".length()));
            }
            // Transparent is passed as is, because the filter must stay transparent when a picture
            // or gradient is shown; other colours go through withAlpha with 0xff.
            setInt(R.id.bg_img, "setColorFilter", color == Color.TRANSPARENT ? color : ColorHelper.withAlpha(color, 0xff));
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
            // For example, a stored alpha of 50 with minShare 0.5 gives max(50, 128) = 128, while
            // minShare 0 keeps 50.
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
            // getIdentifier returns 0 for an unknown name, so an unknown name falls back to the
            // colour just as an empty one does.
            int resId = TextUtils.isEmpty(name) ? 0
                    : style.context.getResources().getIdentifier(name, "drawable", style.context.getPackageName());
            if (resId != 0) {
                setImageResource(resId);
            } else {
                setTint(ColorHelper.withAlpha(style.config.get(KEY_COLOR, int.class, defaultColor), 0xff));
            }
            setAlpha(style.config.get(KEY_ALPHA, int.class, defaultAlpha));
            // The radius is in pixels, and square forces it to 0 whatever cornersPx is.
            views.setViewOutlinePreferredRadius(viewId, square ? 0 : cornersPx, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /** The picture blurred by scaling it down by 1 + radius and back up. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // A zero or negative radius returns the same Bitmap object without making a copy.
        if (radius <= 0) {
            return bitmap;
        }
        // For example, a 300×200 picture with radius 4 shrinks to 60×40 and is stretched back.
        // max(1, …) stops tiny sizes from reaching 0, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / (1 + radius)),
                Math.max(1, bitmap.getHeight() / (1 + radius)), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
