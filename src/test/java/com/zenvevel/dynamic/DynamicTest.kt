/*
 * Covers the news module reached by routing to /dynamic/HomeActivity after a project-manager
 * login: the list, the detail with attachments, paging and file download. The news table is handed
 * to KeepTables, and tables.restore() runs after each test. forgetFileRoots clears FileProvider's
 * static root cache before each test. An attachment row shows the download icon until
 * DownloadFileActivity stores the file, then the read icon. A further click opens the stored file
 * through a content Uri.
 */
package com.zenvevel.dynamic

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.KeepTables
import com.zenvevel.msgcenter.logInAsProjectManager
import com.zenvevel.msgcenter.rows
import com.zenvevel.msgcenter.started
import com.zenvevel.msgcenter.text
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DynamicTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val tables = KeepTables("news")

    @After
    fun restore() = tables.restore()

    /** FileProvider caches each authority's roots statically, but every test has its own files dir. */
    @Before
    fun forgetFileRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
        isAccessible = true
        (get(null) as MutableMap<*, *>).clear()
    }

    /**
     * createdFromResId names the resource a drawable came from, so the icons compare as R.mipmap
     * ids.
     */
    private fun ImageView.shows(): Int = shadowOf(drawable).createdFromResId

    @Test
    fun aNewsItemShowsItsAttachmentWhichDownloadsOnceAndThenOpens() {
        logInAsProjectManager(app)
        NavigateUtil.navigation(app, "/dynamic/HomeActivity")
        val home = started(app)
        val list = home.view<RefreshRecyclerView>(R.id.listView)
        waitFor { list.rows().size == 2 }
        assertEquals(listOf("安全生产月活动启动", "滨江花园项目开工"), list.rows().map { it.text(R.id.tvName) })
        // The second row is the one whose detail is checked below.
        list.rows()[1].performClick()

        val detail = started(app)
        assertEquals("滨江花园项目开工", detail.view<TextView>(R.id.tvName).text)
        assertEquals("2024-03-01 10:00:00", detail.view<TextView>(R.id.tvTime).text)
        assertEquals("李项目", detail.view<TextView>(R.id.tvPublisher).text)
        assertEquals("来源：项目部", detail.view<TextView>(R.id.tvSource).text)
        val files = detail.view<RefreshRecyclerView>(R.id.fileList)
        val row = files.rows().single()
        assertEquals("开工通知.txt", row.text(R.id.tvFileName))
        assertEquals(R.mipmap.btn_filedownload, row.findViewById<ImageView>(R.id.ivFileDown).shows())
        row.performClick()

        val download = started(app)
        waitFor { download.view<TextView>(R.id.tvProgress).text == app.getString(R.string.download_done) }
        val url = TestServer.start().url() + "files/notice-20240301.txt"
        // getFilePathByUrl derives the local path from the URL. The stored text must equal what
        // the server holds for that file.
        assertEquals("滨江花园住宅工程于2024年3月1日正式开工，请各班组按计划进场。\n", File(FileUtil.getFilePathByUrl(app, url)!!).readText())
        // The same row switches to the read icon without the detail being reopened.
        assertEquals(R.mipmap.btn_fileread, files.rows().single().findViewById<ImageView>(R.id.ivFileDown).shows())

        files.rows().single().performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The Uri uses the fileprovider authority and a download root, followed by the file name
        // taken from the URL.
        assertEquals("content://com.zenvevel.hzxs.fileprovider/download/notice-20240301.txt", open.data.toString())
    }

    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        val store = TestServer.start().store()
        // Twenty inserted rows plus the two seeded ones make 22. The first page shows 20, so
        // loadMore must fetch the last 2.
        for (i in 1..20) store.insert("news", "news_id", JsonObject().apply {
            addProperty("project_id", 1)
            addProperty("news_title", "周报$i")
            addProperty("news_time", "2024-01-%02d 08:00:00".format(i))
        })
        logInAsProjectManager(app)
        NavigateUtil.navigation(app, "/dynamic/HomeActivity")
        val list = started(app).view<RefreshRecyclerView>(R.id.listView)
        waitFor { list.rows().size == 20 }
        list.loadMore()
        // Two seconds of main-looper time pass before the test polls for the second page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { list.rows().size == 22 }
        // 周报1 ends the list, so the second page keeps the server's order after the first.
        assertEquals("周报1", list.rows().last().text(R.id.tvName))
    }

    @Test
    fun aFileTheServerLacksShowsTheFailureAndLeavesNoFile() {
        // The URL names a file the server does not hold.
        val missing = FileE(url = TestServer.start().url() + "files/none.txt", org_name = "none.txt")
        val download = Robolectric.buildActivity(DownloadFileActivity::class.java,
            Intent(app, DownloadFileActivity::class.java).putExtra("fileInfo", missing)).setup().get()
        waitFor { download.view<TextView>(R.id.tvProgress).text == app.getString(R.string.download_fail) }
        // A failed download keeps no file for that URL and leaves the open button hidden.
        assertFalse(FileUtil.hasFile(app, missing.url))
        assertEquals(View.GONE, download.view<View>(R.id.btnOpen).visibility)
    }
}
