/*
 * Runs a screen that either creates a hidden-danger record or shows an existing one together with
 * its rectification reply. initData picks the mode from the "id" extra. In add mode it prefills
 * fields from stored values. In detail mode it checks update permission, binds one of two photo
 * pickers and then asks the presenter for the record, which comes back through updateDetail.
 * Picker screens return their choices through onActivityResult by request code, and the chosen
 * work area scopes those pickers. Submissions go to the presenter, whose success callback
 * sendDataSuc posts a list-refresh event and closes the screen.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHiddenDangerAddComponent
import com.zenvevel.safe.di.module.HiddenDangerAddModule
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.mvp.contract.HiddenDangerAddContract
import com.zenvevel.safe.mvp.presenter.HiddenDangerAddPresenter
import com.zenvevel.safe.request.RAddDanger
import com.zenvevel.safe.request.RAddDangerReply
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_hidden_danger_add.*

import org.simple.eventbus.EventBus

class HiddenDangerAddActivity : IBaseActivity<HiddenDangerAddPresenter>(), HiddenDangerAddContract.View {
    /**
     * Builds the Dagger component with this activity as the contract view and injects it, which is
     * how mPresenter becomes available.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHiddenDangerAddComponent.builder()
                .appComponent(appComponent)
                .hiddenDangerAddModule(HiddenDangerAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_hidden_danger_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        // dangerId keeps its default of 0 when the extra is absent, so a missing "id" means add
        // mode.
        dangerId = intent.getIntExtra("id", dangerId)
        // The stored project's organ_id_union becomes organNode, the root passed to queryOrgan
        // when work areas are loaded; without a stored project it stays 0.
        val pe = DataHelper.getDeviceData(baseContext, "ProjectEach") as ProjectEntity?
        pe?.let {
            organNode = it.organ_id_union
        }
        if (dangerId == 0) {
            setTitle(R.string.safe_danger_add)
            // A new record starts with the organization ids kept from stored settings.
            checkOrganId = DataHelper.getIntergerSF(baseContext, "SafeCheckOrganId")
            organId = DataHelper.getIntergerSF(baseContext, "SafeOrganId")

            // The logged-in user's name and account id become the default inspector.
            tvCheckMan.text = DataHelper.getStringSF(baseContext, "userName")
            jcrId = DataHelper.getIntergerSF(baseContext, "accountId")
            // Both dates default to today in the same yyyy-MM-dd shape that showDatePickerDialog
            // writes.
            tvDate.text = TimeUtil.getToday("yyyy-MM-dd")
            tvLimitDate.text = TimeUtil.getToday("yyyy-MM-dd")
        } else {
            setTitle(R.string.safe_danger_detail)
            rectificationHeader.visibility = View.VISIBLE
            // With update permission the reply card and its picker become editable
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.SafeTrouble, PermissionOperateUtil.Action.UPDATE,
                    at = false
            ) {
                // The permission result decides which picker photoPicker refers to: with
                // permission it binds photoPicker1 and shows the submit button, and without it it
                // binds photoPicker2 and hides the submit button.
                if (it) {
                    findViewById<View>(R.id.tvRight).visibility = View.VISIBLE
                    replyView.visibility = View.VISIBLE
                    photoPicker = findViewById(R.id.photoPicker1)
                    findViewById<View>(R.id.photoPicker2).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.tvRight).visibility = View.GONE
                    photoPicker = findViewById(R.id.photoPicker2)
                    findViewById<View>(R.id.photoPicker1).visibility = View.GONE
                }
                // updateDetail writes into photoPicker, so the detail is asked for once it is bound.
                mPresenter?.getData(dangerId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored, including results meant for the photo picker.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Check organization chosen
                2104 -> {
                    data?.let {
                        // A missing list leaves the current choice unchanged; only the first
                        // selected organization is used.
                        val list = it.getSerializableExtra("data") as ArrayList<*>? ?: return@let
                        val firstData = list[0] as OrgEntity
                        checkOrganId = firstData.node.organ_id
                        tvCheckCompany.text = firstData.node.organ
                    }
                }
                // Rectification responsible person chosen
                2001 -> {
                    data?.let {
                        // A null person leaves the previous selection and its label as they were.
                        val person = it.getParcelableExtra<PersonE>("data") ?: return@let
                        zgzrrId = person.account_id
                        tvZgzrr.text = person.account_name
                    }
                }
                // Inspector chosen
                2002 -> {
                    data?.let {
                        val person = it.getParcelableExtra<PersonE>("data") ?: return@let
                        jcrId = person.account_id
                        tvCheckMan.text = person.account_name
                    }
                }
                // Construction unit person in charge chosen
                2003 -> data?.let {
                    val person = it.getParcelableExtra<PersonE>("data") ?: return@let
                    sjdwfzrId = person.account_id
                    tvSjdwfzr.text = person.account_name
                }
                else -> photoPicker.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private lateinit var photoPicker: PhotoPicker
    /**
     * dangerId is 0 in add mode and is sent as the last RAddDanger argument in both submit paths.
     */
    private var dangerId: Int = 0
    private var organNode: Int = 0
    /**
     * organId is the chosen work area; it is passed as "organNode" to the organization and person
     * pickers.
     */
    private var organId: Int = 0
    private var checkOrganId: Int = 0
    private var sjdwfzrId: Int = 0
    /**
     * zgzrrId and jcrId start at -1, while a work-area change resets zgzrrId to 0.
     */
    private var zgzrrId: Int = -1
    private var jcrId: Int = -1
    private var organList: List<OrganE> = listOf()
    /**
     * A non-zero replyId means a reply already exists; it is sent back inside RAddDangerReply.
     */
    private var replyId: Int = 0
    private val organStrList = arrayListOf<String>()
    /**
     * oldPic holds the stored rectification file string and is sent with the newly picked photos.
     */
    private var oldPic = ""

    private fun showDatePickerDialog(view: TextView) {
        DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(dates: IntArray, strs: Array<String>, date: String) {
                // The dates array is read as year, month and day, with month and day zero-padded,
                // so a month of 3 becomes "03".
                view.text = String.format("%d-%02d-%02d", dates[0], dates[1], dates[2])
            }
        })
    }

    fun btnClick(view: View) {
        when (view.id) {
            // The submit button saves only the danger in add mode, and saves the danger together
            // with its reply in detail mode.
            R.id.tvRight -> if (dangerId == 0) uploadDanger() else uploadDangerAndReply()
            R.id.tvZgzrr -> {
                NavigateUtil.newIntent("/personnel/PersonChoose").navigation(this, 2001)
            }
            R.id.tvCheckMan -> {
                NavigateUtil.newIntent("/personnel/PersonChoose").navigation(this, 2002)
            }
            R.id.tvSjdwfzr -> {
                // The person picker is scoped by organId, so a work area must be chosen first.
                if (tvSection.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, "请选择工区")
                    return
                }
                NavigateUtil.newIntent("/personnel/PersonChoose").putExtra("organNode", organId)?.navigation(this, 2003)
            }
            R.id.tvReplyDate -> showDatePickerDialog(tvReplyDate)
            R.id.tvLimitDate -> showDatePickerDialog(tvLimitDate)
            R.id.tvDate -> showDatePickerDialog(tvDate)
            // Work areas are queried only while no list is cached, and the presenter's answer
            // arrives in updateSection; later taps reuse the cached names.
            R.id.tvSection -> if (organList.isEmpty() || organStrList.isEmpty()) mPresenter?.queryOrgan(organNode) else showSinglePickDialog()
            // The organization picker also needs a work area, and it is scoped by organId with an
            // organType of 60.
            R.id.tvCheckCompany -> if (tvSection.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, "请选择工区")
            } else
                NavigateUtil.newIntent("/personnel/OrgChoose")
                        .putExtra("organNode", organId)
                        .putExtra("organType", 60)
                        ?.navigation(this, 2104)
        }
    }


    override fun updateSection(sections: List<OrganE>) {
        // The list is stored even when it is empty, so the next tap on the work-area field queries
        // again.
        this.organList = sections
        if (sections.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        // The names are rebuilt in the same order as organList, so the dialog position indexes
        // organList directly.
        if (!organStrList.isEmpty()) {
            organStrList.clear()
        }
        for (data in organList) {
            organStrList.add(data.organ)
        }
        showSinglePickDialog()
    }

    private fun showSinglePickDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.safe_select_work_area), organStrList, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvSection.text = selStr
                val oid = organList[position].organ_id
                // Picking the area that is already selected keeps the dependent choices.
                if (oid == organId) return
                // A different work area invalidates the dependent selections
                organId = oid
                checkOrganId = 0
                tvCheckCompany.text = ""
                sjdwfzrId = 0
                tvSjdwfzr.text = ""
                zgzrrId = 0
                tvZgzrr.text = ""
            }

        })
    }

    override fun updateDetail(danger: DangerDetail) {
        // The ids are copied along with the labels, so a later submit sends the loaded values
        // unless the user changes them.
        organId = danger.organ_id
        checkOrganId = danger.trouble_check_organ_id_union
        sjdwfzrId = danger.trouble_duty_account_id_union
        jcrId = danger.trouble_check_account_id_union
        zgzrrId = danger.trouble_rectify_duty_account_id_union
        tvSection.text = danger.organ
        tvCompanyName.setText(danger.trouble_organ)
        tvNum.setText(danger.trouble_number)
        tvDate.text = danger.trouble_date
        tvCheckCompany.text = danger.trouble_check_organ
        tvContent.setText(danger.trouble_content)
        tvSuggest.setText(danger.trouble_problem)
        tvRequire.setText(danger.trouble_demand)
        tvLimitDate.text = danger.trouble_limit
        tvSjdwfzr.text = danger.trouble_duty_account_name
        tvCheckMan.text = danger.trouble_check_account_name
        tvZgzrr.text = danger.trouble_rectify_duty_account_name

        replyId = danger.trouble_rectify_id
        oldPic = danger.trouble_rectify_files
        tvCheckItem.setText(danger.trouble_rectify_item)
        tvReplyDate.text = danger.trouble_rectify_date
        tvRectificationRemark.setText(danger.trouble_rectify_desc)
        // Each file's url is handed to the bound picker; a null or empty list leaves the picker as
        // it was.
        val list = danger.file_list
        if (list != null && list.isNotEmpty()) {
            photoPicker.setNewData(ArrayList<String>().apply {
                list.forEach {
                    add(it.url)
                }
            })
        }
        // An existing reply shows the reply card even when the update permission was denied.
        if (replyId != 0) {
            replyView.visibility = View.VISIBLE
        }
    }

    override fun sendDataSuc() {
        // Posts 1 under the "safe_update_hidden_danger_list" tag on the shared EventBus before the
        // screen closes.
        EventBus.getDefault().post(1, "safe_update_hidden_danger_list")
        finish()
    }

    private fun uploadDanger() {
        // Every listed field must hold non-blank text; otherwise a toast asks for complete input
        // and nothing is sent.
        if (!tvSection.text.isNullOrBlank()
                && !tvCompanyName.text.isNullOrBlank()
                && !tvNum.text.isNullOrBlank()
                && !tvDate.text.isNullOrBlank()
                && !tvContent.text.isNullOrBlank()
                && !tvSuggest.text.isNullOrBlank()
                && !tvRequire.text.isNullOrBlank()
                && !tvLimitDate.text.isNullOrBlank()
                && !tvSjdwfzr.text.isNullOrBlank()
                && !tvCheckMan.text.isNullOrBlank()
                && !tvZgzrr.text.isNullOrBlank()) {
            val dangerNumber = tvNum.text.toString().trim()
            if (dangerNumber.isNullOrBlank()) return
            // The same request is used for create and update, and the trailing dangerId tells the
            // two apart.
            mPresenter?.uploadOrUpdateDanger(RAddDanger(
                    organId,
                    jcrId,
                    checkOrganId,
                    tvCheckCompany.text.toString(),
                    tvContent.text.toString(),
                    tvDate.text.toString(),
                    tvRequire.text.toString(),
                    sjdwfzrId,
                    tvLimitDate.text.toString(),
                    dangerNumber,
                    tvCompanyName.text.toString(),
                    tvSuggest.text.toString(),
                    zgzrrId,
                    dangerId))
        } else {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
        }
    }

    private fun uploadDangerAndReply() {
        // The danger number is left out of this check, so a blank number only fails at the check
        // below and returns without a toast.
        if (!tvSection.text.isNullOrBlank()
                && !tvCompanyName.text.isNullOrBlank()
                && !tvDate.text.isNullOrBlank()
                && !tvContent.text.isNullOrBlank()
                && !tvSuggest.text.isNullOrBlank()
                && !tvRequire.text.isNullOrBlank()
                && !tvLimitDate.text.isNullOrBlank()
                && !tvSjdwfzr.text.isNullOrBlank()
                && !tvCheckMan.text.isNullOrBlank()
                && !tvZgzrr.text.isNullOrBlank()) {
            val dangerNumber = tvNum.text.toString().trim()
            if (dangerNumber.isNullOrBlank()) return
            val danger = RAddDanger(
                    organId,
                    jcrId,
                    checkOrganId,
                    tvCheckCompany.text.toString(),
                    tvContent.text.toString(),
                    tvDate.text.toString(),
                    tvRequire.text.toString(),
                    sjdwfzrId,
                    tvLimitDate.text.toString(),
                    dangerNumber,
                    tvCompanyName.text.toString(),
                    tvSuggest.text.toString(),
                    zgzrrId,
                    dangerId)
            // All three reply fields must be filled; only then are the danger, the reply, the
            // picker's current photos and oldPic sent together in one presenter call.
            if (!tvCheckItem.text.isNullOrBlank()
                    && !tvReplyDate.text.isNullOrBlank() &&
                    !tvRectificationRemark.text.isNullOrBlank()) {
                val uris = photoPicker.getData2()
                val reply = RAddDangerReply(dangerId,
                        tvCheckItem.text.toString(),
                        tvRectificationRemark.text.toString(),
                        replyId,
                        tvReplyDate.text.toString())
                mPresenter?.uploadDangerAndSendReply(danger, reply, uris, oldPic)
            } else {
                ToastUtil.show(baseContext, R.string.please_input_full_info)
            }
        } else {
            ToastUtil.show(baseContext, R.string.please_input_full_info)
        }
    }

}
