/*
 * Wraps an OkHttp callback so that both outcomes are posted again through BaseApplication with
 * zero delay and reach the wrapped callback there, not on OkHttp's thread.
 */
package unnamed;

import com.xxxlin.core.BaseApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands a call's result to the callback on the main thread, where it may touch views and toast. */
public final class MainThreadCallback implements Callback {
    public final Callback callback;

    public MainThreadCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        BaseApplication.postDelayed(() -> callback.onFailure(call, e), 0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        BaseApplication.postDelayed(() -> {
            // The response is closed once the callback returns, so the callback must read the body
            // inside onResponse; an IOException it throws is handed to its own onFailure.
            try (response) {
                callback.onResponse(call, response);
            } catch (IOException e) {
                callback.onFailure(call, e);
            }
        }, 0);
    }
}
