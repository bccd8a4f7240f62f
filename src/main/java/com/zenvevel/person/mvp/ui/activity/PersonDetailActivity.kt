/*
 * Shows one person's profile header and their card list, starting from the "data" Parcelable extra
 * and refreshed through the presenter. initData fills the views and asks the presenter for cards.
 * The presenter answers through updatePersonRole, updateCards and delCardSuccessful. Event-bus
 * subscriptions re-query the role or cards when other screens post updates. The edit, add, manage
 * and delete actions each check a permission first, and only on success open another screen or
 * confirm a delete; all of them read the shared personE.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonDetailComponent
import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.presenter.PersonDetailPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterCard
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.person_activity_person_detail.*

import javax.inject.Inject

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class PersonDetailActivity : IBaseActivity<PersonDetailPresenter>(), PersonDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Filled by the Dagger injection in setupActivityComponent, so it must not be touched before
     * that runs; initData attaches it to cardList.
     */
    @Inject
    lateinit var cardAdapter: AdapterCard

    /**
     * The person currently shown, taken from the intent and replaced on each role update; the card
     * actions dereference it with !! and so assume it is set.
     */
    private var personE: PersonE? = null

    override fun useEventBus(): Boolean =true

    override fun setupActivityComponent(appComponent: AppComponent) {
        // The module is built with this activity as the view, and inject fills the @Inject fields,
        // including cardAdapter.
        DaggerPersonDetailComponent.builder().appComponent(appComponent).personDetailModule(PersonDetailModule(this))
                .build().inject(this)
    }

    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        // Only types 2 and 3 trigger a role re-query; other values, or a null personE, do nothing.
        if(type == 2 || type == 3){
            personE?.let {
                it ->
                mPresenter?.queryAccountRole(it.account_id)
            }
        }
    }

    @Subscriber(tag = "update_person_card")
    private fun updateCard(type: Int) {
        // Re-queries cards for every posted value, whatever its type.
        mPresenter?.queryCard(personE!!.account_id)
    }

    private fun getShowPhone(phone:String?){
        tvAccount.text = phone
        // The dial icon shows only for a readable number; a masked value containing '*' or a blank
        // or missing one hides it.
        if(phone.isNullOrBlank() || phone.contains("*")){
            ivAccount.visibility = View.GONE
        }else{
            ivAccount.visibility = View.VISIBLE
        }
    }

    /**
     * A null person changes nothing. Otherwise it becomes personE and the header is redrawn.
     */
    override fun updatePersonRole(person: PersonE?) {
        person?.run {
            personE = this
        }
        person?.run {
            // When the shown person is the logged-in account (its id equals the stored
            // "accountId"), the cached "user" LoginE is updated and saved. Then 1 is posted to
            // "update_main_head" so the other header can refresh.
            if(this.account_id == DataHelper.getIntergerSF(baseContext,"accountId")){
                val loginE = DataHelper.getDeviceData(baseContext, "user") as LoginE?
                loginE?.run {
                    this.url = person.url
                    // These !! assertions require the fields to be non-null for the logged-in
                    // user.
                    this.account_name = person.account_name!!
                    this.account_type = person.account_type!!
                    this.organ = person.organ!!
                    this.account_team = person.account_team!!
                    this.account_company = person.account_company!!
                    this.account = person.account!!
                    this.account_status = person.account_status
                    DataHelper.saveDeviceData(baseContext, "user", this)
                    EventBus.getDefault().post(1, "update_main_head")
                }
            }
            // A null url becomes an empty string, so the placeholder image is shown.
            GlideUtil.display(baseContext, this.url.defaultValue(""), imageHead, R.mipmap.img_personal_mine)
            tvName.text = person.account_name
            tvPart.text = person.organ
            tvDuty.text = person.account_type
            if(person.organ_type == 70){
                tvCompany.text = person.account_company
            }else{
                tvCompany.text = person.account_company
            }
            getShowPhone(person.account)
            // An account_status of 1 shows the on-duty text; any other value shows the off-duty
            // text.
            tvStatus.setText(
                    if (person.account_status == 1) R.string.person_at_duty
                    else R.string.person_non_duty
            )
        }
    }

    override fun updateCards(cards: List<CardE>) {
        // Replaces the whole list instead of appending to it.
        cardAdapter.setNewData(cards)
    }

    override fun delCardSuccessful(position: Int) {
        // Removes the row at the position that was passed to delCard.
        cardAdapter.remove(position)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        //设置标题
        setTitle(R.string.person_detail)
        // The card query and the header fill below run only when the extra is present.
        val person = intent.getParcelableExtra<PersonE>("data")
        personE = person
        cardList.layoutManager = LinearLayoutManager(this)
        cardList.adapter = cardAdapter
        cardAdapter.setOnItemChildClickListener(this)
        person?.let { mPresenter?.queryCard(it.account_id) }
        person?.run {
            GlideUtil.display(baseContext, this.url.defaultValue(""), imageHead, R.mipmap.img_personal_mine)
            tvName.text = person.account_name
            tvPart.text = person.organ
            tvDuty.text = person.account_type
            if(person.organ_type == 70){
                tvCompany.text = person.account_company
            }else{
                tvCompany.text = person.account_company
            }
            getShowPhone(person.account)
            tvStatus.setText(
                    if (person.account_status == 1) R.string.person_at_duty
                    else R.string.person_non_duty
            )
        }
    }

    /**
     * Dispatches by view id. Each edit or add action runs only after the asynchronous permission
     * check reports true.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvAccount, R.id.ivAccount -> {
                personE?.run {
                    // A null account skips dialing; a masked number is passed to the dialer as it
                    // is.
                    this.account?.let { phone->
                        DeviceUtils.openDial(this@PersonDetailActivity, phone)
                    }
                }
            }
            R.id.btnEdit -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account,PermissionOperateUtil.Action.UPDATE){ flag->
                    if(flag){
                        val intent = Intent(this, PersonAddActivity::class.java)
                        intent.putExtra("data", personE)
                        // The screen is opened with the person and a type of 1.
                        intent.putExtra("type", 1)
                        launchActivity(intent)
                    }
                }
            }
            R.id.btnAddCard -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.UPLOAD){flag ->
                    if(flag){
                        val intent = Intent(this, CertificateAddActivity::class.java)
                        // Only the account id is sent, with no card, for the add case.
                        intent.putExtra("accountId", personE!!.account_id)
                        launchActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * Handles the buttons inside card rows; position indexes cardAdapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.btnManage -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.UPDATE){flag ->
                    if(flag){
                        val card = cardAdapter.getItem(position)
                        val intent = Intent(this, CertificateAddActivity::class.java)
                        intent.putExtra("accountId", personE!!.account_id)
                        // The selected card is sent along with the account id, unlike the add path
                        // in btnClick.
                        intent.putExtra("card", card)
                        launchActivity(intent)
                    }
                }
            }
            R.id.btnDel -> {
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.WorkerCredentials, PermissionOperateUtil.Action.DELETE){flag ->
                    if(flag){
                        // Deleting waits for dialog confirmation. The presenter gets both the row
                        // position and the card's credentials_id, so it can later report back
                        // through delCardSuccessful(position).
                        DialogUtil.showDialog(this, getString(R.string.del_tip), object : DialogUtil.ConfirmListener {
                            override fun onConfirm() {
                                mPresenter?.delCard(position, cardAdapter.getItem(position)!!.credentials_id)
                            }
                        })
                    }
                }
            }
        }
    }

}
