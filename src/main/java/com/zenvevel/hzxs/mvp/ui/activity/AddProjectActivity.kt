/*
 * Form screen for creating or editing a project: the intent's "flag" extra picks add mode ("add")
 * or edit mode (any other value), and edit mode prefills every view from a ProjectEntity extra.
 * Pickers for dates, build state, organization and location write into the views and into the
 * fields buildState, organIdUnion, selectLat and selectLng. submit validates the trimmed view
 * texts, asks for confirmation, then passes an AddProjectInfoBody or EditProjectInfoBody to the
 * presenter. When the presenter reports success, the screen shows a tip, posts buildState under
 * the "update_home_project_list" tag and closes two seconds later.
 */
package com.zenvevel.hzxs.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.DateUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.layer.DialogUtil.ConfirmListener
import com.zenvevel.common.view.layer.DialogUtil.OnItemSelectedListener
import com.zenvevel.common.widget.DatePickerDialog.OnDateSelectedListener
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.di.component.DaggerAddProjectComponent
import com.zenvevel.hzxs.di.module.AddProjectModule
import com.zenvevel.hzxs.entity.AddProjectInfoBody
import com.zenvevel.hzxs.entity.EditProjectInfoBody
import com.zenvevel.hzxs.mvp.contract.AddProjectContract
import com.zenvevel.hzxs.mvp.presenter.AddProjectPresenter
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.activity_add_project.*

import org.simple.eventbus.EventBus

//添加项目
class AddProjectActivity : IBaseActivity<AddProjectPresenter>(), AddProjectContract.View, OnDateSelectedListener, OnItemSelectedListener {

    /**
     * Builds the Dagger component with a module bound to this view and injects this activity,
     * which supplies mPresenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAddProjectComponent
                .builder()
                .appComponent(appComponent)
                .addProjectModule(AddProjectModule(this))
                .build()
                .inject(this)
    }

    /**
     * Only returns the layout resource; filling the views happens in initData.
     */
    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_add_project
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen slides up from the bottom while the previous one
        // stays still.
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_silent)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the bottom exit animation replaces the default close
        // transition.
        overridePendingTransition(R.anim.activity_silent, R.anim.activity_bottom_exit)
    }

    /**
     * "add" selects creation; any other value takes the edit path, which needs the projectPro
     * extra.
     */
    private var flag = ""
    private var myLat = 0.0
    private var myLng = 0.0
    /**
     * Tells the shared date picker callback which view to fill; it is set just before the picker
     * opens.
     */
    private var typeDate = ""
    /**
     * Scratch values for the date order check; they keep the last compared pair even when a pick
     * is rejected.
     */
    private var startDate = ""
    private var endDate = ""
    override fun initData(savedInstanceState: Bundle?) {
        // The !! throws if the activity is started without a "flag" extra, so callers should go
        // through newsIntent.
        flag = intent.getStringExtra("flag")!!
        myLat = intent.getDoubleExtra("myLat", 0.0)
        myLng = intent.getDoubleExtra("myLng", 0.0)
        if (flag == "add") {
            tvPro.text = getString(R.string.home_project_add_data)
        } else {
            tvPro.text = getString(R.string.home_project_edit_data)
            // In edit mode the cast throws if no ProjectEntity was put under "projectPro".
            projectPro = intent.getSerializableExtra("projectPro") as ProjectEntity
            etName.setText(projectPro.project)
            organIdUnion = projectPro.organ_id_union
            tvOrgan.text = projectPro.organ
            tvOpenDate.text = projectPro.project_start
            tvPlanDate.text = projectPro.project_end
            etManager.setText(projectPro.project_duty)
            etCall.setText(projectPro.project_duty_phone)
            etValue.setText(projectPro.project_output_value)
            etValueComplete.setText(projectPro.project_sum_value)
            etMoney.setText(projectPro.project_contract)
            // Status 1 maps to building (buildState 1) and any other status maps to done (2), the
            // same split that onItemSelected uses.
            if (projectPro.project_status == 1) {
                buildState = 1
                tvBuild.setText(getString(R.string.home_build))
            } else {
                buildState = 2
                tvBuild.setText(getString(R.string.home_done))
            }
            // The stored coordinates are kept so that an edit submitted without reopening the
            // location picker resends the original position.
            selectLat = projectPro.project_latitude.toDouble()
            selectLng = projectPro.project_longitude.toDouble()
            tvAddress.text = projectPro.project_pos
            tvKml.text = projectPro.project_kml
            etGis.setText(projectPro.project_gis)
        }
    }

    /**
     * Only initialized in edit mode; submit reads it only in the edit branch, because reading it
     * in add mode would throw.
     */
    private lateinit var projectPro: ProjectEntity
    /**
     * Stays 0 until an organization is loaded in edit mode or returned by the chooser.
     */
    private var organIdUnion: Int = 0
    /**
     * 0 means unset, 1 means building and 2 means done; this value is both submitted and posted on
     * success.
     */
    private var buildState: Int = 0
    /**
     * A single click handler keyed by view id, where each arrow icon shares a branch with its
     * label or icon.
     */
    fun btnClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                finish()
            }
            R.id.tvDone -> {
                submit()
                // The keyboard is hidden even when submit stopped early on a validation toast.
                KeyBoardUtil.hideSoftInput(this, tvDone)
            }
            R.id.ivOrganArrow, R.id.ivOrgan -> {
                // Request code 21004 is matched in onActivityResult to read the chosen
                // organization.
                NavigateUtil.newIntent("/personnel/OrgChoose")
                        .putExtra("organType", 0)
                        ?.navigation(this, 21004)
            }
            R.id.ivOpenDateArrow, R.id.ivOpenDate -> {
                typeDate = "openDate"
                // Both date rows open the same picker, and typeDate decides in onDateSelected
                // which view receives the date.
                DialogUtil.showDatePickerDialog(this, this, null, null, null, null, 0, 2100, false)
            }
            R.id.ivPlanDateArrow, R.id.ivPlanDate -> {
                typeDate = "planDate"
                DialogUtil.showDatePickerDialog(this, this, null, null, null, null, 0, 2100, false)
            }
            R.id.ivBuildArrow, R.id.ivBuild -> {
                val title = getString(R.string.home_select_project_build_state)
                val typeAry = resources.getStringArray(R.array.home_build_state)
                DialogUtil.showSinglePickDialog(this, title, typeAry.toList(), this)
            }
            R.id.ivAddress, R.id.tvAddress -> {
                // Request code 0x029c is matched in onActivityResult to read the address and
                // coordinates.
                startActivityForResult(AddLocationActivity.newsIntent(this, myLat, myLng), 0x029c)
            }
        }
    }

    /**
     * Each pick is checked against the other date in yyyy-MM-dd form. For an open date of
     * 2024-05-10 with a plan date already set, DateUtil.compareDay(open, plan) returning true
     * rejects the pick with a toast and leaves the view unchanged. When the other date is still
     * empty, the check is skipped.
     */
    override fun onDateSelected(dateInt: IntArray?, dateStr: Array<out String>?, date: String?) {
        if (typeDate == "openDate") {
            startDate = date!!
            endDate = tvPlanDate.text.toString().trim()
            if (!TextUtils.isEmpty(endDate)) {
                if (DateUtil.compareDay(startDate,endDate,"yyyy-MM-dd")){
                    ToastUtil.show(this, R.string.home_open_date_than_plan_complete_date)
                    return
                }
            }
            tvOpenDate.text = date
        } else if (typeDate == "planDate") {
            startDate = tvOpenDate.text.toString().trim()
            endDate = date!!
            if (!TextUtils.isEmpty(startDate)) {
                if (DateUtil.compareDay(startDate,endDate,"yyyy-MM-dd")){
                    ToastUtil.show(this, R.string.home_plan_complete_date_less_open_date)
                    return
                }
            }
            tvPlanDate.text = date
        }
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops, so at most one
     * message appears per tap. Output value and completed value are not required, and text made
     * only of spaces counts as blank because of trim.
     */
    private fun submit() {
        val name = etName.text.toString().trim()
        val organ = tvOrgan.text.toString().trim()
        val openDate = tvOpenDate.text.toString().trim()
        val planDate = tvPlanDate.text.toString().trim()
        val manager = etManager.text.toString().trim()
        val call = etCall.text.toString().trim()
        val value = etValue.text.toString().trim()
        val valueComplete = etValueComplete.text.toString().trim()
        val money = etMoney.text.toString().trim()
        val build = tvBuild.text.toString().trim()
        val address = tvAddress.text.toString().trim()

        if (name.isBlank()) {
            ToastUtil.show(this, R.string.home_please_input_project_name)
            return
        }
        if (organ.isBlank()) {
            ToastUtil.show(this, R.string.home_please_select_organ_structure)
            return
        }
        if (openDate.isBlank()) {
            ToastUtil.show(this, R.string.home_please_select_project_open_date)
            return
        }
        if (planDate.isBlank()) {
            ToastUtil.show(this, R.string.home_please_select_project_plan_complete_date)
            return
        }
        if (manager.isBlank()) {
            ToastUtil.show(this, R.string.home_please_input_project_leader)
            return
        }
        if (call.isBlank()) {
            ToastUtil.show(this, R.string.home_please_input_project_call)
            return
        }

        // The phone format check runs only after the emptiness check has passed.
        if (!StringUtil.isTel(call)) {
            ToastUtil.show(this, R.string.please_input_correct_tel)
            return
        }

        if (money.isBlank()) {
            ToastUtil.show(this, R.string.home_please_input_project_money)
            return
        }

        if (build.isBlank()) {
            ToastUtil.show(this, R.string.home_please_select_project_build_state)
            return
        }

        if (address.isBlank()) {
            ToastUtil.show(this, R.string.home_please_select_project_address)
            return
        }

        // Nothing is sent until the user confirms the dialog.
        DialogUtil.showDialog(this, "确定提交项目数据？", object : ConfirmListener {
            override fun onConfirm() {
                // Add mode sends empty strings for the kml and gis values; edit mode sends the
                // project id and the current kml and gis texts. Both bodies pass the longitude
                // before the latitude.
                if (flag == "add"){
                    mPresenter?.addProjectInfoProject(AddProjectInfoBody(organIdUnion, name, address, selectLng.toString(), selectLat.toString(),
                            openDate, planDate, "", "", manager, call, value, valueComplete, money, buildState))
                }else{
                    val kml = tvKml.text.toString().trim()
                    val gis = etGis.text.toString().trim()
                    mPresenter?.editProjectInfoProject(EditProjectInfoBody(projectPro.project_id, organIdUnion, name, address, selectLng.toString(), selectLat.toString(),
                            openDate, planDate, kml, gis, manager, call, value, valueComplete, money, buildState))
                }

            }
        })
    }

    /**
     * Stays 0.0 until a location is returned by the picker or loaded in edit mode.
     */
    private var selectLat = 0.0
    private var selectLng = 0.0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the earlier address and coordinates stay.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0x029c -> {
                    val address = data?.getStringExtra("address")
                    // With RESULT_OK the intent must be present, or the !! throws.
                    selectLat = data!!.getDoubleExtra("selectLat", 0.0)
                    selectLng = data.getDoubleExtra("selectLng", 0.0)
                    tvAddress.text = address
                    AppLog.e("我的回传来的纬度 selectLat = $selectLat")
                    AppLog.e("我的回传来的经度 selectLng = $selectLng")
                }
                21004 -> {
                    if (data != null) {
                        // Only the first organization in the returned list is used, and a missing
                        // extra leaves the current choice as it is.
                        val arrayList = data.getSerializableExtra("data")
                        arrayList?.let {
                            arrayList as ArrayList<OrgEntity>
                            val organEntity = arrayList[0]
                            tvOrgan.text = organEntity.node.organ
                            organIdUnion = organEntity.node.organ_id
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * projectPro may be null for adding, and flag must be "add" to create a new project.
         */
        fun newsIntent(activity: Activity, myLat: Double, myLng: Double, projectPro: ProjectEntity?, flag: String): Intent {
            val intent = Intent(activity, AddProjectActivity::class.java)
            intent.putExtra("myLat", myLat)
            intent.putExtra("myLng", myLng)
            intent.putExtra("projectPro", projectPro)
            intent.putExtra("flag", flag)
            return intent
        }
    }

    /**
     * The buildState value is posted so that listeners on "update_home_project_list" can refresh.
     * After 2000 ms the timer dismisses the tip and finishes the screen.
     */
    override fun setAddProjectInfoSuc() {
        val changeTipLayer = DialogUtil.showSuccess(this, null, R.string.submit_successful)
        changeTipLayer.show()
        EventBus.getDefault().post(buildState, "update_home_project_list")
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                changeTipLayer?.dismiss()
                finish()
            }
        })
    }

    /**
     * A successful edit reuses the add success flow, including the event post and the delayed
     * close.
     */
    override fun setEditProjectInfoSuc() {
        setAddProjectInfoSuc()
    }

    /**
     * Only the text matching home_done maps to 2; any other choice maps to 1 (building).
     */
    override fun onItemSelected(selStr: String, position: Int) {
        if (selStr == getString(R.string.home_done)) {
            buildState = 2
        } else {
            buildState = 1
        }
        tvBuild.text = selStr
    }

    /**
     * The back key goes through finish so the bottom exit animation plays.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
