/*
 * Pages through one organisation's people, with the presenter answering loads via updatePersons or
 * loadListError. Tick state lives in chosen, matched by account_id, and is copied onto each page
 * as it arrives, so ticks survive refreshes. Row buttons open, edit or delete per type, edit and
 * delete only after a permission check; the right-hand button adds a person or returns chosen. Any
 * "update_person_info" event, including the one posted after a delete here, forces a reload.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonComponent
import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.presenter.PersonPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterPerson
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person.*
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The people of the organisation "org" (a Node), a page at a time. "type" 0 manages them: open,
 * edit, delete, add. "type" 1 returns the tapped person as the PersonE "data"; "type" 2 ticks
 * people (those in the ArrayList<PersonE> "data" start ticked) and returns the ticked ones the
 * same way.
 */
class PersonActivity : IBaseActivity<PersonPresenter>(), PersonContract.View,
        RefreshRecyclerView.OnRefreshCallBack,
        RefreshRecyclerView.OnLoadMoreCallBack,
        RefreshRecyclerView.OnItemChildClickCallBack {

    private lateinit var org: Node
    private var type = 0
    private lateinit var adapter: AdapterPerson
    /**
     * Ticked people, seeded from the "data" extra; entries are matched by account_id, since each
     * page brings new objects.
     */
    private val chosen = ArrayList<PersonE>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonComponent.builder()
                .appComponent(appComponent)
                .personModule(PersonModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person
    }

    override fun initData(savedInstanceState: Bundle?) {
        org = intent.getSerializableExtra("org") as Node
        type = intent.getIntExtra("type", 0)
        intent.getParcelableArrayListExtra<PersonE>("data")?.let { chosen.addAll(it) }
        title = org.organ
        val tvRight = findViewById<TextView>(R.id.tvRight)
        // The right-hand button: add in mode 0, hidden in mode 1 where a row tap already returns,
        // ensure otherwise.
        when (type) {
            0 -> tvRight.setText(R.string.person_add)
            1 -> tvRight.visibility = View.GONE
            else -> tvRight.setText(R.string.ensure)
        }
        // Built here rather than injected because its rows depend on type.
        adapter = AdapterPerson(type)
        listView.init(LinearLayoutManager(this), adapter, refreshCallBack = this, onLoadMoreCallBack = this,
                onItemChildClick = this)
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page moves first: with pageCount 2, after pages 0 and 1 it reaches 2 and no request goes
        // out.
        page++
        if (page >= pageCount) listView.setNoMore() else loadListData()
    }

    override fun loadListData() {
        mPresenter?.queryAccountRole(org.organ_id, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        pageCount = data.total_pages
        // Ticks are restored from chosen for every row of the new page, e.g. a person ticked
        // before a refresh stays ticked.
        data.result.forEach { p -> p.checked = chosen.any { it.account_id == p.account_id } }
        // The reply is the last page when page + 1 reaches pageCount.
        listView.notifyData(data.result, page + 1 >= pageCount)
    }

    override fun delSuccessful(position: Int) {
        adapter.remove(position)
        // The event also reaches update below, which reloads this list; the value 1 is ignored
        // there.
        EventBus.getDefault().post(1, "update_person_info")
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        // A position with no item is ignored.
        val person = adapter.getItem(position) ?: return
        when (clickId) {
            R.id.btnContent -> when (type) {
                0 -> launchActivity(Intent(this, PersonDetailActivity::class.java).putExtra("data", person))
                1 -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", person))
                    finish()
                }
                else -> {
                    person.checked = !person.checked
                    // Removing by account_id before the conditional add keeps chosen free of
                    // duplicates whether the row is ticked or unticked.
                    chosen.removeAll { it.account_id == person.account_id }
                    if (person.checked) chosen.add(person)
                    adapter.notifyItemChanged(position)
                }
            }
            // Editing opens PersonAddActivity in mode 1 with this person, only once the update
            // permission is granted.
            R.id.btnEdit -> PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPDATE) { flag ->
                if (flag) launchActivity(Intent(this, PersonAddActivity::class.java).putExtra("data", person).putExtra("type", 1))
            }
            // Deleting needs the delete permission and a confirmation; position is the one
            // captured at tap time.
            R.id.btnDel -> PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.DELETE) { flag ->
                if (flag) DialogUtil.showDialog(this, getString(R.string.del_tip), object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.delPerson(person.account_id, position)
                    }
                })
            }
        }
    }

    fun btnClick(view: View) {
        if (view.id != R.id.tvRight) return
        if (type == 0) {
            // Mode 0 opens PersonAddActivity for this organisation if the upload permission is
            // granted; other modes return chosen, even if empty.
            PermissionOperateUtil.queryPermission(this, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPLOAD) { flag ->
                if (flag) launchActivity(Intent(this, PersonAddActivity::class.java).putExtra("org", org))
            }
        } else {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", chosen))
            finish()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        listView.forceRefresh()
    }
}
