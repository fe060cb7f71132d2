/*
 * Drives the login screen against a local ApiServer serving the stubs/server/data folder, started
 * before and stopped after each test with its address published in the server.url system property.
 * The sign-in test swaps the static AppWidgetCenter.instance for one whose only placed widget
 * records every action it receives, so the login and logout broadcasts can be checked in order.
 * Replies that arrive on background threads are waited for through await, which other test classes
 * here reuse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.jalnezo.comm.widget.global.app.bean.LoginInfo;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.jni.RaccoonComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 leaves the choice of port to the server, so the address is read back through
        // url().
        server = new ApiServer(new File("stubs/server/data"), "127.0.0.1", 0);
        System.setProperty("server.url", server.url());
    }

    @After
    public void stopServer() {
        // Cleared first so nothing run later resolves the address of a stopped server.
        System.clearProperty("server.url");
        server.stop();
    }

    /** Idles the main thread until the condition holds (the calls run on io threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms, then runs what background threads posted to the main looper;
        // after at most 1000 rounds, about ten seconds, the final assertion fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void signsInThroughTheServerTellsTheWidgetsAndSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        RemoteViewsHost widget = new RemoteViewsHost(app, 1) {
            @Override
            public RemoteViewsBase buildRemoteViews(StyleContext style) {
                return null;
            }

            @Override
            public void onReceiveAction(String action, Bundle bundle) {
                heard.add(action);
            }
        };
        // Widget lookups go through this instance, so placed id 1 always resolves to the recording
        // host above, which draws nothing.
        AppWidgetCenter.instance = new AppWidgetCenter(app) {
            @Override
            public List<Integer> placedIds() {
                return List.of(1);
            }

            @Override
            public RemoteViewsHost createHost(int appWidgetId) {
                return widget;
            }
        };
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.phoneEt.setText("13800001234");
        activity.binding.sendCodeBtn.performClick();
        // The toast confirming the code was sent shows that the server's reply has arrived.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        activity.binding.codeEt.setText("2468");
        activity.binding.loginBtn.performClick();
        await(() -> heard.contains(AppWidgetCenter.ACTION_LOGIN));
        assertTrue(RaccoonComm.isLogin());
        assertEquals("13800001234", LoginInfo.get().getUserPhone());
        assertFalse(VipChecker.isVip(app));
        assertTrue(activity.isFinishing());

        // The first screen finished after signing in, so logout uses a new one; a single idle is
        // expected to be enough for it to complete.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.binding.logoutBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginInfo.get());
        assertEquals(List.of(AppWidgetCenter.ACTION_LOGIN, AppWidgetCenter.ACTION_LOGOUT), heard);
    }

    @Test
    public void emptyPhoneOrCodeIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the phone is reported first; once it is filled the missing code
        // is reported instead, and neither attempt signs in.
        activity.binding.loginBtn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        activity.binding.phoneEt.setText("13800001234");
        activity.binding.loginBtn.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginInfo.isLogin());
    }
}
