/*
 * Lists the flattened organisation tree and lets one entry be checked. initData passes organNode
 * and organType from the intent, both 0 when absent, to the presenter, whose updateOrg fills the
 * adapter; onChildClick moves the check, and the ensure button returns it.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerOrgChooseComponent
import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.presenter.OrgChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_org_choose.*
import javax.inject.Inject

/**
 * Picks one organisation of the tree below "organNode" (of type "organType" when not 0); the
 * result "data" is an ArrayList<OrgEntity> holding it.
 */
class OrgChooseActivity : IBaseActivity<OrgChoosePresenter>(), OrgChooseContract.View, AdapterOrg.OnChildClickListener {

    @Inject
    lateinit var adapter: AdapterOrg
    /**
     * The one entry whose node is checked; null until the first tap.
     */
    private var checked: OrgEntity? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOrgChooseComponent.builder()
                .appComponent(appComponent)
                .orgChooseModule(OrgChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_org_choose
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_org_choose)
        findViewById<TextView>(R.id.tvRight).setText(R.string.ensure)
        // Routes the adapter's OnChildClickListener calls to onChildClick here.
        adapter.callback = this
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        mPresenter?.getOrg(ROrgan(intent.getIntExtra("organNode", 0), intent.getIntExtra("organType", 0)))
    }

    override fun updateOrg(data: List<OrgEntity>) {
        adapter.setNewData(data)
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        // Unchecking the previous node before checking the new one keeps at most one checked;
        // notifyDataSetChanged redraws both rows.
        checked?.node?.checked = false
        org.node.checked = true
        checked = org
        adapter.notifyDataSetChanged()
    }

    fun btnClick(view: View) {
        if (view.id == R.id.tvRight) {
            val org = checked
            // With nothing checked the screen stays open and shows a toast.
            if (org == null) {
                ToastUtil.show(this, R.string.please_select_one)
                return
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(org)))
            finish()
        }
    }
}
