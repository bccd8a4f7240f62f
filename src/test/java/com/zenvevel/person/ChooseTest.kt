/*
 * Tests picker screens that return a result: the organisation chosen for a new project, and people
 * chosen one at a time or several at once. Each test starts a picker with the intent its caller
 * launched for result, drives it, then hands the picker's result code and intent back to the
 * caller through receiveResult, as the framework would. host is a bare Activity that only launches
 * pickers through routes.
 */
package com.zenvevel.person

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.hzxs.mvp.ui.activity.AddProjectActivity
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.activity.PersonChooseActivity
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChooseTest : PersonTest() {
    private lateinit var host: Activity

    @Before
    fun logInFirst() {
        logIn()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun aNewProjectTakesTheOrganisationChosenInTheTree() {
        val add = start<AddProjectActivity>(AddProjectActivity.newsIntent(host, 30.2, 120.2, null, "add"))
        add.click(R.id.ivOrgan)
        val pick = shadowOf(add).nextStartedActivityForResult
        // The organisation tree is opened for request 21004.
        assertEquals(21004, pick.requestCode)
        val choose = start<OrgChooseActivity>(pick.intent)
        choose.click(R.id.tvRight)
        // Confirming with nothing chosen toasts and leaves the picker open.
        assertEquals(app.getString(R.string.please_select_one), toast())
        choose.tap("滨江花园项目部")
        choose.click(R.id.tvRight)
        assertTrue(choose.isFinishing)
        shadowOf(add).receiveResult(pick.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        assertEquals("滨江花园项目部", add.view<TextView>(R.id.tvOrgan).text.toString())
    }

    /** HiddenDangerAdd2's person in charge of the rectification (request 2001, no extras). */
    @Test
    fun onePersonIsChosenInAnOrganisationsList() {
        // Routed with request 2001 and no extras, so the picker hides its confirm button.
        NavigateUtil.newIntent("/personnel/PersonChoose").navigation(host, 2001)
        val choose = start<PersonChooseActivity>(shadowOf(host).nextStartedActivityForResult.intent)
        assertEquals(View.GONE, choose.view<View>(R.id.tvRight).visibility)
        // Tapping a team opens its member list for result; the label gives the team's size.
        choose.tap("钢筋班组【2人】")
        val list = shadowOf(choose).nextStartedActivityForResult
        val people = start<PersonActivity>(list.intent)
        // Here one tap on a person finishes the list, and once its result arrives the picker
        // finishes with RESULT_OK and that person.
        people.tap("吴钢筋")
        assertTrue(people.isFinishing)
        shadowOf(choose).receiveResult(list.intent, shadowOf(people).resultCode, shadowOf(people).resultIntent)
        assertTrue(choose.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        assertEquals(23, shadowOf(choose).resultIntent.getParcelableExtra<PersonE>("data")!!.account_id)
    }

    /** HiddenDangerAdd2's checkers (type 2, request 2002): several people, by organisation. */
    @Test
    fun severalPeopleAreChosenInListsAndBySearch() {
        // The "type" extra of 2 lets several people be chosen before confirming.
        NavigateUtil.newIntent("/personnel/PersonChoose").putExtra("type", 2)?.navigation(host, 2002)
        val choose = start<PersonChooseActivity>(shadowOf(host).nextStartedActivityForResult.intent)
        choose.tap("钢筋班组【2人】")
        val list = shadowOf(choose).nextStartedActivityForResult
        val people = start<PersonActivity>(list.intent)
        people.tap("吴钢筋")
        people.tap("郑钢筋")
        // The second tap on the same person clears the choice, so one of the two stays chosen and
        // the team label then reads 1 of 2.
        people.tap("郑钢筋")
        people.click(R.id.tvRight)
        shadowOf(choose).receiveResult(list.intent, shadowOf(people).resultCode, shadowOf(people).resultIntent)
        choose.tap("钢筋班组【1人/2人】")

        // A search adds a person from another list to the same choice.
        choose.view<EditText>(R.id.tvSearchInput).setText("孙安全")
        choose.click(R.id.btnSearch)
        choose.tap("孙安全")
        choose.click(R.id.tvRight)
        @Suppress("UNCHECKED_CAST")
        val chosen = shadowOf(choose).resultIntent.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>
        // The result groups the chosen people under integer keys, 12 and 11 here, each with its
        // list of names.
        assertEquals(mapOf(12 to listOf("吴钢筋"), 11 to listOf("孙安全")), chosen.mapValues { e -> e.value.map { it.account_name } })
    }
}
