/*
 * Compression step for the picture selector. It shows a loading dialog, runs a CompressTask over
 * the selected media on the io scheduler, and hands the same list back to the selector on the main
 * thread when the task completes. On error the dialog is closed, the error message is shown as a
 * toast, and the selector listener is not called.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.xxxlin.core.utils.ToastUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.List;

/**
 * 自定义压缩引擎
 */
public class ImageCompressEngine implements CompressEngine {

    public final int maxSize;
    public final int maxPixels;
    public final String outputDir;

    public ImageCompressEngine(int maxSize, String outputDir) {
        this.maxSize = maxSize;
        // maxPixels is given the same value as maxSize, because the constructor takes no separate
        // pixel limit.
        this.maxPixels = maxSize;
        this.outputDir = outputDir;
    }

    public static ImageCompressEngine create(int maxSize, String outputDir) {
        // Each engine gets its own output directory: the base path, a separator, and a fresh
        // IdGenerator id. For example, base "cache/img" gives "cache/img/<id>".
        return new ImageCompressEngine(maxSize, VipChecker.pathBuilder(outputDir).append(File.separator).append(IdGenerator.nextId()).toString());
    }

    @Override
    public void onCompress(Context context, List<LocalMedia> list, OnCallbackListener<List<LocalMedia>> listener) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.progressDialog.show();
        CompressTask job = new CompressTask(this, list, context);
        // The task runs on the io workers and its signals are observed on the main thread, so the
        // dialog and the listener are touched only on the main thread.
        new ObservableCreate<>(job)
                .subscribeOn(WorkSchedulers.io)
                .observeOn(MainScheduler.get())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        loadingDialog.progressDialog.dismiss();
                        ToastUtils.showMessage(throwable.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.progressDialog.dismiss();
                        // Passes the same list instance the task received, so any results the task
                        // records in those entries reach the selector.
                        listener.onCall(list);
                    }
                });
    }

}
