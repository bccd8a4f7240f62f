package com.zenvevel.person

import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.attendance.still
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PersonActivityTest : PersonTest() {
    private val store = TestServer.start().store()

    @Before
    fun logInFirst() = logIn()

    @Test
    fun anOrganisationsPeopleOpenAndOneIsDeletedAfterTheConfirm() {
        store.insert("accounts", "account_id", JsonObject().apply {
            addProperty("account", "13700000100")
            addProperty("account_name", "待离职")
            addProperty("organ_id_union", 11)
        })
        val home = openHome(2)
        home.tap("安全部【2人】")
        val people = start<PersonActivity>(home.started())
        people.tap("孙安全")
        assertEquals(21, people.started().getParcelableExtra<PersonE>("data")!!.account_id)

        (people.find("待离职")!!.parent.parent as View).findViewById<View>(R.id.btnDel).performClick()
        people.sees(app.getString(R.string.del_tip))
        people.click(R.id.btnEnsure)
        until { people.find("待离职") == null }
        assertNull(store.first("accounts", "account_name", "待离职"))
        home.sees("安全部【1人】")
    }

    @Test
    fun aPersonIsAddedWithCompanyRoleAndPicture() {
        val home = openHome(2)
        home.tap("工程部【2人】")
        val people = start<PersonActivity>(home.started())
        people.view<RefreshRecyclerView>(R.id.listView).still()
        people.click(R.id.tvRight)
        val add = people.next<PersonAddActivity>()
        // As for a user, the form is filled once its roles and companies have loaded.
        until { ReflectionHelpers.getField<Int>(add, "showLoadingCount") == 0 }
        add.view<EditText>(R.id.tvName).setText("新员工")
        add.view<EditText>(R.id.tvAccount).setText("13700000200")
        add.view<EditText>(R.id.tvDuty).setText("测量员")
        add.click(R.id.tvCompany)
        add.tap("精诚劳务有限公司")
        add.click(R.id.btnDetermine)
        add.tap("项目经理")
        add.addPictures(add.view(R.id.picker), "new.png")
        add.click(R.id.tvRight)
        until { add.isFinishing }

        val row = store.first("accounts", "account", "13700000200")
        assertEquals(listOf("新员工", "测量员", "10", "14", "精诚劳务有限公司"),
            listOf("account_name", "account_type", "organ_id_union", "service_company_id_union", "account_company").map { Store.str(row, it) })
        assertEquals("new.png", Store.str(store.first("files", "file_name", Store.str(row, "account_pic")), "org_name"))
        val id = Store.integer(row, "account_id")
        assertEquals(2, Store.integer(store.first("account_organs", "account_id", id), "role_id"))
        people.sees("新员工")
        store.delete("accounts", "account_id", id)
        store.delete("account_organs", "account_id", id)
    }

    @Test
    fun aPersonWithoutANumberShowsNoDialIcon() {
        val row = store.first("accounts", "account_id", 22)
        val account = row.remove("account")
        try {
            assertEquals(View.GONE, detailsOf("周质检").view<View>(R.id.ivAccount).visibility)
        } finally {
            row.add("account", account)
        }
    }

    @Test
    fun aPersonEditedFromTheDetailsShowsTheNewDuty() {
        val detail = detailsOf("周质检")
        assertEquals(app.getString(R.string.person_non_duty), detail.view<TextView>(R.id.tvStatus).text.toString())
        detail.click(R.id.btnEdit)
        val edit = detail.next<PersonAddActivity>()
        assertEquals("13900000022", edit.view<EditText>(R.id.tvAccount).text.toString())
        edit.view<EditText>(R.id.tvDuty).setText("质量员")
        edit.click(R.id.tvRight)
        until { edit.isFinishing }
        assertEquals("质量员", Store.str(store.first("accounts", "account_id", 22), "account_type"))
        until { detail.view<TextView>(R.id.tvDuty).text.toString() == "质量员" }
        store.update("accounts", "account_id", 22, JsonObject().apply { addProperty("account_type", "质检员") })
    }
}
