package com.zenvevel.server;

import com.google.gson.JsonObject;

/**
 * One server operation (the {@code op} of {@code POST /HZXS?op=NAME}).
 * Returns the envelope's {@code data} (a JsonElement, or any object Gson can write, or null);
 * a {@link Server.Raw} is written as is, without the envelope.
 * Throws {@link ApiException} to answer an error envelope.
 */
public interface Op {
    /**
     * @param body    the request's JSON body ({} when empty)
     * @param session the caller's session from the {@code UserId} header; null when the header is
     *                absent or names no live session (use {@link Session#require(Session)})
     */
    Object handle(JsonObject body, Session session) throws ApiException;
}
