/*
 * Stand-in for RaccoonComm, the app's native library (com.jalnezo.jni), which cannot be had: it
 * answers from the login stored in LoginInfo.
 */
package com.jalnezo.jni;

import com.jalnezo.comm.widget.global.app.bean.LoginInfo;

public class RaccoonComm {

    public static boolean isLogin() {
        return LoginInfo.isLogin();
    }
}
