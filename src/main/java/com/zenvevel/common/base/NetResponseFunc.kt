package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Unwraps the envelope; a server error becomes an error of the stream with the server's message.
 * Calls that answer no data give an empty object, since a stream cannot carry null.
 */
class NetResponseFunc<T> : Function<NetResponse<T>, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(response: NetResponse<T>): T {
        if (response.code != 0) throw RuntimeException(response.msg ?: "error ${response.code}")
        return response.data ?: Any() as T
    }
}

/** The rows of a page. */
class NetListExtFunc<T> : Function<NetListExt<T>, List<T>> {
    override fun apply(page: NetListExt<T>): List<T> = page.result
}

/** The first row of a page; an empty page is an error of the stream. */
class NetAnyFunc<T> : Function<NetListExt<T>, T> {
    override fun apply(page: NetListExt<T>): T = page.result.first()
}
