package unnamed;

import com.xxxlin.core.activity.CropActivity;
import com.xxxlin.core.widget.CropWidget;

/**
 * Carries the crop activity, loading dialog and path for the crop listener.
 */
public final class CropCallback implements CropWidget.CropListener {

    public final CropActivity activity;
    public final LoadingDialog listener;
    public final String path;

    public CropCallback(CropActivity activity, LoadingDialog listener, String path) {
        this.activity = activity;
        this.listener = listener;
        this.path = path;
    }
}
