/*
 * Shows six environmental readings for one organisation as line charts, and lets the user pick a
 * day, open a dialog with the latest readings, or open a detail page for one reading. On start it
 * reads the saved project's organ_id_union and stores today's date in uploadTime. It then
 * configures every chart once and asks the presenter for that day's series, which come back
 * through the HomeContract.View callbacks. setQueryProtectionEnvironmentalSuc maps each response
 * series by its position to one of six list fields. It then routes each list through
 * setChartShowData or setChartNoData to the matching update method, which fills or refreshes that
 * chart's single LineDataSet. Tapping a point hides all popups and then shows that chart's popup,
 * so at most one popup is visible at a time.
 */
package com.zenvevel.environment.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.environment.R
import com.zenvevel.environment.di.component.DaggerHomeComponent
import com.zenvevel.environment.di.module.HomeModule
import com.zenvevel.environment.entity.QueryEnvironmentalLastE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalChildE
import com.zenvevel.environment.entity.QueryProtectionEnvironmentalE
import com.zenvevel.environment.mvp.contract.HomeContract
import com.zenvevel.environment.mvp.presenter.HomePresenter
import com.zenvevel.safe2.widgets.StringAxisValueFormatter
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import java.text.NumberFormat
import kotlinx.android.synthetic.main.environment_activity_home.*
import per.goweii.anylayer.Layer

/**
 * The View side of HomeContract: it starts queries through mPresenter and draws the results.
 * mPresenter is always called with ?., so a request is skipped while it is null.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    /**
     * Organisation key sent with every query and passed to every detail page. It stays 0 when no
     * saved project entity is found.
     */
    private var organIdUnion = 0
    /**
     * Day used to query the chart series, in yyyy-MM-dd form after start-up or a date pick. A
     * tvNowData tap overwrites it with a full date-time, which the latest-reading dialog shows
     * when its response is empty.
     */
    private var uploadTime = ""
    /**
     * Points currently charted for dust. It is a var because the response handler may replace it
     * with the response's own list instead of filling it.
     */
    private var listDust = arrayListOf<QueryProtectionEnvironmentalChildE>()
    /**
     * The five lists below play the same role as listDust for the other readings.
     * setQueryProtectionEnvironmentalSuc clears and refills, or replaces, all six on each
     * non-empty response.
     */
    private var listTemperature = arrayListOf<QueryProtectionEnvironmentalChildE>()
    private var listHumidity = arrayListOf<QueryProtectionEnvironmentalChildE>()
    private var listPressure = arrayListOf<QueryProtectionEnvironmentalChildE>()
    private var listWindSpeed = arrayListOf<QueryProtectionEnvironmentalChildE>()
    private var listWindDirection = arrayListOf<QueryProtectionEnvironmentalChildE>()

    /**
     * Builds the Dagger component from the app component and a HomeModule that holds this view,
     * then injects into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    /**
     * Returns the layout that the synthetic view properties used below (tvDate, chartDust,
     * layoutEmptyDust and the rest) come from.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.environment_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.environment_manager)
        // The nullable cast lets a missing stored entry give null without throwing, so
        // organIdUnion keeps its default of 0.
        val projectEntity =
            DataHelper.getDeviceData(baseContext, "ProjectEach") as ProjectEntity?
        if (projectEntity != null) {
            // A project is found, so its key replaces the default 0 for all later queries and
            // detail pages.
            organIdUnion = projectEntity.organ_id_union
        }
        // The same day pattern feeds both the query value and the date label, so the shown date
        // matches the queried day.
        uploadTime = TimeUtil.getToday("yyyy-MM-dd")
        tvDate.text = TimeUtil.getToday("yyyy-MM-dd")
        // Chart setup runs before the first query, so the axes, listeners and no-data text are in
        // place before any response is drawn.
        setPermissionShow()
        loadEnvironmentData()
    }

    /**
     * Requests the series for organIdUnion on uploadTime. The result arrives in
     * setQueryProtectionEnvironmentalSuc.
     */
    private fun loadEnvironmentData() {
        mPresenter?.queryProtectionEnvironmental(organIdUnion, uploadTime)
    }

    /**
     * Dispatches on the clicked view's id: latest reading, date pick, or one detail page per
     * reading. Any other id does nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvNowData -> {
                // The time is stamped before the request, so the dialog can fall back to it if the
                // latest-reading response is empty.
                uploadTime = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
                mPresenter?.queryEnvironmentalLast(organIdUnion, "")
            }
            R.id.layoutDate -> {
                // Date-only picker (needTime = false). The picked string becomes both the query
                // day and the label, and then the charts reload.
                DialogUtil.showDatePickerDialog(
                    this,
                    object : DatePickerDialog.OnDateSelectedListener {
                        override fun onDateSelected(
                            indexes: IntArray,
                            names: Array<out String>,
                            date: String
                        ) {
                            // Set before loadEnvironmentData because that method reads this field.
                            uploadTime = date
                            tvDate.text = date
                            loadEnvironmentData()
                        }
                    }, needTime = false
                )
            }
            // Each detail button passes the same organisation key plus a pageType string. These
            // strings match the type keys used by setChartNoData and setChartShowData.
            R.id.LayoutDust -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_dust"
                    )
                )
            }
            R.id.LayoutTemperature -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_temperature"
                    )
                )
            }
            R.id.LayoutHumidity -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_humidity"
                    )
                )
            }
            R.id.LayoutPressure -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_pressure"
                    )
                )
            }
            R.id.LayoutWindSpeed -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_windspeed"
                    )
                )
            }
            R.id.LayoutWindDirection -> {
                launchActivity(
                    EnvironDataActivity.newsIntent(
                        activity = this,
                        organIdionUnion = organIdUnion,
                        pageType = "type_environment_winddirection"
                    )
                )
            }
        }
    }

    /**
     * Makes each reading's section visible and configures its chart in the same way: no grid
     * background, no right axis, no zoom, and a listener that shows the tapped point in that
     * chart's popup. Shared Y-axis and chart styling follow.
     */
    private fun setPermissionShow() {
        LayoutDust.visibility = View.VISIBLE
        chartDust.setDrawGridBackground(false)
        // With the right axis off, axisLeft is the only value axis, and it is the one initChartY
        // styles.
        chartDust.axisRight.isEnabled = false
        // With scaling off, the x range stays at the full 0..n-1 index span that the labels are
        // placed on.
        chartDust.isScaleEnabled = false
        chartDust.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Left empty, so clearing a selection keeps the last popup on screen until another tap
            // or a new response.
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Hides every popup first, so only the tapped chart's popup remains.
                goneAllPopData()
                e?.apply {
                    layoutAirDust.visibility = View.VISIBLE
                    // The entry's x is its index, and labels sit one unit apart (see updateDust),
                    // so label x is that point's time.
                    tvXairDust.text = chartDust.xAxis.getFormattedLabel(e.x.toInt())
                    // The y value uses the default-locale NumberFormat. For example, 23.4567 shows
                    // as 23.457 in an English locale.
                    tvYairDust.text =
                        getString(R.string.environment_dust_colon_1) + NumberFormat.getInstance()
                            .format(e.y)
                }
            }
        })
        initChartY(chartDust.axisLeft)
        initChart(chartDust)


        LayoutTemperature.visibility = View.VISIBLE
        chartTemperature.setDrawGridBackground(false)
        chartTemperature.axisRight.isEnabled = false
        chartTemperature.isScaleEnabled = false
        chartTemperature.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            // Same flow as the dust listener, writing into the temperature popup.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                goneAllPopData()
                e?.apply {
                    layoutAirTemperature.visibility = View.VISIBLE
                    tvXairTemperature.text = chartTemperature.xAxis.getFormattedLabel(e.x.toInt())
                    tvYairTemperature.text = getString(R.string.environment_temperature_colon_1) +
                            NumberFormat.getInstance().format(e.y)
                }
            }
        })
        initChartY(chartTemperature.axisLeft)
        initChart(chartTemperature)


        LayoutHumidity.visibility = View.VISIBLE
        chartHumidity.setDrawGridBackground(false)
        chartHumidity.axisRight.isEnabled = false
        chartHumidity.isScaleEnabled = false
        chartHumidity.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                goneAllPopData()
                e?.apply {
                    layoutAirHumidity.visibility = View.VISIBLE
                    tvXairHumidity.text = chartHumidity.xAxis.getFormattedLabel(e.x.toInt())
                    tvYairHumidity.text = getString(R.string.environment_humidity_colon_1) +
                            NumberFormat.getInstance().format(e.y)
                }
            }
        })
        initChartY(chartHumidity.axisLeft)
        initChart(chartHumidity)


        LayoutPressure.visibility = View.VISIBLE
        chartPressure.setDrawGridBackground(false)
        chartPressure.axisRight.isEnabled = false
        chartPressure.isScaleEnabled = false
        chartPressure.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                goneAllPopData()
                e?.apply {
                    layoutAirPressure.visibility = View.VISIBLE
                    tvXairPressure.text = chartPressure.xAxis.getFormattedLabel(e.x.toInt())
                    tvYairPressure.text = getString(R.string.environment_pressure_colon_1) +
                            NumberFormat.getInstance().format(e.y)
                }
            }
        })
        initChartY(chartPressure.axisLeft)
        initChart(chartPressure)


        LayoutWindSpeed.visibility = View.VISIBLE
        chartWindSpeed.setDrawGridBackground(false)
        chartWindSpeed.axisRight.isEnabled = false
        chartWindSpeed.isScaleEnabled = false
        chartWindSpeed.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                goneAllPopData()
                e?.apply {
                    layoutAirWindSpeed.visibility = View.VISIBLE
                    tvXairWindSpeed.text = chartWindSpeed.xAxis.getFormattedLabel(e.x.toInt())
                    tvYairWindSpeed.text = getString(R.string.environment_wind_speed_colon_1) +
                            NumberFormat.getInstance().format(e.y)
                }
            }
        })
        initChartY(chartWindSpeed.axisLeft)
        initChart(chartWindSpeed)


        // Wind direction is charted as a plain numeric line like the others, so its popup shows
        // the raw number from the series.
        LayoutWindDirection.visibility = View.VISIBLE
        chartWindDirection.setDrawGridBackground(false)
        chartWindDirection.axisRight.isEnabled = false
        chartWindDirection.isScaleEnabled = false
        chartWindDirection.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                goneAllPopData()
                e?.apply {
                    layoutAirWindDirection.visibility = View.VISIBLE
                    tvXairWindDirection.text =
                        chartWindDirection.xAxis.getFormattedLabel(e.x.toInt())
                    tvYairWindDirection.text =
                        getString(R.string.environment_wind_direction_colon_1) + NumberFormat.getInstance()
                            .format(e.y)
                }
            }
        })
        initChartY(chartWindDirection.axisLeft)
        initChart(chartWindDirection)
    }

    /**
     * Axis line hidden and dashed horizontal grid lines (length 10, gap 10, no phase), with the
     * floor fixed at 0. The top is left automatic, because each update calls resetAxisMaximum.
     */
    private fun initChartY(yAxis: YAxis) {
        yAxis.isDrawAxisLine = false
        yAxis.enableGridDashedLine(10f, 10f, 0f) //横向虚线
        yAxis.setDrawLabels(true)
        yAxis.axisMinimum = 0f
        yAxis.textColor = ContextCompat.getColor(this.baseContext, R.color.color_tv_aux)
        yAxis.textSize = 11f
        // spaceTop is a percentage of the axis range. For data from 0 to 50, the top ends near 50
        // + 50 × 0.18 = 59.
        yAxis.spaceTop = 18f
    }


    /**
     * Shared styling for any chart: no legend and no description, a no-data text, and an X axis
     * drawn at the bottom.
     */
    private fun initChart(chart: Chart<*>) {
        chart.setDrawMarkers(true)
        chart.legend.isEnabled = false
        // The library shows this text only while the chart's data is null, which means before the
        // first update. Afterwards setChartNoData hides the chart and shows a layoutEmpty view
        // instead.
        chart.setNoDataText(getString(R.string.default_no_data))
        chart.setNoDataTextColor(ContextCompat.getColor(this.baseContext, R.color.color_tv_hint))
        val des = Description()
        des.isEnabled = false
        chart.description = des
        val xAxis = chart.xAxis
        xAxis.isDrawAxisLine = true
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 1 keeps label steps at one unit or more, so index-based labels are never
        // placed between two points.
        xAxis.granularity = 1f
        xAxis.textColor = ContextCompat.getColor(this.baseContext, R.color.color_tv_main)
        xAxis.textSize = 11f
    }


    /**
     * Point i gets x = i and its y from converting data with toFloat. Its label is the first five
     * characters of the second space-separated part of day; for example, a day ending in "
     * 14:30:00" gives "14:30". day must contain a space, and that part must have at least five
     * characters, or get(1) or substring throws.
     */
    private fun updateDust(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 4f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        // Lets the library recompute the top from the new values. axisMinimum from initChartY
        // stays at 0.
        chartDust.axisLeft.resetAxisMaximum()
        // Reuses the existing set when there is one: it swaps in the new values and notifies both
        // the data and the chart so bounds are recalculated. The styling in the else branch runs
        // only when the chart has no data set yet.
        if (chartDust.data != null && chartDust.data.dataSetCount > 0) {
            val set1 = chartDust.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartDust.data.notifyDataChanged()
            chartDust.notifyDataSetChanged()
        } else {
            // First fill creates the single styled set. An empty list still yields a non-null
            // LineData, which setChartNoData relies on.
            val set1 = LineDataSet(entries.toList(), "labelDust")
            set1.setDrawHorizontalHighlightIndicator(false)
            // Horizontal bezier smooths the line between points, with no circles or value labels
            // drawn at the points.
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            // Dust uses the blue fill and line, as do wind speed and wind direction. Temperature,
            // humidity and pressure use pink, green and yellow.
            set1.fillDrawable = resources.getDrawable(R.drawable.environment_inspection_fill, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_blue
                )
            )
            set1.lineWidth = 1.2f

            val data = LineData(set1)
            chartDust.data = data
        }
        val xAxis = chartDust.xAxis
        // The labels are rebuilt on every call from positionList, so they always match the entries
        // just set.
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        // Forcing exactly entries.size labels over the x range 0..n-1 spaces them one unit apart,
        // so label i sits at point i. For example, 8 points give labels at 0, 1, … 7, which the
        // selection listeners read back by index.
        chartDust.xAxis.setLabelCount(entries.size, true)

        // Schedules a redraw with the new data and labels.
        chartDust.postInvalidate()
    }

    /**
     * Same steps as updateDust, with its own set label and a pink line and fill.
     */
    private fun updateTemperature(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 0.01f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        chartTemperature.axisLeft.resetAxisMaximum()
        if (chartTemperature.data != null && chartTemperature.data.dataSetCount > 0) {
            val set1 = chartTemperature.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartTemperature.data.notifyDataChanged()
            chartTemperature.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(entries.toList(), "labelTemperature")
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.fillDrawable =
                resources.getDrawable(R.drawable.environment_inspection_fill_pink, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_pink
                )
            )
            set1.lineWidth = 1.2f

            val data = LineData(set1)
            chartTemperature.data = data
        }
        val xAxis = chartTemperature.xAxis
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        chartTemperature.xAxis.setLabelCount(entries.size, true)
        chartTemperature.postInvalidate()
    }

    /**
     * Same steps as updateDust, with its own set label and a green line and fill.
     */
    private fun updateHumidity(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 4f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        chartHumidity.axisLeft.resetAxisMaximum()
        if (chartHumidity.data != null && chartHumidity.data.dataSetCount > 0) {
            val set1 = chartHumidity.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartHumidity.data.notifyDataChanged()
            chartHumidity.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(entries.toList(), "labelHumidity")
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.fillDrawable =
                resources.getDrawable(R.drawable.environment_inspection_fill_green, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_green
                )
            )
            set1.lineWidth = 1.2f
            val data = LineData(set1)
            chartHumidity.data = data
        }
        val xAxis = chartHumidity.xAxis
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        chartHumidity.xAxis.setLabelCount(entries.size, true)
        chartHumidity.postInvalidate()
    }

    /**
     * Same steps as updateDust, with its own set label and a yellow line and fill.
     */
    private fun updatePressure(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 0.01f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        chartPressure.axisLeft.resetAxisMaximum()
        if (chartPressure.data != null && chartPressure.data.dataSetCount > 0) {
            val set1 = chartPressure.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartPressure.data.notifyDataChanged()
            chartPressure.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(entries.toList(), "labelPressure")
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.fillDrawable =
                resources.getDrawable(R.drawable.environment_inspection_fill_yellow, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_yellow
                )
            )
            set1.lineWidth = 1.2f

            val data = LineData(set1)
            chartPressure.data = data
        }
        val xAxis = chartPressure.xAxis
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        chartPressure.xAxis.setLabelCount(entries.size, true)
        chartPressure.postInvalidate()
    }

    /**
     * Same steps as updateDust, with its own set label and the same blue line and fill.
     */
    private fun updateWindSpeed(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 4f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        chartWindSpeed.axisLeft.resetAxisMaximum()
        if (chartWindSpeed.data != null && chartWindSpeed.data.dataSetCount > 0) {
            val set1 = chartWindSpeed.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartWindSpeed.data.notifyDataChanged()
            chartWindSpeed.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(entries.toList(), "labelWindSpeed")
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.fillDrawable =
                resources.getDrawable(R.drawable.environment_inspection_fill, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_blue
                )
            )
            set1.lineWidth = 1.2f
            val data = LineData(set1)

            chartWindSpeed.data = data
        }
        val xAxis = chartWindSpeed.xAxis
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        chartWindSpeed.xAxis.setLabelCount(entries.size, true)

        chartWindSpeed.postInvalidate()
    }

    /**
     * Same steps as updateDust, with its own set label and the same blue line and fill.
     */
    private fun updateWindDirection(list: List<QueryProtectionEnvironmentalChildE>) {
        val entries = mutableListOf<Entry>()
        var max = 0.01f
        val positionList = mutableListOf<String>()
        list.forEachIndexed { index, data ->
            if (data.data.toFloat() > max) {
                max = data.data.toFloat()
            }
            entries.add(Entry(index.toFloat(), data.data.toFloat()))
            val time = data.day.split(" ").get(1)
            positionList.add(time.substring(0, 5))
        }
        chartWindDirection.axisLeft.resetAxisMaximum()
        if (chartWindDirection.data != null && chartWindDirection.data.dataSetCount > 0) {
            val set1 = chartWindDirection.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries.toList()
            chartWindDirection.data.notifyDataChanged()
            chartWindDirection.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(entries.toList(), "labelWindDirection")
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.fillDrawable =
                resources.getDrawable(R.drawable.environment_inspection_fill, null)
            set1.setDrawCircleHole(false)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)
            set1.setColor(
                ContextCompat.getColor(
                    this.baseContext,
                    R.color.color_main_blue
                )
            )
            set1.lineWidth = 1.2f
            val data = LineData(set1)

            chartWindDirection.data = data
        }
        val xAxis = chartWindDirection.xAxis
        xAxis.valueFormatter = StringAxisValueFormatter(positionList)
        chartWindDirection.xAxis.setLabelCount(entries.size, true)
        chartWindDirection.postInvalidate()
    }


    /**
     * Rounds number up to the next multiple of count, with a minimum of count. 25 and 4 give 28, 8
     * and 4 give 8, and 0 and 4 give 4. count must be non-zero, because % and / by zero throw
     * ArithmeticException.
     */
    private fun getYAxisMax(number: Int, count: Int): Float {
        val max = if (number % count == 0) {
            if (number / count == 0)
                count
            else
                number
        } else {
            (number / count + 1) * count
        }
        return max.toFloat()
    }



    /**
     *  图表无数据时显示
     */
    private fun setChartNoData(chart: Chart<*>, type: String) {
        // The update call with an empty list runs first, leaving the chart with a data object that
        // holds no entries. The matching empty-state layout is then shown in place of the chart.
        when (type) {
            "type_environment_dust" -> {
                updateDust(listOf())
                layoutEmptyDust.visibility = View.VISIBLE
            }
            "type_environment_temperature" -> {
                updateTemperature(listOf())
                layoutEmptyTemperature.visibility = View.VISIBLE
            }
            "type_environment_humidity" -> {
                updateHumidity(listOf())
                layoutEmptyHumidity.visibility = View.VISIBLE
            }
            "type_environment_pressure" -> {
                updatePressure(listOf())
                layoutEmptyPressure.visibility = View.VISIBLE
            }
            "type_environment_windspeed" -> {
                updateWindSpeed(listOf())
                layoutEmptyWindSpeed.visibility = View.VISIBLE
            }
            "type_environment_winddirection" -> {
                updateWindDirection(listOf())
                layoutEmptyWindDirection.visibility = View.VISIBLE
            }
        }
        chart.visibility = View.GONE
        // Both notify calls need chart.data to be non-null, which the update call above ensures.
        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
    }


    /**
     *  图表有数据时显示
     */
    private fun setChartShowData(dataList: List<QueryProtectionEnvironmentalChildE>, chart: Chart<*>, type: String) {
        // Mirror of setChartNoData: it charts the list, hides the empty layout and shows the
        // chart. An empty list also takes this path when the response had no series at that
        // position.
        when (type) {
            "type_environment_dust" -> {
                updateDust(dataList)
                layoutEmptyDust.visibility = View.GONE
            }
            "type_environment_temperature" -> {
                updateTemperature(dataList)
                layoutEmptyTemperature.visibility = View.GONE
            }
            "type_environment_humidity" -> {
                updateHumidity(dataList)
                layoutEmptyHumidity.visibility = View.GONE
            }
            "type_environment_pressure" -> {
                updatePressure(dataList)
                layoutEmptyPressure.visibility = View.GONE
            }
            "type_environment_windspeed" -> {
                updateWindSpeed(dataList)
                layoutEmptyWindSpeed.visibility = View.GONE
            }
            "type_environment_winddirection" -> {
                updateWindDirection(dataList)
                layoutEmptyWindDirection.visibility = View.GONE
            }
        }
        chart.visibility = View.VISIBLE
    }



    /**
     * Hides the six popups. It runs before a popup is shown on selection and whenever new series
     * arrive, so no popup outlives the data it described.
     */
    private fun goneAllPopData() {
        layoutAirDust.visibility = View.GONE
        layoutAirTemperature.visibility = View.GONE
        layoutAirHumidity.visibility = View.GONE
        layoutAirPressure.visibility = View.GONE
        layoutAirWindSpeed.visibility = View.GONE
        layoutAirWindDirection.visibility = View.GONE
    }


    /**
     * An empty response resets every chart to no entries and shows its empty layout. Otherwise the
     * six lists are rebuilt from the response, and each chart is shown with its list.
     */
    override fun setQueryProtectionEnvironmentalSuc(data: List<QueryProtectionEnvironmentalE>) {
        goneAllPopData()
        if (data.isEmpty()) {
            setChartNoData(chartDust, "type_environment_dust")
            setChartNoData(chartTemperature, "type_environment_temperature")
            setChartNoData(chartHumidity, "type_environment_humidity")
            setChartNoData(chartPressure, "type_environment_pressure")
            setChartNoData(chartWindSpeed, "type_environment_windspeed")
            setChartNoData(chartWindDirection, "type_environment_winddirection")
        } else {
            // Clearing first stops a capped series from appending to the previous points. A list
            // replaced in the else branch below is the response's own list, so this later clear
            // also empties that earlier list.
            listOf(listDust, listTemperature, listHumidity, listPressure, listWindSpeed, listWindDirection).forEach { it.clear() }
            // Position in the response decides which chart a series belongs to
            data.forEachIndexed { index, dataType ->
                if (dataType.list.size > 8) {
                    // A series with more than eight points contributes only its first eight
                    // (indices 0 to 7) to the chart's list, cleared above. For
                    // example, a 12-point series adds points 0 to 7 and drops 8 to 11. A series of
                    // exactly eight or fewer goes to the else branch and is used whole.
                    for (i in 0..7) {
                        // Position mapping: 0 pressure, 1 dust, 2 humidity, 3 temperature, 4 wind
                        // direction, 5 wind speed. Series at position 6 or later are ignored, and
                        // a position missing from a shorter response leaves its list empty.
                        if (index == 1) {
                            listDust.add(dataType.list[i])
                        }
                        if (index == 3) {
                            listTemperature.add(dataType.list[i])
                        }
                        if (index == 2) {
                            listHumidity.add(dataType.list[i])
                        }
                        if (index == 0) {
                            listPressure.add(dataType.list[i])
                        }
                        if (index == 5) {
                            listWindSpeed.add(dataType.list[i])
                        }
                        if (index == 4) {
                            listWindDirection.add(dataType.list[i])
                        }
                    }
                } else {
                    // A series of eight points or fewer replaces the field with the response's
                    // list itself. The cast throws ClassCastException if that list is not an
                    // ArrayList.
                    if (index == 1) {
                        listDust = dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                    if (index == 3) {
                        listTemperature =
                            dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                    if (index == 2) {
                        listHumidity = dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                    if (index == 0) {
                        listPressure = dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                    if (index == 5) {
                        listWindSpeed =
                            dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                    if (index == 4) {
                        listWindDirection =
                            dataType.list as ArrayList<QueryProtectionEnvironmentalChildE>
                    }
                }
            }

            // Every chart goes through setChartShowData here, so after this step each chart holds
            // at most eight points.
            setChartShowData(listDust, chartDust, "type_environment_dust")
            setChartShowData(listTemperature, chartTemperature, "type_environment_temperature")
            setChartShowData(listHumidity, chartHumidity, "type_environment_humidity")
            setChartShowData(listPressure, chartPressure, "type_environment_pressure")
            setChartShowData(listWindSpeed, chartWindSpeed, "type_environment_windspeed")
            setChartShowData(listWindDirection, chartWindDirection, "type_environment_winddirection")
        }
    }


    /**
     * Shows a centred dialog with the latest readings, using only the first element of the
     * response. An empty response shows uploadTime, which a tvNowData tap sets just before its
     * request, and 0 for each reading.
     */
    override fun setQueryEnvironmentalLastSuc(data: List<QueryEnvironmentalLastE>) {
        DialogUtil.showCustomDialog(
            this, R.layout.environment_layer_now_time_data,
            object : Layer.DataBinder {
                override fun bindData(slayer: Layer) {
                    // The views are looked up in the dialog layout
                    // environment_layer_now_time_data, not in the activity layout.
                    val tvTime = slayer.getView<TextView>(R.id.tvTime)
                    val tvDust = slayer.getView<TextView>(R.id.tvDust)
                    val tvTemperature = slayer.getView<TextView>(R.id.tvTemperature)
                    val tvHumidity = slayer.getView<TextView>(R.id.tvHumidity)
                    val tvPressure = slayer.getView<TextView>(R.id.tvPressure)
                    val tvWindSpeed = slayer.getView<TextView>(R.id.tvWindSpeed)
                    val tvWindDirection = slayer.getView<TextView>(R.id.tvWindDirection)
                    if (data.isEmpty()) {
                        tvTime.text = uploadTime
                        tvDust.text = "0"      //含尘量
                        tvTemperature.text = "0"      //温度
                        tvHumidity.text = "0"      //湿度
                        tvPressure.text = "0"      //气压
                        tvWindSpeed.text = "0"       //风速
                        tvWindDirection.text = "0"    //风向
                    } else {
                        // The texts are assigned as strings exactly as the response gives them,
                        // unlike the chart popups, which format numbers with NumberFormat.
                        tvTime.text = data[0].upload_time
                        tvDust.text = data[0].environmental_dust
                        tvTemperature.text = data[0].environmental_temperature
                        tvHumidity.text = data[0].environmental_humidity
                        tvPressure.text = data[0].environmental_atmos
                        tvWindSpeed.text = data[0].environmental_wind_speed
                        tvWindDirection.text = data[0].environmental_wind_direction
                    }
                }
            },
            gravity = Gravity.CENTER
        )
    }

}
