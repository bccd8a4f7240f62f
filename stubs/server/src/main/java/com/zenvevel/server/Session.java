package com.zenvevel.server;

/** A logged-in caller: the token the app sends in the {@code UserId} header and its account. */
public final class Session {
    public final String token;
    public final int accountId;

    Session(String token, int accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    /** The session itself, or code 401 "请重新登录" when there is none. */
    public static Session require(Session session) throws ApiException {
        if (session == null) throw new ApiException(ApiException.NOT_LOGGED_IN, "请重新登录");
        return session;
    }
}
