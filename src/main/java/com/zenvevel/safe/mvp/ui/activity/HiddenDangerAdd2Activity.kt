/*
 * Creates a new hidden-danger record or, when started with a nonzero "id" extra, shows an existing
 * one so that a user with update rights can add or edit its rectification reply. initData picks
 * the mode from troubleId. A new record is prefilled from a draft kept on the device, and an
 * existing one is filled later by the presenter callbacks updateDetail, updateTroubleProblem and
 * updateSection. Pickers opened from btnClick report back through onActivityResult, so their
 * request codes must match the ones used there. Submitting validates the form, builds the request
 * objects and hands them to the presenter; sendDataSuc then clears the draft and closes, while
 * onPause saves a draft of a new record that was not sent.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.flex.AdapterFlexName
import com.zenvevel.common.widget.flex.FlexboxCastLayoutManager
import com.zenvevel.common.widget.multiview.PhotoPicker
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHiddenDangerAdd2Component
import com.zenvevel.safe.di.module.HiddenDangerAdd2Module
import com.zenvevel.safe.entity.DangerDetail
import com.zenvevel.safe.entity.DangerInfoE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.mvp.contract.HiddenDangerAdd2Contract
import com.zenvevel.safe.mvp.presenter.HiddenDangerAdd2Presenter
import com.zenvevel.safe.mvp.ui.widget.QuestionRecyclerView
import com.zenvevel.safe.request.RAddTroubleDanger
import com.zenvevel.safe.request.RAddTroubleReply
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_hidden_danger_add2.*

import org.simple.eventbus.EventBus
import java.util.TreeSet

class HiddenDangerAdd2Activity : IBaseActivity<HiddenDangerAdd2Presenter>(),
    HiddenDangerAdd2Contract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Builds the Dagger component with a module bound to this view and injects this activity, so
     * mPresenter is ready before initData uses it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHiddenDangerAdd2Component
            .builder()
            .appComponent(appComponent)
            .hiddenDangerAdd2Module(HiddenDangerAdd2Module(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_hidden_danger_add2
    }

    override fun initData(savedInstanceState: Bundle?) {
        KeyBoardUtil(this)
        // With no "id" extra, troubleId keeps its default of 0, and 0 means "new record"
        // everywhere in this class: btnClick, onPause and the branch below.
        troubleId = intent.getIntExtra("id", troubleId)
        // organNode is the root passed to queryOrgan when the area list is fetched; it stays 0
        // when no project is stored under "ProjectEach".
        val project = DataHelper.getDeviceData(baseContext, "ProjectEach") as ProjectEntity?
        if (project != null) {
            organNode = project.organ_id_union
        }
        val dangerInfo = DataHelper.getDeviceData<DangerInfoE?>(this, "DangerInfo")

        // adapterCheckPerson is lateinit, so this must run before any setNewData call below or in
        // the presenter callbacks.
        initRecyclerView()

        if (troubleId == 0) {
            setTitle(R.string.safe_danger_add)
            if (dangerInfo != null) {
                etProName.setText(dangerInfo.danger_project_name)
                etWorkTeam.setText(dangerInfo.danger_work_team)
                tvCheckDate.text = dangerInfo.danger_check_date
                // danger_check_part is a Pair of the shown area name and its organ id; both are
                // restored so that organId matches the label.
                tvCheckPart.text = dangerInfo.danger_check_part.first
                organId = dangerInfo.danger_check_part.second
                etCheckDepartment.setText(dangerInfo.danger_check_department)
                etCheckForm.setText(dangerInfo.danger_check_form)
                etCheckContent.setText(dangerInfo.danger_check_content)
            } else {
                tvCheckDate.text = TimeUtil.getToday("yyyy-MM-dd")
            }
            // A new record starts with only the current account as checker, read from the
            // "accountId" and "userName" preferences, because the draft does not keep checkers.
            listChecker.clear()
            val accountId = DataHelper.getIntergerSF(baseContext, "accountId")
            val accountName = DataHelper.getStringSF(baseContext, "userName")
            listChecker.add(
                PersonE(
                    account_id = accountId,
                    account_name = accountName
                )
            )
            adapterCheckPerson.setNewData(listChecker)
        } else {
            setTitle(R.string.safe_danger_detail)
            rectificationHeader.visibility = View.VISIBLE
            // photoPicker is lateinit and only assigned in this callback, so the detail, which
            // updateDetail puts into it, is asked for there. Without UPDATE permission the
            // submit button stays hidden and the second picker is used.
            PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.SafeTrouble,
                PermissionOperateUtil.Action.UPDATE,
                false,
                false
            ) {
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
                mPresenter?.querySafeTroubleDetail(troubleId)
            }
            // The problem list is requested right away, outside the permission callback, so it can
            // arrive before or after the detail.
            mPresenter?.querySafeTroubleProblem(troubleId)
        }
    }

    private fun initRecyclerView() {
        adapterCheckPerson = AdapterFlexName<PersonE>()
        listViewChecker.layoutManager = initLayoutManager()
        adapterCheckPerson.onItemChildClickListener = this
        // The guard keeps the "must select" empty layout from being set twice.
        if (adapterCheckPerson.emptyView == null) adapterCheckPerson.setEmptyView(
            R.layout.flex_layout_empty_must_select,
            listViewChecker
        )
        listViewChecker.adapter = adapterCheckPerson
    }

    private fun initLayoutManager(): FlexboxCastLayoutManager {
        // Rows that wrap and start at the left let the checker names flow like tags across as many
        // lines as needed.
        val layoutManager = FlexboxCastLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.FLEX_START
        layoutManager.justifyContent = JustifyContent.FLEX_START
        return layoutManager
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                // The same tvRight button sends a new danger when troubleId is 0; otherwise it
                // sends the danger together with its rectification reply.
                if (troubleId == 0) {
                    uploadOrUpdateDanger()
                } else {
                    uploadOrUpdateDangerReply()
                }
            }
            R.id.tvCheckDate -> showDatePickerDialog(tvCheckDate)
            R.id.tvReplyDate -> showDatePickerDialog(tvReplyDate)
            R.id.tvCheckPart -> {
                // The area list is fetched lazily. On the first tap the presenter is queried and
                // its updateSection callback opens the dialog; later taps reuse the cached lists.
                if (organList.isNotEmpty() && organStrList.isNotEmpty()) {
                    showSectionDialog()
                } else mPresenter?.queryOrgan(organNode)
            }
            // Request code 2002 comes back in onActivityResult as a map of person lists, which is
            // merged and deduplicated there.
            R.id.ivCheckPerson -> {
                // Select the check personnel
                NavigateUtil.newIntent("/personnel/PersonChoose")
                    .putExtra("type", 2)
                    ?.navigation(this, 2002)
            }
            // Request code 2001 comes back as a single PersonE under "data".
            R.id.tvZgzrr -> {
                // Select the person responsible for rectification
                NavigateUtil.newIntent("/personnel/PersonChoose")
                    .navigation(this, 2001)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter) {
            adapterCheckPerson -> {
                // position is the adapter position of the tapped child, and the adapter is reset
                // with the same list instance so that both stay in step.
                listChecker.removeAt(position)
                adapterCheckPerson.setNewData(listChecker)
            }
        }
    }

    private fun showDatePickerDialog(textView: TextView) {
        DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
            override fun onDateSelected(datePicker: IntArray, calendar: Array<String>, date: String) {
                // The string from the dialog is stored as it is; the submit methods later read
                // this text back as the date.
                textView.text = date
            }
        })
    }

    private fun showSectionDialog() {
        DialogUtil.showSinglePickDialog(
            this,
            getString(R.string.safe_select_work_area),
            organStrList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    tvCheckPart.text = selStr
                    // position indexes organList because updateSection builds organStrList from
                    // organList in the same order.
                    val itemOrganId = organList[position].organ_id
                    // Choosing the same area again keeps the chosen responsible person. Choosing
                    // another area clears that person (id 0, empty label), so checkDangerOrder
                    // blocks submission until one is chosen again.
                    if (itemOrganId == organId) return
                    organId = itemOrganId
                    zgzrrId = 0
                    tvZgzrr.text = ""
                }
            })
    }

    /**
     * replyId is 0 until updateDetail finds an existing rectification reply; that id is sent back
     * so the reply can be matched.
     */
    private var replyId: Int = 0
    private var troubleId: Int = 0
    private lateinit var adapterCheckPerson: AdapterFlexName<PersonE>
    private val listChecker = mutableListOf<PersonE>()
    private var organId: Int = 0//区域Id
    /**
     * zgzrrId is -1 until a responsible person is chosen, and 0 after an area change clears the
     * choice.
     */
    private var zgzrrId: Int = -1
    /**
     * organList and organStrList are parallel: the index in the picker dialog maps to the organ at
     * the same index.
     */
    private var organList: List<OrganE> = listOf()
    private val organStrList = ArrayList<String>()
    private var organNode: Int = 0
    /**
     * troubleNumber is only filled from an existing record's detail; for a new record it is sent
     * as "".
     */
    private var troubleNumber: String = ""
    private lateinit var photoPicker: PhotoPicker
    /**
     * oldImg holds the stored file string of an existing reply; it is sent along with the photos
     * now in the picker.
     */
    private var oldImg: String = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and results without data are ignored.
        if (resultCode != RESULT_OK) return
        data ?: return
        when (requestCode) {
            // Request codes 1013 and 2013 belong to the question list widget, which handles its
            // own results.
            1013, 2013 -> findViewById<QuestionRecyclerView>(R.id.listQuestion).onActivityResult(requestCode, resultCode, data)
            2001 -> {
                val dutyUserE = data.getParcelableExtra<PersonE>("data")
                if (dutyUserE != null) {
                    zgzrrId = dutyUserE.account_id
                    tvZgzrr.text = dutyUserE.account_name
                }
            }
            2002 -> {
                // Only the map's values are used, as lists of people; the keys are ignored.
                val checkUserMap = data.getSerializableExtra("data") as HashMap<Int, ArrayList<PersonE>>
                val listCheck = mutableListOf<PersonE>()
                fun removeRepeat(list: MutableList<PersonE>): List<PersonE> {
                    // The TreeSet compares only account_id, so duplicates across groups collapse
                    // into the first one added, and the result is sorted by id. For example, ids
                    // 5, 3, 5 give 3, 5.
                    val treeSet = TreeSet<PersonE> { p1, p2 -> p1.account_id.compareTo(p2.account_id) }
                    treeSet.addAll(list)
                    return treeSet.toList()
                }
                checkUserMap.keys.forEach {
                    checkUserMap[it]?.let { listCheck.addAll(it) }
                }
                listCheck.let { list ->
                    listChecker.clear()
                    // The new selection replaces the earlier checkers; it does not add to them.
                    listChecker.addAll(removeRepeat(list))
                }
                adapterCheckPerson.setNewData(listChecker)
            }
            9998, 9999 -> {
                // These codes come from the photo picker; photoPicker must already have been
                // assigned by the permission callback in initData.
                photoPicker.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Joins the checkers' ids and names into two comma-separated strings in adapter order and
     * drops the trailing comma. For example, (3, "A") and (5, "B") give ("3,5", "A,B"); an empty
     * list gives ("", "").
     */
    private fun getMutiData(adapter: BaseQuickAdapter<*, *>): Pair<String, String> {
        if (adapter.data.size == 0) return Pair("", "")
        val strIdsBuilder = StringBuilder()
        val strNamesBuilder = StringBuilder()
        when (adapter) {
            adapterCheckPerson -> {
                adapterCheckPerson.data.forEach {
                    strIdsBuilder.append(it.account_id).append(",")
                    strNamesBuilder.append(it.account_name).append(",")
                }
                if (strIdsBuilder.isNotEmpty()) strIdsBuilder.deleteCharAt(strIdsBuilder.length - 1)
                if (strNamesBuilder.isNotEmpty()) strNamesBuilder.deleteCharAt(strNamesBuilder.length - 1)
                return Pair(strIdsBuilder.toString(), strNamesBuilder.toString())
            }
            else -> {
                return Pair("", "")
            }
        }
    }

    /**
     * Turns the strings made by getMutiData back into people by splitting both on commas and
     * pairing items by index. For example, "3,5" with "A,B" gives two people, and "7" with "C"
     * gives one. An empty string for either returns an empty list, and an id that is not an
     * integer makes toInt throw.
     */
    private fun getPartData(adapter: BaseQuickAdapter<*, *>, strId: String, strName: String): List<PersonE> {
        val list = mutableListOf<PersonE>()
        if (strName.isEmpty() || strId.isEmpty()) return emptyList()
        when (adapter) {
            adapterCheckPerson -> {
                if (strName.contains(",")) {
                    val arrName = strName.split(",")
                    val arrId = strId.split(",")
                    for (index in arrName.indices) {
                        list.add(PersonE(account_id = arrId[index].toInt(), account_name = arrName[index]))
                    }
                } else list.add(PersonE(account_id = strId.toInt(), account_name = strName))
                return list
            }
            else -> {
                return emptyList()
            }
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first blank one with a toast, so the
     * user sees one message at a time. The question list does its own check and returns false
     * without a toast here.
     */
    private fun checkDangerOrder(): Boolean {
        val proName = etProName.text.toString()
        if (proName.trim().isBlank()) {
            ToastUtil.show(this, "请输入项目名称")
            return false
        }
        val team = etWorkTeam.text.toString()
        if (team.trim().isBlank()) {
            ToastUtil.show(this, "请输入施工队")
            return false
        }
        val part = tvCheckPart.text.toString()
        if (part.trim().isBlank()) {
            ToastUtil.show(this, "请选择检查部位")
            return false
        }
        val dept = etCheckDepartment.text.toString()
        if (dept.trim().isBlank()) {
            ToastUtil.show(this, "请输入检查部门")
            return false
        }
        val form = etCheckForm.text.toString()
        if (form.trim().isBlank()) {
            ToastUtil.show(this, "请输入检查形式")
            return false
        }
        if (adapterCheckPerson.data.size == 0) {
            ToastUtil.show(this, "请选择检查人员")
            return false
        }
        val content = etCheckContent.text.toString()
        if (content.trim().isBlank()) {
            ToastUtil.show(this, "请输入检查内容")
            return false
        }
        if (listQuestion.isFillComplete().not()) return false
        val zgyq = etZgRequire.text.toString()
        if (zgyq.trim().isBlank()) {
            ToastUtil.show(this, "请输入整改要求")
            return false
        }
        val zgFinalZgzrr = tvZgzrr.text.toString()
        if (zgFinalZgzrr.trim().isBlank()) {
            ToastUtil.show(this, "请选择整改责任人")
            return false
        }
        return true
    }

    private fun uploadOrUpdateDanger() {
        // For a new record troubleId is 0 in the request, and only the danger and its question
        // list are sent.
        if (checkDangerOrder().not()) return
        val listQue = listQuestion.getData()
        val danger = RAddTroubleDanger(
            trouble_id = troubleId,
            organ_id_union = organId,
            trouble_name = etProName.text.toString().trim(),
            trouble_organ = etWorkTeam.text.toString().trim(),
            trouble_number = troubleNumber,
            trouble_date = tvCheckDate.text.toString().trim(),
            trouble_content = etCheckContent.text.toString().trim(),
            trouble_func = etCheckForm.text.toString().trim(),
            trouble_dept = etCheckDepartment.text.toString().trim(),
            trouble_demand = etZgRequire.text.toString().trim(),
            trouble_check_account_ids = getMutiData(adapterCheckPerson).first,
            trouble_check_accounts = getMutiData(adapterCheckPerson).second,
            trouble_rectify_duty_account_id_union = zgzrrId
        )
        mPresenter?.uploadOrUpdateDanger(danger, listQue)
    }

    private fun uploadOrUpdateDangerReply() {
        // The danger fields are checked first, then the reply fields, so a reply is never sent
        // with a danger that fails validation.
        if (checkDangerOrder().not()) return
        val listQue = listQuestion.getData()
        val danger = RAddTroubleDanger(
            trouble_id = troubleId,
            organ_id_union = organId,
            trouble_name = etProName.text.toString().trim(),
            trouble_organ = etWorkTeam.text.toString().trim(),
            trouble_number = troubleNumber,
            trouble_date = tvCheckDate.text.toString().trim(),
            trouble_content = etCheckContent.text.toString().trim(),
            trouble_func = etCheckForm.text.toString().trim(),
            trouble_dept = etCheckDepartment.text.toString().trim(),
            trouble_demand = etZgRequire.text.toString().trim(),
            trouble_check_account_ids = getMutiData(adapterCheckPerson).first,
            trouble_check_accounts = getMutiData(adapterCheckPerson).second,
            trouble_rectify_duty_account_id_union = zgzrrId
        )
        val reply: RAddTroubleReply
        val item = tvCheckItem.text.toString()
        if (item.trim().isBlank()) {
            ToastUtil.show(this, "请输入检查项目")
            return
        }
        val desc = tvRectificationRemark.text.toString()
        if (desc.trim().isBlank()) {
            ToastUtil.show(this, "请输入整改说明")
            return
        }
        val deate = tvReplyDate.text.toString()
        if (deate.trim().isBlank()) {
            ToastUtil.show(this, "请选择整改时间")
            return
        }
        // getData2 gives the photos now in the picker; the stored files are passed separately as
        // oldImg.
        val photos = photoPicker.getData2()
        // trouble_rectify_id is 0 when this record had no reply yet, and the existing reply id
        // otherwise.
        reply = RAddTroubleReply(
            trouble_rectify_id = replyId,
            trouble_id_union = troubleId,
            trouble_rectify_item = tvCheckItem.text.toString().trim(),
            trouble_rectify_desc = tvRectificationRemark.text.toString().trim(),
            trouble_rectify_date = tvReplyDate.text.toString().trim()
        )
        mPresenter?.uploadOrUpdateDangerReply(danger, reply, listQue, oldImg, photos)
    }

    override fun updateSection(sections: List<OrganE>) {
        // The list is stored even when empty, so btnClick keeps querying again on later taps until
        // some areas arrive.
        this.organList = sections
        if (sections.isEmpty()) {
            ToastUtil.show(this, getString(R.string.default_no_data))
            return
        }
        if (organStrList.isNotEmpty()) organStrList.clear()
        // Rebuilding organStrList from organList keeps both lists aligned by index for
        // showSectionDialog.
        organList.forEach { organStrList.add(it.organ) }
        showSectionDialog()
    }

    override fun updateDetail(danger: DangerDetail) {
        etProName.setText(danger.trouble_name)
        etWorkTeam.setText(danger.trouble_organ)
        tvCheckDate.text = danger.trouble_date
        tvCheckPart.text = danger.organ
        organId = danger.organ_id
        etCheckDepartment.setText(danger.trouble_dept)
        etCheckForm.setText(danger.trouble_func)
        etCheckContent.setText(danger.trouble_content)
        etZgRequire.setText(danger.trouble_demand)
        tvZgzrr.text = danger.trouble_rectify_duty_account_name
        // The responsible person comes from the record, so an existing record can be sent again
        // without picking one.
        zgzrrId = danger.trouble_rectify_duty_account_id_union
        troubleNumber = danger.trouble_number

        // The checkers stored as two comma-separated strings are split back into people, replacing
        // the current list.
        listChecker.clear()
        val checkIds = danger.trouble_check_account_ids
        val checkNames = danger.trouble_check_accounts
        val checkList = getPartData(adapterCheckPerson, checkIds, checkNames)
        checkList.forEach { listChecker.add(it) }
        adapterCheckPerson.setNewData(listChecker)

        replyId = danger.trouble_rectify_id
        // The reply date defaults to today and is overwritten below when the record already has a
        // reply.
        tvReplyDate.text = TimeUtil.getToday("yyyy-MM-dd")
        // The reply section is also shown here when a reply exists, even if the permission
        // callback hid the submit button.
        if (replyId != 0) {
            replyView.visibility = View.VISIBLE
            tvCheckItem.setText(danger.trouble_rectify_item)
            tvRectificationRemark.setText(danger.trouble_rectify_desc)
            tvReplyDate.text = danger.trouble_rectify_date
            oldImg = danger.trouble_rectify_files
            if (danger.file_list != null && danger.file_list.isNotEmpty()) {
                val photos = mutableListOf<String>()
                danger.file_list.forEach { photos.add(it.url) }
                photoPicker.setNewData(photos)
            }
        }
    }

    override fun updateTroubleProblem(problems: List<TroubleProblemE>) {
        listQuestion.setNewData(problems)
    }

    override fun sendDataSuc() {
        // A sent record leaves no draft behind.
        submitted = true
        // Saving null under "DangerInfo" means the next new record starts without a draft.
        DataHelper.saveDeviceData(this, "DangerInfo", null)
        ToastUtil.show(this, "提交成功")
        // Posts on the "safe_update_hidden_danger_list" tag so that list screens listening for it
        // can refresh.
        EventBus.getDefault().post(1, "safe_update_hidden_danger_list")
        finish()
    }

    /**
     * Set in sendDataSuc so that the onPause that follows finish() does not save the sent form
     * again as a draft.
     */
    private var submitted = false

    override fun onPause() {
        // Keep the unsent draft of a new record
        if (troubleId == 0 && !submitted) {
            // The draft keeps only the header fields and the area; checkers, questions, the
            // requirement and the responsible person are not saved.
            val danger = DangerInfoE(
                etProName.text.toString().trim(),
                etWorkTeam.text.toString().trim(),
                tvCheckDate.text.toString().trim(),
                Pair(tvCheckPart.text.toString().trim(), organId),
                etCheckDepartment.text.toString().trim(),
                etCheckForm.text.toString().trim(),
                etCheckContent.text.toString().trim()
            )
            DataHelper.saveDeviceData(this, "DangerInfo", danger)
        }
        super.onPause()
    }
}
