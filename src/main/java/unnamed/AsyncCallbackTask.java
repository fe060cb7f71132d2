/*
 * Runs a TaskCallback through AsyncTask's lifecycle. onStart runs before the work, doWork runs on
 * the background thread, and then either onFinish or onError gets the outcome.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * 带回调的异步任务
 */
public class AsyncCallbackTask<T, P, R> extends AsyncTask<T, P, R> {

    public TaskCallback<T, R> callback;
    /**
     * This default is what onError receives when doWork returns null without throwing, so onError
     * never gets a null exception.
     */
    public Exception error = new Exception("crash");

    public AsyncCallbackTask(TaskCallback<T, R> callback) {
        this.callback = callback;
    }


    @Override
    public R doInBackground(T... params) {
        try {
            return callback.doWork(params);
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    public void onPostExecute(R result) {
        super.onPostExecute(result);
        // A null result counts as failure, just as a thrown exception does.
        if (result != null) {
            callback.onFinish(result);
        } else {
            callback.onError(error);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    /**
     * 任务回调
     */
    public interface TaskCallback<T, R> {

        void onStart();

        R doWork(T... params);

        void onFinish(R result);

        void onError(Exception e);
    }
}
