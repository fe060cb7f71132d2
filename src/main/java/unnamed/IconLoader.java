/*
 * Runs as the body of an RxJava Observable. On subscribe it gets pkg's icon from the package
 * manager and draws it into a 32×32 bitmap. It counts the colours of the nearly opaque pixels and
 * emits one AppIconInfo with the icon and up to MAX_COLORS colours, then completes. An unknown
 * package throws NameNotFoundException out of subscribe, and RxJava passes that on as the stream's
 * error.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Loads an app's icon and the colours it shows most (its theme colours), most first. */
public final class IconLoader implements ObservableOnSubscribe<Object> {
    private static final int SIZE = 32, MAX_COLORS = 5;
    public final LaunchAppFragment fragment;
    public final String pkg;

    public IconLoader(LaunchAppFragment fragment, String pkg) {
        this.fragment = fragment;
        this.pkg = pkg;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        LaunchAppFragment.AppIconInfo info = fragment.new AppIconInfo();
        info.icon = fragment.getContext().getPackageManager().getApplicationIcon(pkg);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // Setting the bounds before drawing scales the icon to the whole bitmap, whatever its own
        // size, so the count always covers 1024 pixels.
        info.icon.setBounds(0, 0, SIZE, SIZE);
        info.icon.draw(new Canvas(bitmap));
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                int pixel = bitmap.getPixel(x, y);
                // Pixels with alpha 200 or less are skipped, so soft edges and transparent areas
                // are not counted.
                if (Color.alpha(pixel) > 200) {
                    // Alpha is forced to 255 in the key, so 0xE0123456 and 0xFF123456 count as one
                    // colour.
                    counts.merge(pixel | 0xFF000000, 1, Integer::sum);
                }
            }
        }
        List<Integer> colors = new ArrayList<>(counts.keySet());
        // Puts the largest count first; colours with equal counts keep no fixed order.
        colors.sort((a, b) -> counts.get(b) - counts.get(a));
        // This is null rather than an empty list when no pixel passed the alpha test. Otherwise it
        // is a subList view capped at five.
        info.colors = colors.isEmpty() ? null : colors.subList(0, Math.min(MAX_COLORS, colors.size()));
        emitter.onNext(info);
        emitter.onComplete();
    }
}
