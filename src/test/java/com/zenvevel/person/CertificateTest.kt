/*
 * Tests a person's certificates: what the details screen shows, adding a certificate with its
 * validation steps, and editing and deleting one. Each test logs in first, works on the details
 * screen of one person and the add screen it opens, and checks the result in the shared server's
 * "credentials" and "files" tables. Rows a test adds are deleted before it ends.
 */
package com.zenvevel.person

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonObject
import com.zenvevel.TestServer
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CertificateTest : PersonTest() {
    private val store = TestServer.start().store()

    @Before
    fun logInFirst() = logIn()

    /** Turns the year of the date dialog just opened, and confirms it. */
    private fun pickYear(year: Int) {
        // The date dialog is the latest dialog shown; its year picker and confirm button carry the
        // tags "year" and "confirm".
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewWithTag<NumberPicker>("year").value = year
        dialog.findViewWithTag<View>("confirm").performClick()
    }

    @Test
    fun theDetailsShowThePersonDialAndTheCertificates() {
        val detail = detailsOf("刘工程")
        assertEquals(listOf("刘工程", "工程部", "施工员", "华正建设集团有限公司", "13900000020", "在岗"),
            listOf(R.id.tvName, R.id.tvPart, R.id.tvDuty, R.id.tvCompany, R.id.tvAccount, R.id.tvStatus).map { detail.view<TextView>(it).text.toString() })
        detail.click(R.id.ivAccount)
        assertEquals("tel:13900000020", detail.started().data.toString())
        detail.sees("建筑施工特种作业操作资格证")
        // The certificate's row is the parent of its number text, and its picture list must hold
        // two pictures.
        assertEquals(2, (detail.find("ZJ20230001")!!.parent as View).findViewById<ViewGroup>(R.id.pictureList).childCount)
    }

    @Test
    fun aCertificateIsAddedOnlyWithEveryFieldTwoPicturesAndItsValidityAfterTheIssue() {
        val detail = detailsOf("刘工程")
        detail.click(R.id.btnAddCard)
        val add = detail.next<CertificateAddActivity>()
        // Saving an empty form is refused with the full-info toast.
        add.click(R.id.tvRight)
        assertEquals(app.getString(R.string.please_input_full_info), toast())
        add.view<EditText>(R.id.tvCardType).setText("安全员证")
        add.view<EditText>(R.id.tvCardLevel).setText("C证")
        add.view<EditText>(R.id.tvCardNumber).setText("AQ2024")
        // Picking the end date before any start date is refused with the second tip.
        add.click(R.id.tvCardTime)
        assertEquals(app.getString(R.string.person_add_card_time_tip2), toast())
        add.click(R.id.tvCardTimeStart)
        pickYear(2024)
        // An end year of 2023 before the 2024 start is refused; 2027 is accepted.
        add.click(R.id.tvCardTime)
        pickYear(2023)
        assertEquals(app.getString(R.string.person_add_card_time_tip), toast())
        add.click(R.id.tvCardTime)
        pickYear(2027)
        // With every field filled but no pictures, saving is refused with the picture toast.
        add.click(R.id.tvRight)
        assertEquals(app.getString(R.string.person_add_card_picture), toast())

        add.addPictures(add.view(R.id.picker), "front.png", "back.png")
        add.click(R.id.tvRight)
        until { add.isFinishing }
        val card = store.first("credentials", "credentials_num", "AQ2024")
        // The stored record belongs to worker 20, and its dates begin with the years picked.
        assertEquals(listOf("20", "2024", "2027"), listOf(Store.str(card, "worker_id"),
            Store.str(card, "credentials_date").take(4), Store.str(card, "credentials_valid_date").take(4)))
        // credentials_pic holds comma-separated names; each is looked up in "files" by file_name
        // and compared through its org_name.
        assertEquals(listOf("front.png", "back.png"), Store.str(card, "credentials_pic").split(",")
            .map { Store.str(store.first("files", "file_name", it), "org_name") })
        detail.sees("安全员证")
        store.delete("credentials", "credentials_num", "AQ2024")
    }

    @Test
    fun aCertificateIsEditedAndDeletedAfterTheConfirm() {
        store.insert("credentials", "credentials_id", JsonObject().apply {
            addProperty("worker_id", 21)
            addProperty("credentials_type", "消防证")
            addProperty("credentials_num", "XF001")
            addProperty("credentials_grade", "中级")
            addProperty("credentials_date", "2022-01-01")
            addProperty("credentials_valid_date", "2025-01-01")
            addProperty("credentials_pic", "20.png,21.png")
        })
        val detail = detailsOf("孙安全")
        // Looks the buttons up in the row of the certificate's type text on every call, so each
        // lookup uses the rows as they are after the list refreshes.
        fun button(id: Int) = (detail.find("消防证")!!.parent as View).findViewById<View>(id)
        detail.sees("消防证")
        button(R.id.btnManage).performClick()
        val edit = detail.next<CertificateAddActivity>()
        assertEquals("XF001", edit.view<EditText>(R.id.tvCardNumber).text.toString())
        edit.view<EditText>(R.id.tvCardNumber).setText("XF002")
        edit.click(R.id.tvRight)
        until { edit.isFinishing }
        // Changing the number keeps the existing picture list.
        assertEquals("20.png,21.png", Store.str(store.first("credentials", "credentials_num", "XF002"), "credentials_pic"))
        detail.sees("XF002")

        // Deleting asks for confirmation first; the row and the server record go only after the
        // ensure button.
        button(R.id.btnDel).performClick()
        detail.sees(app.getString(R.string.del_tip))
        detail.click(R.id.btnEnsure)
        until { detail.find("消防证") == null }
        assertNull(store.first("credentials", "credentials_num", "XF002"))
    }
}
