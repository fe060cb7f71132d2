/*
 * Starts the app's shared services in onCreate, in order: MMKV and LitePal storage, the widget
 * center, the stored account, and then each placed widget re-enabled through its host. instance is
 * set first, so code run by these steps can reach the application. updateAccount re-reads
 * LoginInfo and can be called again to republish the account to its observers.
 */
package com.jalnezo.comm.widget.global.app;

import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.proto.PbData;
import com.tencent.mmkv.MMKV;
import com.xxxlin.core.BaseApplication;

import org.litepal.LitePal;

import unnamed.LiveState;
import unnamed.RemoteViewsHost;

/** The application: sets up the widget registry and re-enables the placed widgets. */
public class BaseApp extends BaseApplication {
    public static BaseApp instance;
    /** The signed-in account, null when signed out. */
    public final LiveState<PbData.AccountInfo> account = new LiveState<>(null);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Storage comes up before the widget center and the account read that follow.
        MMKV.initialize(this);
        LitePal.initialize(this);
        AppWidgetCenter.init(this);
        updateAccount();
        // A placed id for which createHost returns null is skipped.
        for (int appWidgetId : AppWidgetCenter.instance.placedIds()) {
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host != null) {
                host.onEnable(host.getConfig());
            }
        }
    }

    /** Tells the account's observers the stored sign-in, or null when signed out. */
    public void updateAccount() {
        LoginInfo loginInfo = LoginInfo.get();
        // Only the phone number of the stored sign-in goes into the AccountInfo.
        account.setValue(loginInfo == null ? null : new PbData.AccountInfo(loginInfo.getUserPhone()));
    }

    /** True while a signed-in account is stored. */
    public boolean isLoggedIn() {
        return LoginInfo.isLogin();
    }
}
