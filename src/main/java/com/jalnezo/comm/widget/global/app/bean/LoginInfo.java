/*
 * Stores the logged-in user's session as a LitePal table row and reads it back through static
 * helpers. cache replaces any existing rows with one built from a login response, clear deletes
 * them, and get and isLogin both read the first row, so logging in means cache has left a row in
 * place. The token and VIP expiry columns carry LitePal's AES @Encrypt annotation, and the expiry
 * is kept as a string that getVipExpiry parses into a long.
 */
package com.jalnezo.comm.widget.global.app.bean;

import org.litepal.LitePal;
import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

import unnamed.VipChecker;

@Deprecated
public class LoginInfo extends LitePalSupport {

    private long id;
    @Encrypt(algorithm = "AES")
    private String token;
    private String userPhone;
    private String userId;
    private String userNick;
    @Encrypt(algorithm = "AES")
    private String vipExpiryDate;
    private long createTime;
    private String wxUserNick;
    private String wxHeadImgUrl;
    /**
     * Starts from VipChecker.now(), but cache overwrites it with System.currentTimeMillis() before
     * saving.
     */
    private long updateTime = VipChecker.now();

    public static void cache(LoginResp loginResp) {
        // Deleting every row first means cache leaves exactly the one row it saves, so findFirst
        // in get and isLogin reads this login.
        LitePal.deleteAll(LoginInfo.class);
        // String concatenation turns the value into text; a null becomes the string "null", which
        // getVipExpiry later fails to parse and so reports as 0.
        String vipExpiryDate = loginResp.getData().getVipExpiryDate() + "";
        LoginResp.DataBean data = loginResp.getData();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setToken(data.getToken());
        loginInfo.setUserPhone(data.getUserPhone());
        loginInfo.setUserId(data.getUserId());
        loginInfo.setUserNick(data.getUserNick());
        loginInfo.setVipExpiryDate(vipExpiryDate);
        loginInfo.setCreateTime(data.getCreateTime());
        loginInfo.setWxUserNick(data.getWxUserNick());
        loginInfo.setWxHeadImgUrl(data.getWxHeadImgUrl());
        loginInfo.setUpdateTime(System.currentTimeMillis());
        loginInfo.save();
    }



    public static void clear() {
        LitePal.deleteAll(LoginInfo.class);
    }

    public static LoginInfo get() {
        // Returns null when no row exists, for example after clear or before any cache call.
        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        return loginInfo;
    }

    public static boolean isLogin() {
        LoginInfo first = LitePal.findFirst(LoginInfo.class);
        return first != null;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * Parses the stored expiry string into a long. Any parse failure, including a null or "null"
     * value, prints the stack trace and returns 0 rather than throwing.
     */
    public long getVipExpiry() {
        long vipExpiryLong = 0;
        try {
            vipExpiryLong = Long.parseLong(getVipExpiryDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vipExpiryLong;
    }

    public String getVipExpiryDate() {
        return vipExpiryDate;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getWxUserNick() {
        return wxUserNick;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVipExpiryDate(String vipExpiryDate) {
        this.vipExpiryDate = vipExpiryDate;
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl) {
        this.wxHeadImgUrl = wxHeadImgUrl;
    }

    public void setWxUserNick(String wxUserNick) {
        this.wxUserNick = wxUserNick;
    }
}
