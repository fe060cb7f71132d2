/*
 * Tests login persistence and VIP expiry. LoginInfo.cache writes the login into the logininfo
 * table of widget.db, keeping a single row, and get reads that row back. VipChecker compares the
 * cached expiry time with its now().
 */
package com.jalnezo.comm.widget.global.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VipChecker;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {

    private static LoginResp resp(String phone, long vipExpiry) {
        // Builds a LoginResp with code 200, token t, the given phone and a numeric vipExpiryDate,
        // parsed by Gson.
        return new Gson().fromJson("{\"code\":200,\"data\":{\"token\":\"t\",\"userPhone\":\"" + phone
                + "\",\"vipExpiryDate\":" + vipExpiry + "}}", LoginResp.class);
    }

    @Test
    public void cacheKeepsOneRowAndGetIsNullWithoutOne() {
        // With no cached login, get returns null and isLogin is false.
        assertNull(LoginInfo.get());
        assertFalse(LoginInfo.isLogin());
        LoginInfo.cache(resp("111", 0));
        LoginInfo.cache(resp("222", 0));
        Application app = RuntimeEnvironment.getApplication();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("widget.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            // Two caches leave one row, and the second login replaces the first.
            assertEquals(1, DatabaseUtils.queryNumEntries(db, "logininfo"));
        }
        assertEquals("222", LoginInfo.get().getUserPhone());
        assertEquals("t", LoginInfo.get().getToken());
    }

    @Test
    public void vipExpiryParsesTheStoredTextAndIsVipOnlyBeforeIt() {
        LoginInfo info = new LoginInfo();
        info.setVipExpiryDate("123");
        assertEquals(123, info.getVipExpiry());
        info.setVipExpiryDate("2030-01-01");
        // Numeric text parses as a number, while non-numeric text such as a calendar date gives 0.
        assertEquals(0, info.getVipExpiry());

        Application app = RuntimeEnvironment.getApplication();
        // An expiry one second in the past is not VIP, while one minute ahead is.
        LoginInfo.cache(resp("333", VipChecker.now() - 1000));
        assertFalse(VipChecker.isVip(app));
        LoginInfo.cache(resp("333", VipChecker.now() + 60_000));
        assertTrue(VipChecker.isVip(app));
    }
}
