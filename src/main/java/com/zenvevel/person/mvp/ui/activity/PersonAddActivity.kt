/*
 * initData works out the edit target and organisation, prefills the form in edit mode, and asks
 * the presenter for the organisation's roles and companies. setQueryRoleSuc ticks the person's
 * current roles, and setQueryInputCompanySuc keeps the companies for the picker. Submitting builds
 * one RPersonAddEditRole from the form, the ticked roles and, in edit mode, the person's hidden
 * fields; submitSuccessful then posts the event and closes.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonAddComponent
import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.entity.QueryInputCompanyBodyE
import com.zenvevel.person.entity.QueryRoleE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.presenter.PersonAddPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterRole
import com.zenvevel.person.request.RPersonAddEditRole
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person_add.*
import org.simple.eventbus.EventBus
import javax.inject.Inject

/**
 * Adds a person to the organisation "org" (a Node), or edits the person "data" ("type" 1): the
 * picture, name, phone, duty, team, company (one of those that entered the project) and roles.
 * Posts "update_person_info": 1 after an add, 2 after an edit.
 */
class PersonAddActivity : IBaseActivity<PersonAddPresenter>(), PersonAddContract.View {

    @Inject
    lateinit var adapterRole: AdapterRole
    /**
     * Non-null only in edit mode; most branches below switch on it.
     */
    private var person: PersonE? = null
    /**
     * From the person when editing, else from the "org" Node extra, which add mode therefore
     * requires.
     */
    private var organId = 0
    /**
     * Empty until the presenter replies, so the company picker offers nothing before that.
     */
    private var companies: List<QueryInputCompanyBodyE> = listOf()
    /**
     * 0 until a company is picked or taken from the person being edited.
     */
    private var companyId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonAddComponent.builder()
                .appComponent(appComponent)
                .personAddModule(PersonAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getIntExtra("type", 0) == 1) person = intent.getParcelableExtra("data")
        setTitle(if (person == null) R.string.person_add else R.string.person_edit_title)
        organId = person?.organ_id_union ?: (intent.getSerializableExtra("org") as Node).organ_id
        person?.let {
            tvName.setText(it.account_name)
            tvAccount.setText(it.account)
            tvDuty.setText(it.account_type)
            tvTeam.setText(it.account_team)
            tvCompany.text = it.account_company
            companyId = it.service_company_id_union
            // The picture is shown only when the person has a non-blank url.
            if (!it.url.isNullOrBlank()) picker.setNewData(listOf(it.url))
        }
        roleList.layoutManager = LinearLayoutManager(this)
        roleList.adapter = adapterRole
        // A tap flips showSelect, which alone decides the roles sent on submit.
        adapterRole.setOnItemClickListener { _, _, position ->
            adapterRole.getItem(position)?.let { it.showSelect = !it.showSelect }
            adapterRole.notifyItemChanged(position)
        }
        // Both requests need organId, so they run after it is set.
        mPresenter?.queryRole(organId)
        mPresenter?.queryInputCompany(organId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on to picker as well.
        picker.onActivityResult(requestCode, resultCode, data)
    }

    override fun setQueryRoleSuc(t: List<QueryRoleE>) {
        // A role starts ticked only if the person's role_list has its role_id; with no person or
        // no list, == true makes it false.
        t.forEach { r -> r.showSelect = person?.role_list?.any { it.role_id == r.role_id } == true }
        adapterRole.setNewData(t)
    }

    override fun setQueryInputCompanySuc(t: List<QueryInputCompanyBodyE>) {
        companies = t
    }

    override fun submitSuccessful() {
        // 1 marks an add, 2 an edit.
        EventBus.getDefault().post(if (person == null) 1 else 2, "update_person_info")
        ToastUtil.show(this, R.string.submit_successful)
        finish()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvCompany -> DialogUtil.showSinglePickDialog(this, getString(R.string.person_company),
                    companies.map { it.account_company }, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    tvCompany.text = selStr
                    // position indexes the same companies list the names came from, so companyId
                    // matches the shown name.
                    companyId = companies[position].service_company_id_union
                }
            })
            R.id.tvRight -> {
                // Name and account are required; the other fields may be empty.
                if (tvName.text.isNullOrBlank() || tvAccount.text.isNullOrBlank()) {
                    ToastUtil.show(this, R.string.person_add_tip)
                    return
                }
                val p = person
                // Fields not on the form come from the person when editing; in add mode defaults
                // apply (account_id 0, both statuses 1, attend method 0). Ticked roles are joined
                // by id, e.g. roles 3 and 7 give "3,7".
                val r = RPersonAddEditRole(
                        account_id = p?.account_id ?: 0,
                        account = tvAccount.text.toString(),
                        account_name = tvName.text.toString(),
                        account_job = p?.account_job,
                        account_type = tvDuty.text.toString(),
                        account_status = p?.account_status ?: 1,
                        account_pic = p?.account_pic,
                        organ_id_union = organId,
                        account_attend_method = p?.account_attend_method ?: 0,
                        service_company_id_union = companyId,
                        account_company = tvCompany.text.toString(),
                        account_team = tvTeam.text.toString(),
                        staff_status = p?.staff_status ?: 1,
                        account_roles = adapterRole.data.filter { it.showSelect }.joinToString(",") { it.role_id.toString() })
                mPresenter?.submitRole(r, picker.getData2())
            }
        }
    }
}
