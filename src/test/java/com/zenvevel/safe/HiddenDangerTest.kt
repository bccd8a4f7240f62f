package com.zenvevel.safe

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zenvevel.attendance.app
import com.zenvevel.attendance.layer
import com.zenvevel.attendance.open
import com.zenvevel.attendance.rows
import com.zenvevel.attendance.settle
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.mvp.ui.activity.WaterCamera2Activity
import com.zenvevel.common.widget.multiview1.PhotoPicker1
import com.zenvevel.hzxs.toast
import com.zenvevel.person.click
import com.zenvevel.person.start
import com.zenvevel.person.tap
import com.zenvevel.person.touch
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.safe.mvp.ui.activity.HiddenDangerAdd2Activity
import com.zenvevel.safe.mvp.ui.activity.HiddenDangerAddActivity
import com.zenvevel.server.Store
import com.zenvevel.view
import com.zenvevel.waitFor
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class HiddenDangerTest : SafeTest() {
    private val today = TimeUtil.getToday("yyyy-MM-dd")

    private fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> view<EditText>(id).setText(text) }

    private fun Activity.texts(vararg ids: Int) = ids.map { text(it) }

    /** Taps the view and answers the chooser it starts (its request code checked) with data. */
    private fun Activity.answer(id: Int, requestCode: Int, data: Any): Intent {
        view<View>(id).performClick()
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(requestCode, pick.requestCode)
        val result = if (data is PersonE) Intent().putExtra("data", data) else Intent().putExtra("data", data as Serializable)
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, result)
        return pick.intent
    }

    /** Takes a photo for the picker with the watermark camera; the photo's path. */
    private fun Activity.takeWatermarkedPhoto(picker: ViewGroup): String {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        waitFor { picker.width > 0 }
        picker.touch(picker.getChildAt(picker.childCount - 1).left + 10f)
        settle { layer().findViewById<View>(R.id.btnPrinter) != null }
        layer().findViewById<View>(R.id.btnPrinter).performClick()
        val camera = shadowOf(this).nextStartedActivityForResult
        assertEquals(WaterCamera2Activity::class.java.name to 1013, camera.intent.component!!.className to camera.requestCode)
        val water = open(WaterCamera2Activity::class.java, camera.intent)
        val shot = shadowOf(water).nextStartedActivityForResult
        shadowOf(water).receiveResult(shot.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)))
        assertTrue(water.isFinishing)
        val path = shadowOf(water).resultIntent.getStringExtra("filepath")!!
        // the photo, with the time written on it (the host draws no text: only the picture is checked)
        val photo = BitmapFactory.decodeFile(path)
        assertEquals(320 to 240, photo.width to photo.height)
        shadowOf(this).receiveResult(camera.intent, shadowOf(water).resultCode, shadowOf(water).resultIntent)
        return path
    }

    @Test
    fun aNewReportKeepsItsDraftAndIsSentWithItsPeopleAndProblems() {
        logInAtProject()
        val intent = Intent(app, HiddenDangerAdd2Activity::class.java)
        val first = Robolectric.buildActivity(HiddenDangerAdd2Activity::class.java, intent).setup()
        first.get().type(R.id.etProName to "滨江花园住宅工程", R.id.etWorkTeam to "木工班")
        first.pause().stop().destroy()

        val adding = Robolectric.buildActivity(HiddenDangerAdd2Activity::class.java, intent).setup()
        val add = adding.get()
        assertEquals(listOf("新增隐患", "滨江花园住宅工程", "木工班", today), add.texts(R.id.toolbar_title, R.id.etProName, R.id.etWorkTeam, R.id.tvCheckDate))
        val checkers = add.view<View>(R.id.listViewChecker)
        settle { checkers.rows(R.id.tvFlexName) == listOf("李项目") }
        add.view<View>(R.id.tvRight).performClick()
        assertEquals("请选择检查部位", toast())

        add.view<View>(R.id.tvCheckPart).performClick()
        add.choose("安全部")
        add.type(R.id.etCheckDepartment to "安全部", R.id.etCheckForm to "日常检查", R.id.etCheckContent to "模板检查", R.id.etZgRequire to "三日内整改")
        val who = add.answer(R.id.ivCheckPerson, 2002, hashMapOf(2 to arrayListOf(PersonE(2, "李项目"), PersonE(21, "孙安全")), 11 to arrayListOf(PersonE(21, "孙安全"))))
        assertEquals(2, who.getIntExtra("type", 0))
        settle { checkers.rows(R.id.tvFlexName) == listOf("李项目", "孙安全") }
        add.answer(R.id.tvZgzrr, 2001, PersonE(40, "王小明"))

        val problem = add.view<ViewGroup>(R.id.listQuestion).getChildAt(0)
        problem.findViewById<EditText>(R.id.etCheckContent).apply { requestFocus(); setText("立杆间距过大") }
        val photo = add.takeWatermarkedPhoto(problem.findViewById(R.id.pictureList))
        settle { problem.findViewById<PhotoPicker1>(R.id.pictureList).getData2() == listOf(photo) }

        add.view<View>(R.id.tvRight).performClick()
        settle { add.isFinishing }
        // the sent report leaves no draft for the next one
        adding.pause().stop().destroy()
        assertNull(DataHelper.getDeviceData<Any>(app, "DangerInfo"))
        val saved = store.first("safe_troubles", "trouble_content", "模板检查")
        val id = Store.integer(saved, "trouble_id")
        try {
            assertEquals(listOf("滨江花园住宅工程", "11", "2,21", "李项目,孙安全", "40", "YH%04d".format(id)),
                listOf("trouble_name", "organ_id_union", "trouble_check_account_ids", "trouble_check_accounts",
                    "trouble_rectify_duty_account_id_union", "trouble_number").map { Store.str(saved, it) })
            val row = store.first("trouble_problems", "trouble_id_union", id)
            assertEquals("立杆间距过大", Store.str(row, "trouble_problem"))
            val file = store.first("files", "file_name", Store.str(row, "trouble_problem_files"))
            assertEquals(photo.substringAfterLast('/'), Store.str(file, "org_name"))
        } finally {
            store.delete("safe_troubles", "trouble_id", id)
            store.delete("trouble_problems", "trouble_id_union", id)
        }
    }

    @Test
    fun aReportIsOpenedWithItsProblemsAndAnsweredWithItsRectification() {
        logInAtProject()
        val detail = open(HiddenDangerAdd2Activity::class.java, Intent(app, HiddenDangerAdd2Activity::class.java).putExtra("id", 2))
        settle { detail.text(R.id.etProName) == "滨江花园住宅工程" && detail.view<View>(R.id.listQuestion).rows(R.id.etCheckContent).size == 2 }
        assertEquals(listOf("隐患详情", "木工班", "2024-03-06", "工程部", "安全部", "专项检查", "模板支撑检查", "立即整改", "王小明", today),
            detail.texts(R.id.toolbar_title, R.id.etWorkTeam, R.id.tvCheckDate, R.id.tvCheckPart, R.id.etCheckDepartment,
                R.id.etCheckForm, R.id.etCheckContent, R.id.etZgRequire, R.id.tvZgzrr, R.id.tvReplyDate))
        assertEquals(listOf("李项目", "孙安全"), detail.view<View>(R.id.listViewChecker).rows(R.id.tvFlexName))
        assertEquals(listOf("立杆间距过大", "扫地杆缺失"), detail.view<View>(R.id.listQuestion).rows(R.id.etCheckContent))
        assertEquals(View.VISIBLE, detail.view<View>(R.id.replyView).visibility)

        detail.type(R.id.tvCheckItem to "模板支撑", R.id.tvRectificationRemark to "已加密立杆")
        detail.view<View>(R.id.tvRight).performClick()
        settle { detail.isFinishing }
        val reply = store.first("trouble_rectifies", "trouble_id_union", 2)
        try {
            assertEquals(listOf("模板支撑", "已加密立杆", today), listOf("trouble_rectify_item", "trouble_rectify_desc", "trouble_rectify_date").map { Store.str(reply, it) })
            val danger = store.first("safe_troubles", "trouble_id", 2)
            assertEquals(listOf("2,21", "李项目,孙安全"), listOf("trouble_check_account_ids", "trouble_check_accounts").map { Store.str(danger, it) })
            assertEquals(listOf("capture_1.png", ""), store.find("trouble_problems", "trouble_id_union", 2).map { Store.str(it, "trouble_problem_files") })
        } finally {
            store.delete("trouble_rectifies", "trouble_id_union", 2)
        }
    }

    @Test
    fun theOlderFormAddsADangerAndAnswersOne() {
        logInAtProject()
        val add = open(HiddenDangerAddActivity::class.java, Intent(app, HiddenDangerAddActivity::class.java))
        assertEquals(listOf("新增隐患", "李项目", today), add.texts(R.id.toolbar_title, R.id.tvCheckMan, R.id.tvDate))
        add.view<View>(R.id.tvRight).performClick()
        assertEquals(app.getString(R.string.please_input_full_info), toast())
        add.view<View>(R.id.tvSection).performClick()
        add.choose("一号工区")
        add.type(R.id.tvCompanyName to "精诚劳务有限公司", R.id.tvNum to "YH-2024-009", R.id.tvContent to "临边防护缺失",
            R.id.tvSuggest to "护栏高度不足", R.id.tvRequire to "当日整改")
        assertEquals(16, add.answer(R.id.tvSjdwfzr, 2003, PersonE(40, "王小明")).getIntExtra("organNode", 0))
        add.answer(R.id.tvZgzrr, 2001, PersonE(20, "刘工程"))
        add.view<View>(R.id.tvCheckCompany).performClick()
        val company = shadowOf(add).nextStartedActivityForResult
        val choose = start<OrgChooseActivity>(company.intent)
        choose.tap("木工班组")
        choose.click(R.id.tvRight)
        shadowOf(add).receiveResult(company.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        add.view<View>(R.id.tvRight).performClick()
        settle { add.isFinishing }
        val saved = store.first("safe_troubles", "trouble_number", "YH-2024-009")
        store.delete("safe_troubles", "trouble_number", "YH-2024-009")
        assertEquals(listOf("16", "木工班组", "17", "40", "20", "2"), listOf("organ_id_union", "trouble_check_organ", "trouble_check_organ_id_union",
            "trouble_duty_account_id_union", "trouble_rectify_duty_account_id_union", "trouble_check_account_id_union").map { Store.str(saved, it) })

        val detail = open(HiddenDangerAddActivity::class.java, Intent(app, HiddenDangerAddActivity::class.java).putExtra("id", 1))
        settle { detail.text(R.id.tvNum) == "YH-2024-001" }
        assertEquals(listOf("隐患详情", "安全部", "孙安全", "王小明", "刘工程", "公司安全处", "连墙件", "已补设连墙件"), detail.texts(R.id.toolbar_title,
            R.id.tvSection, R.id.tvCheckMan, R.id.tvSjdwfzr, R.id.tvZgzrr, R.id.tvCheckCompany, R.id.tvCheckItem, R.id.tvRectificationRemark))
        settle { detail.view<PhotoPicker1>(R.id.photoPicker1).getData2().size == 1 }
        detail.type(R.id.tvRectificationRemark to "已补设并验收")
        detail.view<View>(R.id.tvRight).performClick()
        settle { detail.isFinishing }
        val reply = store.first("trouble_rectifies", "trouble_rectify_id", 1)
        assertEquals(listOf("已补设并验收", "capture_1.png"), listOf("trouble_rectify_desc", "trouble_rectify_files").map { Store.str(reply, it) })
        reply.addProperty("trouble_rectify_desc", "已补设连墙件")
    }
}
