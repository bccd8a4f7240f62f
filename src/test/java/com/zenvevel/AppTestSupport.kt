package com.zenvevel

import android.app.Activity
import android.os.Looper
import android.view.View
import com.zenvevel.server.Server
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server, started once in this process; the app is pointed at it before the
 * Application starts (call from @BeforeClass).
 */
object TestServer {
    private var server: Server? = null

    fun start(): Server = server ?: Server.start(0).also {
        server = it
        System.setProperty("hzxs.base_url", it.url())
    }
}

/** Runs the main looper until condition holds, letting server calls answer meanwhile. */
fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A view of the activity's window, layers included. */
fun <V : View> Activity.view(id: Int): V = window.decorView.findViewById(id)
