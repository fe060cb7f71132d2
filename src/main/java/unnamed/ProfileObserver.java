/*
 * Receives the byte count from the cache clean-up. Both outcomes dismiss the loading dialog first,
 * so it does not stay on screen whatever the result. On success the fragment's cache size display
 * is refreshed and a ButtonDialog shows the formatted amount. On failure the exception's message
 * is shown in a short toast.
 */
package unnamed;

import android.text.format.Formatter;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/** Reports the profile's work: closes the loading dialog, then says how much was freed. */
public final class ProfileObserver implements SingleObserver<Long> {
    public final MainProfileFragment fragment;
    public final LoadingDialog loadingDialog;

    public ProfileObserver(MainProfileFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the work.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Long freed) {
        loadingDialog.dismiss();
        // A detached fragment has no context; the UI steps are skipped so that getString and the
        // dialog are not reached without one.
        if (fragment.getContext() == null) {
            return;
        }
        fragment.showCacheSize();
        // formatFileSize turns the raw byte count into a short size text for the device's locale.
        String size = Formatter.formatFileSize(fragment.getContext(), freed);
        ButtonDialog report = new ButtonDialog(fragment.getContext(),
                fragment.getString(R.string.profile_cache_cleared, size), (dialog, button) -> dialog.dialog.dismiss());
        report.dialog.show();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.dismiss();
        ToastUtils.showMessage(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
