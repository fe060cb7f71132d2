/*
 * Holds the account message type. AccountInfo carries only the phone number, set once in the
 * constructor.
 */
package com.jalnezo.proto;

/** The app's account messages. */
public final class PbData {

    /** The signed-in account. */
    public static final class AccountInfo {
        public final String phone;

        public AccountInfo(String phone) {
            this.phone = phone;
        }
    }
}
