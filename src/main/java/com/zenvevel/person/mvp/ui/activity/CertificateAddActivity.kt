/*
 * Collects a credential's type, grade, number, start date, validity date and pictures, and hands
 * them to the presenter as an RAddEditCard plus the picture list. The form starts blank for
 * adding, or is prefilled from a "card" extra for editing. btnClick handles both date pickers and
 * the submit button, and the picker only receives picked images because onActivityResult forwards
 * them. After a successful commit, commitSuccessful posts an "update_person_card" event, shows a
 * success dialog and closes the screen two seconds later.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerCertificateAddComponent
import com.zenvevel.person.di.module.CertificateAddModule
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.mvp.presenter.CertificateAddPresenter
import com.zenvevel.person.request.RAddEditCard
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_certificate_add.*
import org.simple.eventbus.EventBus

class CertificateAddActivity : IBaseActivity<CertificateAddPresenter>(), CertificateAddContract.View {
    private var accountId: Int = 0
    /**
     * Non-null only in edit mode; its credentials_pic and credentials_id are copied into the
     * request so the existing record is updated, otherwise the request gets default values.
     */
    private var card: CardE? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCertificateAddComponent.builder()
                .appComponent(appComponent)
                .certificateAddModule(CertificateAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_certificate_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_card_add)
        // Every request carries this id; it falls back to 0 when the extra is absent.
        accountId = intent.getIntExtra("accountId", 0)
        // The edit title and the prefilled fields apply only when a card extra is present;
        // otherwise the add title set above stays.
        if (intent.hasExtra("card")) {
            card = intent.getParcelableExtra("card")
            setTitle(R.string.person_card_edit)
            card?.let {
                tvCardType.setText(it.credentials_type)
                tvCardLevel.setText(it.credentials_grade)
                tvCardNumber.setText(it.credentials_num)
                tvCardTimeStart.setText(it.credentials_date)
                tvCardTime.setText(it.credentials_valid_date)
                picker.setNewData(it.pics)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, images chosen in the launched picker screen never reach the
        // picker view.
        picker.onActivityResult(requestCode, resultCode, data)
    }

    override fun commitSuccessful() {
        EventBus.getDefault().post(1, "update_person_card")
        var dialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        dialog.show()
        timer = RxTimer()
        // The 2000 ms delay keeps the success dialog visible before the dialog is dismissed and
        // the activity finishes.
        timer?.timer(2000) {
            dialog.dismiss()
            finish()
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvCardTimeStart -> {
                DialogUtil.showDatePickerDialog(this, { _, _, s ->
                    tvCardTimeStart.text = s
                })
            }
            R.id.tvCardTime -> {
                val start = tvCardTimeStart.text
                // An end date can only be picked once a start date exists, because the choice is
                // validated against it.
                if (start.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.person_add_card_time_tip2)
                    return
                }
                DialogUtil.showDatePickerDialog(this, { _, _, s ->
                    val start2 = tvCardTimeStart.text
                    // The strings are compared character by character, and >= also rejects an end
                    // date equal to the start, so the end must sort strictly after the start.
                    if (!start2.isNullOrBlank() && tvCardTimeStart.text.toString() >= s) {
                        ToastUtil.show(baseContext, R.string.person_add_card_time_tip)
                        return@showDatePickerDialog
                    }
                    tvCardTime.text = s
                })
            }
            R.id.tvRight -> {
                val type = tvCardType.text
                val level = tvCardLevel.text
                val number = tvCardNumber.text
                val start = tvCardTimeStart.text
                val time = tvCardTime.text

                // Every text field must be non-blank before the pictures are checked.
                if (type.isNullOrBlank() || level.isNullOrBlank() || number.isNullOrBlank() ||
                        start.isNullOrBlank() || time.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.please_input_full_info)
                    return
                }

                val picUrls = picker.getData2()
                // At least two pictures are required, so a single picture is rejected just like
                // none.
                if (picUrls.isEmpty() || picUrls.size < 2) {
                    ToastUtil.show(baseContext, R.string.person_add_card_picture)
                    return
                } else {
                    val card = RAddEditCard(
                            accountId,
                            tvCardTimeStart.text.toString(),
                            tvCardLevel.text.toString(),
                            tvCardNumber.text.toString(),
                            tvCardType.text.toString(),
                            tvCardTime.text.toString(),
                            this.card?.credentials_pic ?: "",
                            this.card?.credentials_id ?: 0)
                    mPresenter?.commitCard(card, picUrls)
                }
            }
        }
    }
}
