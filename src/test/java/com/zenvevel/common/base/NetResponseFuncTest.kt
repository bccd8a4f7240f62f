/*
 * Checks the envelope rules: NetResponseFunc turns a code-1 response into a stream error carrying
 * the server's message and unwraps a code-0 payload. NetAnyFunc then yields the first row of a
 * NetListExt page, and NetListExtFunc yields its whole list.
 */
package com.zenvevel.common.base

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** The envelope rules every server call rests on. */
class NetResponseFuncTest {

    @Test
    fun aServerErrorBecomesTheStreamsErrorWithTheServersMessage() {
        Observable.just(NetResponse<Any>(1, "账号或密码错误", null)).map(NetResponseFunc())
            .test().assertErrorMessage("账号或密码错误")
    }

    @Test
    fun successUnwrapsThePageAndItsFirstRow() {
        val page = NetListExt(listOf("a", "b"), 2, 1)
        Observable.just(NetResponse(0, "", page)).map(NetResponseFunc()).map(NetAnyFunc())
            .test().assertValue("a")
        assertEquals(listOf("a", "b"), NetListExtFunc<String>().apply(page))
    }

    @Test
    fun anEmptyPageHasNoFirstRow() {
        // An empty list makes NetAnyFunc fail instead of emitting a value, so callers reading a
        // first row must handle the error.
        Observable.just(NetListExt<String>(listOf(), 0, 0)).map(NetAnyFunc())
            .test().assertError(NoSuchElementException::class.java)
    }
}
