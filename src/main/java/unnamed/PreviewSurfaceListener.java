/*
 * Paints a placeholder onto a TextureView as soon as its surface becomes available. It wraps the
 * SurfaceTexture in a temporary Surface, locks a canvas for the placeholder listener to draw on,
 * then posts and releases it. Later size changes and frame updates are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import pl.droidsonroids.gif.GifTextureView;

public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final GifTextureView.PlaceholderDrawListener placeholderDrawListener;

    public PreviewSurfaceListener(GifTextureView.PlaceholderDrawListener listener) {
        this.placeholderDrawListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface drawingSurface = new Surface(surface);
        Canvas canvas = drawingSurface.lockCanvas(null);
        this.placeholderDrawListener.onDrawPlaceholder(canvas);
        drawingSurface.unlockCanvasAndPost(canvas);
        // Only the temporary Surface is released here; the SurfaceTexture itself stays alive.
        drawingSurface.release();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
