/*
 * On confirm, closes the dialog and runs ProfileSource on the io scheduler. The result is
 * delivered on the main thread to a ProfileObserver, which is given a new loading dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import java.util.Objects;

public final class ProfileConfirmClickListener implements CommAlertDialog.OnButtonClickListener {
    public final MainProfileFragment fragment;

    @Override
    public final void onClick(CommAlertDialog dialog, View v) {
        MainProfileFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // The dialog is dismissed first, so the confirm dialog is gone before the background work
        // starts.
        dialog.dialog.dismiss();
        LoadingDialog loadingDialog = new LoadingDialog(fragment.getContext());
        new SingleCreate<>(new ProfileSource(fragment)).subscribeOn(WorkSchedulers.io).observeOn(MainScheduler.get()).subscribe(new ProfileObserver(fragment, loadingDialog));
    }

    public ProfileConfirmClickListener(MainProfileFragment fragment) {
        this.fragment = fragment;
    }
}
