/*
 * Builds a month's attendance calendar. It formats year and month into a duty-date string and
 * requests the staff duty list with page -1. It then turns the string form of the returned list
 * into (day, status) pairs and hands them to the view. Each status comes from setAttendBoolean,
 * except that in the current month every day after today is forced to 3.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application
import com.zenvevel.attendance.mvp.contract.AttendCalendarContract
import com.zenvevel.attendance.request.RQueryStaffDutyMobileList
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.TimeUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.util.Locale
import javax.inject.Inject

@ActivityScope
class AttendCalendarPresenter : BasePresenter<AttendCalendarContract.Model, AttendCalendarContract.View> {

    @Inject
    constructor(model: AttendCalendarContract.Model, rootView: AttendCalendarContract.View) : super(model, rootView)

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager


    fun queryStaffDutyListTable(accountId: Int, year: Int, month:Int){
        // Zero-pads the month, so year Y with month 3 produces the duty date "Y-03".
        val month_ = String.format(Locale.CHINA,"%02d",month)
        val dutyDate = "$year-$month_"
        mModel.queryStaffDutyListTable(RQueryStaffDutyMobileList(accountId, duty_time = dutyDate, page = -1))
                .compose(RxUtils.load(mRootView, this))
                .map(NetAnyFunc())
                .map { it.list }
                .map {
                    // Parses the list's toString output rather than its elements. It strips the
                    // outer brackets, so "[a=true, b=false, c]" becomes "a=true, b=false, c",
                    // which is then split on commas and trimmed into list2. An empty list leaves
                    // one blank entry, which becomes day 1 with status 3.
                    val list = it.toString().substring(1, it.toString().length - 1)
                    val list2 = ArrayList<String>()
                    val list3 = ArrayList<Pair<Int,Int>>()
                    for (i in 0 until list.split(",").size){
                        list2.add(list.split(",")[i].trim())
                    }
                    var i = 0
                    // Entries are taken as consecutive 1-based days in list order.
                    if(year == TimeUtil.getNowYear() && month == TimeUtil.getNowMonth()){
                        val day = TimeUtil.getNowDay()
                        list2.forEach {
                            ++i
                            // If today is day 10, entries 11 onward get status 3 whatever they
                            // contain, while entries 1 to 10 are classified by setAttendBoolean.
                            if(i > day){
                                // days after today have no record yet
                                list3.add(Pair(i, 3))
                            }else{
                                list3.add(Pair(i, setAttendBoolean(it)))
                            }
                        }
                    }else{
                        list2.forEach {
                            list3.add(Pair(++i, setAttendBoolean(it)))
                        }
                    }
                    list3
                }
                .subscribe(object : ErrorHandleSubscriber<ArrayList<Pair<Int,Int>>>(mErrorHandler){
                    override fun onNext(t: ArrayList<Pair<Int,Int>>) {
                        mRootView.setQueryStaffDutyListTableSuc(t)
                    }
                })
    }

    // 3: no record, 1: normal ("=true"), 4: abnormal
    private fun setAttendBoolean(item:String):Int{
        // Splits on '='. "x" with no '=' gives 3, "x=true" gives 1, and "x=false" or any other
        // value gives 4. Only the text between the first and second '=' is compared.
        return when{
            item.split("=").size <= 1 -> 3
            item.split("=")[1] == "true" -> 1
            else -> 4
        }
    }
}
