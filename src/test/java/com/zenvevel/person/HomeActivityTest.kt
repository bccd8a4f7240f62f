package com.zenvevel.person

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.loadMore
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.zenvevel.server.Store
import com.zenvevel.view
import com.zenvevel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest : PersonTest() {
    @Before
    fun logInFirst() = logIn()

    @Test
    fun theTreeShowsHeadCountsFoldsAndAnOrganisationWithoutPeopleToasts() {
        val home = openHome(3)
        home.tap("物资部")
        assertEquals(app.getString(R.string.person_no_person), toast())
        assertNotNull(home.find("钢筋班组【2人】"))

        fun arrow() = (home.find("城北学校项目部")!!.parent as View).findViewById<View>(R.id.icon)
        arrow().performClick()
        waitFor { home.find("钢筋班组【2人】") == null }
        arrow().performClick()
        waitFor { home.find("钢筋班组【2人】") != null }

        // a service company opens even without people
        home.tap("宏达劳务有限公司")
        val intent = home.started()
        assertEquals(PersonActivity::class.java.name, intent.component!!.className)
        assertEquals(13, (intent.getSerializableExtra("org") as Node).organ_id)
    }

    @Test
    fun aSearchPagesOnABlankOneToastsAndEmptyingTheBoxShowsTheTree() {
        val store = TestServer.start().store()
        for (i in 1..21) store.insert("accounts", "account_id", JsonObject().apply {
            addProperty("account", "137000000%02d".format(i))
            addProperty("account_name", "临时工%02d".format(i))
        })
        val home = openHome(0)
        home.click(R.id.btnSearch)
        assertEquals(app.getString(R.string.please_input_search_keyword), toast())

        val input = home.view<EditText>(R.id.tvSearchInput)
        val list = home.view<RefreshRecyclerView>(R.id.searchTipView)
        val found = list.recyclerView.adapter as AdapterSearch
        // a search that fits on one page does not stop the next one from paging
        input.setText("临时工21")
        home.click(R.id.btnSearch)
        waitFor { found.data.size == 1 }
        input.setText("临时工")
        home.click(R.id.btnSearch)
        waitFor { found.data.size == 20 }
        assertEquals(View.GONE, home.view<View>(R.id.listView).visibility)
        list.loadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { found.data.size == 21 }
        assertEquals("临时工21", found.data[20].account_name)

        input.setText("")
        assertEquals(View.VISIBLE, home.view<View>(R.id.listView).visibility)
        store.delete("accounts") { Store.str(it, "account_name").startsWith("临时工") }
    }
}
