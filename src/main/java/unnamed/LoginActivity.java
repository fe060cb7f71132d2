/*
 * Handles a two-step sign-in: sendCode asks the server for a code, and login sends the phone and
 * code. On success, login caches the response, notifies the widgets and closes the screen. Each
 * request runs on WorkSchedulers.io and reports on the main thread. Every subscription is kept in
 * disposables so that onDestroy can drop late results. Failures of either step end in one toast
 * built by fail().
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityLoginBinding;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.global.app.bean.LoginResp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Sign-in with a phone number and the code the server sends to it; the account is kept in
 * LoginInfo and the placed widgets hear ACTION_LOGIN. Signed in, it offers signing out.
 */
public class LoginActivity extends Activity {
    /** The country code sent with the phone number. */
    private static final String ZONE = "86";
    public ActivityLoginBinding binding;
    /**
     * Cleared in onDestroy, so a reply arriving after the screen is gone does not touch its views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.sendCodeBtn.setOnClickListener(v -> sendCode());
        binding.loginBtn.setOnClickListener(v -> login());
        binding.logoutBtn.setOnClickListener(v -> logout());
        // Checked only on create. Logging out hides the button, while a successful login finishes
        // the screen instead.
        binding.logoutBtn.setVisibility(LoginInfo.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void sendCode() {
        String phone = binding.phoneEt.getText().toString().trim();
        // Empty input is stopped here, so no request is sent for it.
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.login_need_phone));
            return;
        }
        // The Call runs synchronously inside fromCallable, so it executes on the io thread. An
        // IOException it throws reaches the error consumer.
        disposables.add(Observable.fromCallable(() -> ShortcutResolver.api().sendLoginCode("login", ZONE, phone).execute())
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(response -> {
                    BaseResp resp = response.body();
                    // Only code 200 in the body counts as sent. With no body, the HTTP status
                    // message is shown instead.
                    if (resp != null && resp.getCode() == 200) {
                        toast(getString(R.string.login_code_sent));
                    } else {
                        fail(resp != null ? resp.getMsg() : response.message());
                    }
                }, e -> fail(e.getMessage())));
    }

    private void login() {
        String phone = binding.phoneEt.getText().toString().trim();
        String code = binding.codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(getString(R.string.login_need_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.login_need_code));
            return;
        }
        // This already yields a Result, so network failures arrive as result.isError() rather than
        // through onError.
        disposables.add(ShortcutResolver.api().loginWithVerifyCode(ZONE, phone, code)
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isError()) {
                        fail(result.error().getMessage());
                        return;
                    }
                    LoginResp resp = result.response().body();
                    // Both code 200 and data are required. When a body exists, its msg explains
                    // the failure.
                    if (resp == null || resp.getCode() != 200 || resp.getData() == null) {
                        fail(resp != null ? resp.getMsg() : result.response().message());
                        return;
                    }
                    // The account is cached before ACTION_LOGIN goes out, so anything that reads
                    // LoginInfo on that action sees it.
                    LoginInfo.cache(resp);
                    AppWidgetCenter.instance.sendAction(AppWidgetCenter.ACTION_LOGIN);
                    toast(getString(R.string.login_success));
                    finish();
                }));
    }

    private void logout() {
        // Clears the account first, then notifies, in the same order as login.
        LoginInfo.clear();
        AppWidgetCenter.instance.sendAction(AppWidgetCenter.ACTION_LOGOUT);
        binding.logoutBtn.setVisibility(View.GONE);
    }

    private void fail(String message) {
        // Every failure path ends here, with the message placed into login_fail_format.
        toast(getString(R.string.login_fail_format, message));
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
