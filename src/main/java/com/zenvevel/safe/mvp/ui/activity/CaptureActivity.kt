/*
 * Shows a paged list of capture records, filtered by area, handling status and date range, and
 * lets the user preview a record's image, submit a rectification result or view a finished one.
 * Dagger injects the presenter and adapter. initData reads the area from the "organId" extra and
 * wires the RefreshRecyclerView, whose refresh and load-more callbacks call loadListData to
 * request a page through the presenter using the current filter fields. Filters change through a
 * status picker dialog and through two screens opened for a result, and each change forces the
 * list to reload. updateData stores the page count and hands rows to the list, and a successful
 * submit from the edit dialog reloads it again.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.KeyBoardUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerCaptureComponent
import com.zenvevel.safe.di.module.CaptureModule
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.mvp.presenter.CapturePresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterCapture
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.jess.arms.di.component.AppComponent
import kotlin.collections.toList
import kotlin.text.isBlank
import javax.inject.Inject
import kotlinx.android.synthetic.main.safe_activity_capture.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer
import java.util.ArrayList
import android.app.Activity

/**
 * Passed to listView.init as the refresh, load-more and item-child-click callback, so the list
 * calls back into this activity for all three events.
 */
class CaptureActivity : IBaseActivity<CapturePresenter>(), CaptureContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemChildClickCallBack {

    /**
     * Filled by the component built in setupActivityComponent. initData hands it to listView, and
     * onItemChildClick indexes its data by row position.
     */
    @Inject
    lateinit var adapterCapture: AdapterCapture
    /**
     * Area id sent with every query; it starts equal to organId and is replaced by the
     * organization picked on the 2003 screen.
     */
    private var areaId = 0
    /**
     * Keeps the launch value and is passed as "organNode" when opening the organization picker.
     */
    private var organId = 0
    /**
     * Index of the entry picked from safe_status_handle, sent as the status filter; it stays 0
     * until the user picks one.
     */
    private var status = 0
    /**
     * Both dates stay empty until a range is chosen, and endTime is emptied again when a single
     * day is picked.
     */
    private var startTime = ""
    private var endTime = ""

    /**
     * Builds the component from the app component and a CaptureModule bound to this view, then
     * injects the fields above.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCaptureComponent
                .builder()
                .appComponent(appComponent)
                .captureModule(CaptureModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // The base class receives this layout id in place of a view.
        return R.layout.safe_activity_capture
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_violate_capture)
        // A missing extra gives 0, so both organId and areaId start at 0.
        organId = intent.getIntExtra("organId", 0)
        areaId = organId
        listView.init(LinearLayoutManager(this), adapterCapture, this, this, onItemChildClick = this)
    }

    /**
     * Handles results from the two screens opened in btnClick. Any result other than RESULT_OK
     * returns early and leaves every filter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            2003 -> {
                if (data != null) {
                    val list = data.getSerializableExtra("data") as ArrayList<OrgEntity>?
                    if (list != null) {
                        // Only the first picked organization is used: if three are returned,
                        // tvArea and areaId take the first entry's organ and organ_id.
                        val entity = list[0]
                        tvArea.text = entity.node.organ
                        areaId = entity.node.organ_id
                        listView.forceRefresh()
                    }
                }
            }
            3110 -> {
                val dateRange = data?.getSerializableExtra("data") as Pair<*, *>
                // Equal ends mean a single day was picked: startTime becomes that day and endTime
                // is cleared. For example, a pair of (D, D) sends start D with an empty end.
                if (dateRange.first == dateRange.second) {
                    startTime = dateRange.first.toString()
                    endTime = ""
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                } else {
                    startTime = dateRange.first.toString()
                    endTime = dateRange.second.toString()
                    tvStartDate.text = startTime
                    tvEndDate.text = endTime
                }
                // Reloads in both branches so the list matches the new range.
                listView.forceRefresh()
            }
        }
    }

    override fun useAutoEditFocus(): Boolean = false

    /**
     * Routes taps by view id: the status row opens a picker, the date row and the area button open
     * screens whose results arrive in onActivityResult under the same request codes.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.rlSection -> DialogUtil.showSinglePickDialog(
                    this,
                    getString(R.string.status_choose),
                    resources.getStringArray(R.array.safe_status_handle).toList(),
                    object : DialogUtil.OnItemSelectedListener {
                        override fun onItemSelected(selStr: String, position: Int) {
                            // The picked position is stored as the filter value, so choosing the
                            // third entry sends status 2.
                            status = position
                            tvStatus.text = selStr
                            listView.forceRefresh()
                        }
                    }
            )
            R.id.llRangeDate -> startActivityForResult(Intent(this, DateChooseActivity::class.java), 3110)
            R.id.btnArea -> NavigateUtil.newIntent("/personnel/OrgChoose").putExtra("organNode", organId).putExtra("organType", 50)?.navigation(this, 2003)
        }
    }

    override fun loadListData() {
        // Builds the query from the current filter fields and page. If mPresenter is null, nothing
        // is requested.
        mPresenter?.getData(RCapture(areaId, page, startTime, endTime, status))
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onRefresh() {
        // Resets to the first page so a refresh always starts over with current filters.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // The page is incremented before the check. With pageCount 3, pages 0, 1 and 2 load, and
        // the next load-more moves page to 3 and marks the list as having no more.
        if (++page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    /**
     * The image opens a preview of the row's url. The status text opens the editable dialog unless
     * smart_capture_status is 1, in which case it opens the read-only detail.
     */
    override fun onItemChildClick(position: Int, clickId: Int) {
        when (clickId) {
            R.id.imageView -> PicSelUtil.previewPic(this, adapterCapture.data[position].url)
            R.id.tvStatus -> {
                if (adapterCapture.data[position].smart_capture_status != 1) {
                    showLayer(adapterCapture.data[position])
                } else {
                    showLayer2(adapterCapture.data[position])
                }
            }
        }
    }

    override fun updateData(data: NetListExt<CaptureE>) {
        // Stored for onLoadMore's page limit check.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    /**
     * Called by the presenter after fine succeeds; the reload shows the record's changed status.
     */
    override fun updateFineSuccessful() {
        ToastUtil.show(this, R.string.submit_successful)
        listView.forceRefresh()
    }

    /**
     * 整改
     * */
    private fun showLayer(data: CaptureE) {
        // Opens a centered, cancelable dialog prefilled with the record's number, time, content,
        // result and image. Submitting it is only allowed when both text fields are filled.
        AnyLayer.dialog(this)
                .contentView(R.layout.safe_dialog_edit_ticket)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        val tvNumber = layer.getView(R.id.tvViolationTicketNumber) as TextView
                        val tvTime = layer.getView(R.id.tvViolationTicketTime) as TextView
                        val tvContent = layer.getView(R.id.tvViolationTicketContent) as TextView
                        val etResult = layer.getView(R.id.etResult) as EditText
                        val imv = layer.getView(R.id.img) as ImageView
                        tvNumber.text = data.smart_capture_number.defaultValue()
                        tvTime.text = data.smart_capture_time.defaultValue()
                        tvContent.text = data.smart_capture_content.defaultValue()
                        etResult.setText(data.smart_capture_result.defaultValue())
                        GlideUtil.display(this@CaptureActivity, data.url, imv)
                    }
                })
                .onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
                    // Registers both text fields with the dialog's soft-input handling while it is
                    // shown.
                    override fun onShow(layer: Layer) {
                        (layer as DialogLayer).compatSoftInput(
                                layer.getView(R.id.etResult),
                                layer.getView(R.id.etShr)
                        )
                    }

                    // Clears focus from both fields and removes the soft-input handling when the
                    // dialog closes, however it is closed.
                    override fun onDismiss(layer: Layer) {
                        val etResult = layer.getView(R.id.etResult) as EditText
                        val etShr = layer.getView(R.id.etShr) as EditText
                        etResult.isFocusable = false
                        etResult.clearFocus()
                        etShr.isFocusable = false
                        etShr.clearFocus()
                        (layer as DialogLayer).removeSoftInput()
                    }
                })
                .onClick({ layer, v ->
                    val etResult = layer!!.getView(R.id.etResult) as EditText
                    val etShr = layer.getView(R.id.etShr) as EditText
                    // Both fields are required, and whitespace alone counts as blank. A missing
                    // result prompts for the handling content, even when the second field is also
                    // empty. Only a missing second field prompts for it. When both are filled, the
                    // keyboard is hidden, the dialog closes and the values are submitted.
                    when {
                        etResult.text.isBlank() && etShr.text.isBlank() -> {
                            ToastUtil.show(this@CaptureActivity, R.string.safe_please_deal_content)
                        }
                        etResult.text.isNotBlank() && etShr.text.isBlank() -> {
                            ToastUtil.show(this@CaptureActivity, R.string.safe_please_shr)
                        }
                        etResult.text.isBlank() && etShr.text.isNotBlank() -> {
                            ToastUtil.show(this@CaptureActivity, R.string.safe_please_deal_content)
                        }
                        else -> {
                            KeyBoardUtil.hideSoftInput(this@CaptureActivity, v)
                            layer.dismiss()
                            submitFkd(data, etResult.text.toString(), etShr.text.toString())
                        }
                    }
                }, R.id.btnFine2)
                .onClickToDismiss({ _, v -> KeyBoardUtil.hideSoftInput(this@CaptureActivity, v) }, R.id.btnCancel)
                .show()
    }

    /**
     *   整改单详情
     * */
    private fun showLayer2(data: CaptureE) {
        // Read-only detail dialog with the same fields, plus examine_name in place of the editable
        // reviewer field. It binds no buttons, so it closes only by an outside touch or the back
        // key.
        AnyLayer.dialog(this)
                .contentView(R.layout.safe_dialog_ticket_detail)
                .gravity(Gravity.CENTER)
                .backgroundColorRes(com.zenvevel.common.R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
                .bindData { layer ->
                    val tvNumber = layer.getView(R.id.tvViolationTicketNumber) as TextView
                    val tvTime = layer.getView(R.id.tvViolationTicketTime) as TextView
                    val tvContent = layer.getView(R.id.tvViolationTicketContent) as TextView
                    val tvResult = layer.getView(R.id.tvResult) as TextView
                    val tvShr = layer.getView(R.id.tvShr) as TextView
                    val imv = layer.getView(R.id.img) as ImageView
                    tvNumber.text = data.smart_capture_number.defaultValue()
                    tvTime.text = data.smart_capture_time.defaultValue()
                    tvContent.text = data.smart_capture_content.defaultValue()
                    tvResult.text = data.smart_capture_result.defaultValue()
                    tvShr.text = data.examine_name.defaultValue()
                    GlideUtil.display(this@CaptureActivity, data.url, imv)
                }
                .show()
    }

    private fun submitFkd(data: CaptureE, content: String, shr: String) {
        // Sends the record's id and number, a third argument that is always 1, the entered content
        // and the reviewer text. Success comes back through updateFineSuccessful.
        mPresenter?.fine(RCaptureFk(data.smart_capture_id, data.smart_capture_number, 1, content, shr))
    }

}
