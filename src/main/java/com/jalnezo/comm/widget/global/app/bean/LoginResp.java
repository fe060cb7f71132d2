/*
 * Holds a parsed sign-in answer: BaseResp's status plus a DataBean with the token, the account's
 * ids and names, and the longs vipExpiryDate and createTime. Only getters exist, so the parser is
 * the one writer.
 */
package com.jalnezo.comm.widget.global.app.bean;

/** The signed-in account, as sign-in and user info answer it. */
public class LoginResp extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The token is kept separate from userId; both stay null unless parsed.
         */
        private String token;
        private String userPhone;
        private String userId;
        private String userNick;
        /**
         * A long, so it reads 0 rather than null when nothing fills it; the same holds for
         * createTime.
         */
        private long vipExpiryDate;
        private long createTime;
        /**
         * Held apart from userNick, so an account can have both names.
         */
        private String wxUserNick;
        private String wxHeadImgUrl;

        public String getToken() {
            return token;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNick() {
            return userNick;
        }

        public long getVipExpiryDate() {
            return vipExpiryDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getWxUserNick() {
            return wxUserNick;
        }

        public String getWxHeadImgUrl() {
            return wxHeadImgUrl;
        }
    }
}
