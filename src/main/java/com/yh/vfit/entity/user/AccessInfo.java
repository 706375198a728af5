/*
 * Holds a login token, the user id it belongs to and an expiry time; only the token and user id
 * have getters.
 */
package com.yh.vfit.entity.user;

public class AccessInfo {
    private String token;
    private long userId;
    private long expireTime;

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }
}
