/*
 * Hosts the Unity player for a BIM scene and passes numbered commands between the app and Unity.
 * initData reads the launch extras and adds mUnityPlayer to the layout. When Unity reports it is
 * ready, unityInitSuccessful sends command "3" with user and config JSON. handleCommand then
 * answers Unity's commands: it echoes the launch command and id back, opens the camera monitor,
 * stores the unit and project ids, or opens the progress dialog. The dialog asks the presenter for
 * progress over a date range or for all time, and the presenter hands the list back through
 * upodateProgress to the adapter, which exists only while the dialog is open.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.content.Intent

import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerUnityComponent
import com.zenvevel.bim.di.module.UnityModule
import com.zenvevel.bim.entity.ProgressE
import com.zenvevel.bim.mvp.contract.UnityContract
import com.zenvevel.bim.mvp.presenter.UnityPresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterLayerProgress
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.jessyan.autosize.AutoSizeCompat

import org.json.JSONObject

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class UnityActivity : UnityPlayerActivity<UnityPresenter>(), UnityContract.View {

    /**
     * Taken from the "id" extra and sent back as the params of commands "6" and "1000". When it is
     * null, sendMsgToUnity sends the bare command with no "#@" part.
     */
    private var sendId: String? = null
    /**
     * Defaults to 0 when the launch intent has no "organId"; sent to Unity as organ_node.
     */
    private var organId = 0

    /**
     * Assigned in initData from the "command" extra, with "" when it is missing; handleCommand "6"
     * reads it, so initData must run before Unity sends "6".
     */
    private lateinit var sendCommand: String

    /**
     * Created in the dialog's bindData and set back to null when the dialog is dismissing; callers
     * use ?. on it, so progress results that arrive after dismissal are dropped.
     */
    var progressAdapter: AdapterLayerProgress? = null
        private set

    /**
     * Point at the date views of the most recently shown progress dialog; getDayProgress and
     * onActivityResult read and write their text as the query range.
     */
    var tvTimeStart: TextView? = null
        private set
    var tvTimeEnd: TextView? = null
        private set
    private var progresses: List<ProgressE>? = null
    /**
     * Sent to Unity as config_gis; initData asserts non-null, so the launch intent must carry a
     * "gis" extra.
     */
    private var strGis: String = ""

    /**
     * Unity commands "2000" and "2004" set these. Both stay 0 until then and are sent as
     * bridge_unit_id and bridge_project_id in every progress query.
     */
    var unityId: Int = 0
    var projectId: Int = 0

    /**
     * Builds the DI graph with this activity as the view of UnityModule and injects this
     * activity's members from it.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerUnityComponent.builder()
                .appComponent(appComponent)
                .unityModule(UnityModule(this))
                .build()
                .inject(this)
    }


    /**
     * Recomputes density from screen width each time resources are requested, taking 1334 as the
     * design width, so layouts scale to the device width.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensityBaseOnWidth(super.getResources(), 1334f)
        return super.getResources()
    }

    override fun useAutoSize(): Boolean {
        return false
    }


    /**
     * Supplies the layout id for the base class to inflate; it must contain unityContainer.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.bim_activity_unity
    }

    override fun initData(savedInstanceState: Bundle?) {

        sendCommand = intent.getStringExtra("command") ?: ""
        sendId = intent.getStringExtra("id")
        organId = intent.getIntExtra("organId", 0)
        strGis = intent.getStringExtra("gis")!!


        // mUnityPlayer is created in the parent's onCreate before super.onCreate, so it is already
        // set when this line runs.
        findViewById<FrameLayout>(R.id.unityContainer).addView(mUnityPlayer)

        mUnityPlayer?.requestFocus()
    }

    override fun unityInitSuccessful() {
        super.unityInitSuccessful()
        // User id, platform, organ and GIS config go to Unity in one JSON object under command
        // "3", once Unity reports command "1".
        val obj = JSONObject().apply {
            put("userid", DataHelper.getStringSF(baseContext, "UserId"))
            put("platform", Constans.PLATFORM)
            put("organ_node", organId)
            put("config_gis", strGis)
        }
        sendMsgToUnity("3", obj.toString(0))
    }

    /**
     * Commands not matched here, including "1002", are ignored.
     */
    override fun handleCommand(command: String, params: String?) {

        when (command) {
            "6" -> {
                AppLog.e("command=$sendCommand, id=$sendId")
                // Echoes the command and id this activity was launched with, so Unity can open
                // what the caller asked for.
                sendMsgToUnity(command = sendCommand, params = sendId)
            }
            "1000" -> {
                // Replies "1001" with the same id, for example "1001#@42" when the id is "42".
                sendMsgToUnity(command = "1001", params = sendId)
            }

            "1003" -> {
                // Params must be JSON text; a null or malformed value throws here instead of
                // falling through to the toast.
                val obj = params!!.run { JSONObject(this) }
                val deviceSerial = obj.optString("camera_dev_serial", "")
                val channel = obj.optString("camera_channel", "")
                val control = obj.optInt("camera_control", 0)
                // Both serial and channel must be non-blank to open the monitor screen, and
                // control defaults to 0. A blank value in either one shows the monitor error toast
                // instead.
                if (deviceSerial.isNotBlank() && channel.isNotBlank()) {
                    NavigateUtil.newIntent("/safe/MonitorPlayActivity").putExtra("deviceSerial", deviceSerial)
                            .putExtra("channel", channel).putExtra("control", control)?.navigation(this)
                } else ToastUtil.show(baseContext, getString(R.string.bim_monitor_err))
            }

            "2000" -> {
                // Only all-digit params change the id, so "12" sets 12, while "-1" or "abc" keeps
                // the previous value.
                if (params != null && TextUtils.isDigitsOnly(params)) {
                    this.unityId = params.toInt()
                }
            }
            "2003" -> {
                // Posted to the UI thread because the dialog builds and shows views, which must
                // happen there.
                runOnUiThread { showProgressLayer() }
            }
            "2004" -> {
                if (params != null && TextUtils.isDigitsOnly(params)) {
                    this.projectId = params.toInt()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results count; request code 2110 carries a Pair of start and end text,
        // which replaces the range and re-runs the day query.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                2110 -> {
                    val para = data?.getSerializableExtra("data") as Pair<*, *>
                    tvTimeStart?.text = para.first.toString()
                    tvTimeEnd?.text = para.second.toString()
                    getDayProgress()
                }
            }
        }
    }


    /**
     * Builds the progress dialog. bindData wires the views each time it is shown and starts a
     * day-mode query from TimeUtil.firstDate to the current time.
     */
    private fun showProgressLayer() {
        AnyLayer.dialog(this)
                .contentView(R.layout.bim_layer_progress)

                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .contentAnimator(DialogUtil.getUnifyAnimator())
                .bindData { layer ->
                    tvTimeStart = layer.getView(R.id.progress_chart_begin_time)
                    tvTimeEnd = layer.getView(R.id.progress_chart_end_time)
                    tvTimeStart?.text = TimeUtil.firstDate
                    tvTimeEnd?.text = TimeUtil.getCurrentTime()

                    val proListView = layer.getView<RecyclerView>(R.id.listView)
                    proListView?.layoutManager = LinearLayoutManager(baseContext, RecyclerView.HORIZONTAL, false)
                    progressAdapter = AdapterLayerProgress()
                    proListView.adapter = progressAdapter

                    val group = layer.getView<RadioGroup>(R.id.progress_chart_rg)
                    // Each tab switch empties the list before the new query. rb1 shows the date
                    // row and queries by range; rb2 hides it and queries all time.
                    group.setOnCheckedChangeListener { _, checkedId ->
                        progressAdapter?.setNewData(null)
                        when (checkedId) {
                            R.id.progress_chart_rb1 -> {
                                layer.getView<View>(R.id.timeLl).visibility = View.VISIBLE
                                getDayProgress()
                            }
                            R.id.progress_chart_rb2 -> {
                                layer.getView<View>(R.id.timeLl).visibility = View.GONE
                                getAllProgress()
                            }
                        }
                    }

                    layer.getView<View>(R.id.timeLl).setOnClickListener(ProgressTimeClickListener(this))
                    // The first load always uses day mode with the default range, whichever tab
                    // the layout starts on.
                    mPresenter?.getProgresses(RQueryProgress(start_date = tvTimeStart?.text.toString(),
                            end_date = tvTimeEnd?.text.toString(), bridge_unit_id = unityId, bridge_project_id = projectId), false)
                }
                .onDismissListener(object : Layer.OnDismissListener {
                    // Clears the rows and drops the adapter so later presenter callbacks hit null
                    // and do nothing.
                    override fun onDismissing(layer: Layer) {
                        progressAdapter?.data?.clear()
                        progressAdapter = null
                    }

                    override fun onDismissed(layer: Layer) {

                    }
                })
                .show()
    }

    /**
     * Queries the range currently shown in the dialog, in day mode (isAll false).
     */
    fun getDayProgress() {
        val begin = tvTimeStart?.text
        val end = tvTimeEnd?.text
        // Skips the request when either date text is null or blank, such as before the dialog has
        // been shown.
        if (begin.isNullOrBlank() || end.isNullOrBlank()) return
        mPresenter?.getProgresses(RQueryProgress(start_date = tvTimeStart!!.text.toString(),
                end_date = tvTimeEnd!!.text.toString(), bridge_unit_id = unityId, bridge_project_id = projectId), false)
    }

    /**
     * Sends no dates, only the unit and project ids, with isAll true.
     */
    fun getAllProgress() {
        mPresenter?.getProgresses(RQueryProgress(bridge_unit_id = unityId, bridge_project_id = projectId), true)
    }

    /**
     * Presenter callback. The mode is set on the adapter before the rows, so the new rows are
     * drawn for that mode.
     */
    override fun upodateProgress(progresses: List<ProgressE>, isAll: Boolean) {
        progressAdapter?.setType(isAll)
        // Both modes drop the first three entries, so 10 items show indices 3..9. Fewer than three
        // entries list nothing.
        if (isAll) progressAdapter?.setNewData(progresses.subList(minOf(3, progresses.size), progresses.size))
        else {
            progressAdapter?.setNewData(progresses.subList(minOf(3, progresses.size), progresses.size))
        }
    }
}
