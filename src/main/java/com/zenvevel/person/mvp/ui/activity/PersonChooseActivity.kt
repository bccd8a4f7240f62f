/*
 * Two lists share the screen: the organisation tree in listView and search results in
 * searchTipView, and showSearch makes exactly one visible. Tapping an organisation opens
 * PersonActivity for a result, and tapping a search hit picks that person; outside mode 2 the
 * first person picked either way is returned. In mode 2 picks collect in chosen per organisation
 * id, and count passes the tallies to the presenter. The tree loads once in initData; searches
 * page through queryAccountRole with the stored keyword.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.MyTextWatcher
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonChooseComponent
import com.zenvevel.person.di.module.PersonChooseModule
import com.zenvevel.person.mvp.contract.PersonChooseContract
import com.zenvevel.person.mvp.presenter.PersonChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.zenvevel.person.request.ROrgan
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person_choose.*
import javax.inject.Inject

/**
 * Chooses people of the tree below "organNode" (0: the whole tree), in an organisation's list
 * (PersonActivity) or from a search. One person comes back as the PersonE "data"; with "type" 2,
 * several, as "data" = HashMap<Int, ArrayList<PersonE>>, the chosen people by organisation id.
 */
class PersonChooseActivity : IBaseActivity<PersonChoosePresenter>(), PersonChooseContract.View,
        AdapterOrg.OnChildClickListener,
        RefreshRecyclerView.OnLoadMoreCallBack,
        RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterOrg
    @Inject
    lateinit var adapterSearch: AdapterSearch
    private var type = 0
    private var organNode = 0
    /**
     * The last searched text, reused by onLoadMore.
     */
    private var keyword: String? = null
    /**
     * The node last opened in PersonActivity; onActivityResult files the returned people under it.
     */
    private var org: Node? = null
    /**
     * Chosen people by organisation id, filled only in mode 2; this map is the returned result.
     */
    private val chosen = HashMap<Int, ArrayList<PersonE>>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonChooseComponent.builder()
                .appComponent(appComponent)
                .personChooseModule(PersonChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person_choose
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_choose)
        type = intent.getIntExtra("type", 0)
        organNode = intent.getIntExtra("organNode", 0)
        val tvRight = findViewById<TextView>(R.id.tvRight)
        // The ensure button exists only in mode 2.
        if (type == 2) tvRight.setText(R.string.ensure) else tvRight.visibility = View.GONE
        adapter.callback = this
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        searchTipView.init(LinearLayoutManager(this), adapterSearch, null, this, false, this)
        btnSearch.setOnClickListener {
            // A blank keyword is refused with a toast.
            if (tvSearchInput.text.isNullOrBlank()) {
                ToastUtil.show(this, R.string.please_input_search_keyword)
                return@setOnClickListener
            }
            keyword = tvSearchInput.text.toString()
            adapterSearch.setKeyword(tvSearchInput.text.toString())
            // A new search restarts at page 0 with an empty result list.
            page = 0
            searchTipView.clear<PersonE>()
            mPresenter?.queryAccountRole(page, keyword, organNode)
        }
        tvSearchInput.addTextChangedListener(object : MyTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the input switches back to the tree.
                if (s.isNullOrBlank()) showSearch(false)
            }
        })
        mPresenter?.getOrg(ROrgan(organNode))
    }

    override fun updateOrg(data: List<OrgEntity>) {
        adapter.setNewData(data)
    }

    override fun updatePersons(data: NetListExt<PersonE>) {
        pageCount = data.total_pages
        // Results become visible as they arrive, hiding the tree.
        showSearch(true)
        searchTipView.notifyData(data.result, page + 1 >= pageCount)
    }

    override fun onLoadMore() {
        // page moves first: with pageCount 3, the call after page 2 sets no more instead of
        // requesting.
        page++
        if (page >= pageCount) searchTipView.setNoMore() else mPresenter?.queryAccountRole(page, keyword, organNode)
    }

    private fun showSearch(show: Boolean) {
        searchTipView.visibility = if (show) View.VISIBLE else View.GONE
        listView.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        this.org = org.node
        // PersonActivity runs in mode 2 here for multiple picks, else in mode 1 so a tap returns
        // one person; the organisation's earlier picks go along so they start ticked.
        val intent = Intent(this, PersonActivity::class.java)
                .putExtra("org", org.node)
                .putExtra("type", if (type == 2) 2 else 1)
                .putParcelableArrayListExtra("data", chosen[org.node.organ_id] ?: arrayListOf())
        startActivityForResult(intent, REQUEST_PERSON)
    }

    override fun onItemClick(position: Int) {
        val person = adapterSearch.getItem(position) ?: return
        if (type != 2) {
            back(person)
            return
        }
        // In mode 2 a search hit is added to its organisation's list unless an entry with the same
        // account_id is already there.
        val list = chosen.getOrPut(person.organ_id_union) { arrayListOf() }
        if (list.none { it.account_id == person.account_id }) list.add(person)
        count(person.organ_id_union)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful reply to REQUEST_PERSON that carries data is used.
        if (requestCode != REQUEST_PERSON || resultCode != Activity.RESULT_OK || data == null) return
        val orgId = org?.organ_id ?: return
        if (type == 2) {
            // The returned list replaces the organisation's entry wholesale, so people unticked
            // there drop out here.
            chosen[orgId] = data.getParcelableArrayListExtra("data") ?: arrayListOf()
            count(orgId)
        } else {
            data.getParcelableExtra<PersonE>("data")?.let { back(it) }
        }
    }

    private fun count(orgId: Int) {
        // Hands the presenter the tree, orgId and the number chosen there (0 if none), then
        // redraws all rows.
        mPresenter?.updateCheckedCount(adapter.data, orgId, chosen[orgId]?.size ?: 0)
        adapter.notifyDataSetChanged()
    }

    private fun back(person: PersonE) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", person))
        finish()
    }

    fun btnClick(view: View) {
        if (view.id == R.id.tvRight) {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", chosen))
            finish()
        }
    }

    companion object {
        /**
         * Tells PersonActivity's result apart in onActivityResult.
         */
        private const val REQUEST_PERSON = 2201
    }
}
