/*
 * Stand-in for the sign-in client's account model (not served): the member id, token and guest flag the
 * game-center backend issues on login.
 */
package com.jifen.open.biz.account;

public class UserModel {
    private final String memberId;
    private final String token;
    private final boolean guestMode;

    public UserModel(String memberId, String token, boolean guestMode) {
        this.memberId = memberId;
        this.token = token;
        this.guestMode = guestMode;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public boolean isGuestMode() {
        return guestMode;
    }
}
