/*
 * Builds and shows the app's shared dialogs and popups through the AnyLayer library. Most methods
 * follow one chain: open a dialog layer on a Context, set a layout, set the dim background, cancel
 * rules, gravity and animator, attach a DataBinder that fills the inflated views, then show it.
 * Button results reach callers through lambdas or the small listener interfaces at the end of the
 * class. The date and list pickers hand off to the project's own builder dialogs instead.
 * getUnifyAnimator and getUnifyAnimatorBottom supply the shared centre and bottom animations that
 * the other methods reuse.
 */
package com.zenvevel.common.view.layer

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.config.Constans
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.SimpleDataPickerDialog
import com.zenvevel.common.widget.picker.DatePickerMonthDialog
import com.zenvevel.common.widget.picker.DatePickerYearDialog
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.SinglePickE
import com.umeng.socialize.ShareAction
import per.goweii.anylayer.Align
import per.goweii.anylayer.AnimatorHelper
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * Has no state of its own; the helpers live in the companion object, so callers use
 * DialogUtil.showX without creating an instance, and the nested interfaces carry results back to
 * callers.
 */
class DialogUtil {
    companion object {

        /**
         * Shows a centred, one-button tip. Touches outside the dialog and the back key are both
         * disabled, so the user can close it only with btnCancel.
         */
        fun showDialog(context: Context, content: String) {
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_tip_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .contentAnimator(getUnifyAnimator())
                .onClickToDismiss(*intArrayOf(R.id.btnCancel))
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        // bindData runs against the inflated layer, so getView finds tvContent
                        // inside dialog_tip_layout; the text is set on every bind, not once at
                        // build time.
                        layer.getView<TextView>(R.id.tvContent).text = content
                    }
                }).show()
        }

        /**
         * Anchors a popup to targetView. The default arguments place it below the target, centred
         * horizontally and inside its bounds. Unlike the dialogs, it closes on an outside touch or
         * the back key, and the caller's dataBinder must fill contentViewId itself.
         */
        fun showPopupDialog(
            targetView: View, contentViewId: Int, dataBinder: Layer.DataBinder,
            onClickListener: Layer.OnClickListener? = null,
            direction: Align.Direction = Align.Direction.VERTICAL,
            horizontal: Align.Horizontal = Align.Horizontal.CENTER,
            vertical: Align.Vertical = Align.Vertical.BELOW,
            isInside: Boolean = true
        ) {
            AnyLayer.popup(targetView).direction(direction).horizontal(horizontal)
                .vertical(vertical).inside(isInside).contentView(contentViewId)
                .cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimator()).onClickToDismiss(onClickListener)
                .bindData(dataBinder).show()
        }

        /**
         * Builds a yes/no dialog. Both btnEnsure and btnCancel are registered to dismiss, and one
         * click listener then sends the result to confirmListener or to the optional
         * cancelListener. The cancel callback reuses the ConfirmListener type, so its onConfirm
         * means "cancelled".
         */
        fun showDialog(context: Context, content: String,
                       confirmListener: ConfirmListener,
                       cancelListener: ConfirmListener? = null) {
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_ask_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .contentAnimator(getUnifyAnimator())
                .onClickToDismiss(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, view: View) {
                        // A single listener serves both registered ids, so it checks the id to
                        // decide which callback runs; a null cancelListener makes btnCancel only
                        // close the dialog.
                        if (view.id == R.id.btnEnsure) {
                            confirmListener.onConfirm()
                        }
                        if (view.id == R.id.btnCancel) {
                            cancelListener?.onConfirm()
                        }
                    }
                }, *intArrayOf(R.id.btnCancel, R.id.btnEnsure))
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvContent).text = content
                    }
                }).show()
        }

        /**
         * Shows an update prompt that cannot be cancelled by touch or the back key. btnEnsure and
         * btnForce both run onSure, while btnCancel only dismisses.
         */
        fun showVersionUpdate(context: Context,
                              content: String, force: Boolean,
                              onSure: () -> Unit) {
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_version_update_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .contentAnimator(getUnifyAnimator())
                .onClickToDismiss(object : Layer.OnClickListener {
                    override fun onClick(layer: Layer, view: View) {
                        if (view.id == R.id.btnEnsure || view.id == R.id.btnForce) {
                            onSure()
                        }
                    }
                }, *intArrayOf(R.id.btnCancel, R.id.btnEnsure, R.id.btnForce))
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvContent).text = content
                        // For example, force=true hides the btnLayout pair and shows only
                        // btnForce, so onSure is the only way to leave the dialog; force=false
                        // restores the pair, and the user can skip with btnCancel.
                        if (force) {
                            layer.getView<View>(R.id.btnLayout).visibility = View.GONE
                            layer.getView<View>(R.id.btnForce).visibility = View.VISIBLE
                        } else {
                            layer.getView<View>(R.id.btnLayout).visibility = View.VISIBLE
                            layer.getView<View>(R.id.btnForce).visibility = View.GONE
                        }
                    }
                }).show()
        }

        /**
         * Returns the layer so the caller can dismiss it when loading ends. The back key cancels
         * it but outside touches do not, and no background colour or animator is set here. also()
         * shows the layer and still returns that same instance.
         */
        fun showLoading(context: Context): Layer {
            return AnyLayer.dialog(context)
                .contentView(R.layout.dialog_loading_layout)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .bindData(LoadingDataBinder(context))
                .also { it.show() }
        }

        fun showFailed(context: Context, @StringRes tip: Int? = null) {
            // Turns the resource id into text before delegating. A null id stays null, so the
            // String overload then keeps the layout's default tip.
            showFailed(context, tip?.let { context.resources.getString(it) })
        }

        /**
         * Shows a failure dialog that closes on an outside touch or the back key.
         */
        fun showFailed(context: Context, tip: String? = null) {
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_failed_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .apply {
                    // A null or blank tip attaches no binder, so tvTip keeps whatever text
                    // dialog_failed_layout defines.
                    if (!tip.isNullOrBlank())
                        bindData(object : Layer.DataBinder {
                            override fun bindData(layer: Layer) {
                                layer.getView<TextView>(R.id.tvTip).text = tip
                            }
                        })
                }
                .show()
        }

        fun showSuccess(
            context: Context,
            dismissListener: DialogUtil.DismissListener? = null,
            @StringRes tip: Int? = null
        ): Layer {
            // Resolves the string resource and delegates; a null id passes a null tip through.
            return showSuccess(context, dismissListener, tip?.let { context.resources.getString(it) })
        }

        /**
         * Builds the success dialog but never calls show(). The caller gets the unshown layer back
         * and must call show() itself, unlike showFailed. The dialog cannot be cancelled by touch
         * or the back key, and dismissListener is wrapped in SuccessDismissListener, which may be
         * null.
         */
        fun showSuccess(
            context: Context,
            dismissListener: DialogUtil.DismissListener? = null,
            tip: String? = null
        ): Layer {
            return AnyLayer.dialog(context)
                .contentView(R.layout.dialog_success_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .onDismissListener(SuccessDismissListener(dismissListener))
                .apply { if (!tip.isNullOrBlank()) bindData(object : Layer.DataBinder{
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvTip).text = tip
                    }
                    }) }
        }

        /**
         * 单一选择
         */
        fun showSinglePickDialog(
            context: Context,
            title: String,
            list: List<String>,
            listener: OnItemSelectedListener
        ) {
            // Wraps each string in a SinglePickE. With an empty list it shows a "no data" toast
            // and opens no dialog, so the binder below never sees an empty adapter.
            val temps = ArrayList<SinglePickE>()
            for (string in list) {
                temps.add(SinglePickE(string))
            }
            if (temps.isEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            val adapterSinglePick = AdapterSinglePick()
            // Holds the selected index, with -1 meaning nothing selected. Both the item-click
            // listener and the confirm button capture this local, so it is the only record of the
            // selection for this dialog.
            var prePosition = -1
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_single_pick)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimatorBottom())
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvSelectTitle).text = title
                        layer.getView<TextView>(R.id.btnDetermine).setOnClickListener {
                            // Confirm is refused until a row has been tapped. After a selection it
                            // reports that row's name and index and then dismisses the layer
                            // itself, because btnDetermine is not one of the onClickToDismiss ids.
                            if (prePosition == -1) {
                                ToastUtil.show(
                                    context,
                                    context.getString(R.string.please_select_one)
                                )
                            } else {
                                listener.onItemSelected(
                                    adapterSinglePick.data[prePosition].name,
                                    prePosition
                                )
                                layer.dismiss()
                            }
                        }
                        val listView = layer.getView<RecyclerView>(R.id.listView)
                        adapterSinglePick.setOnItemClickListener { adapter, view, position ->
                            if (prePosition != position) {
                                if (prePosition != -1) {
                                    adapterSinglePick.data.get(prePosition).isSelect =
                                        false
                                    adapterSinglePick.notifyItemChanged(prePosition)
                                }
                                adapterSinglePick.data.get(position).isSelect = true
                                adapterSinglePick.notifyItemChanged(position)
                                prePosition = position
                            }
                        }
                        listView.layoutManager = LinearLayoutManager(context)
                        listView.adapter = adapterSinglePick
                        // The data is loaded after the click listener and adapter are attached, so
                        // any row shown can already react to taps.
                        adapterSinglePick.setNewData(temps)
                    }
                })
                .onClickToDismiss(*intArrayOf(R.id.btnCancel))
                .show()
        }


        /**
         * Opens a bottom-sheet input dialog whose title defaults to the approval-failure prompt.
         * btnDetermine is registered with onClick rather than onClickToDismiss, so confirming does
         * not close the layer by itself; that is left to EditReasonClickListener. Only btnCancel
         * dismisses directly.
         */
        fun showEditReasonDialog(context: Context,
                                 title: String = context.getString(R.string.please_input_approval_fail_reason),
                                 listener: OnDetermineListener) {
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_edit_reason)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimatorBottom())
                .onVisibleChangeListener(EditReasonVisibleChangeListener())
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvTitle).text = title

                    }
                })
                .onClick(EditReasonClickListener(context,listener),R.id.btnDetermine)
                .onClickToDismiss(*intArrayOf(R.id.btnCancel))
                .show()
        }


        /**
         * 日期选择器
         */
        fun showDatePickerDialog(context: Context,
                                 listener: DatePickerDialog.OnDateSelectedListener,
                                 split: String? = "-",
                                 preDate: IntArray? = null,
                                 maxDate: IntArray? = null,
                                 minDate: IntArray? = null,
                                 startYear: Int = 2018,
                                 endYear: Int = 2030,
                                 needTime: Boolean = true) {
            // Forwards every setting to the project's DatePickerDialog builder. The null preDate,
            // maxDate and minDate defaults pass straight through, the year range defaults to
            // 2018–2030, and time fields are shown unless needTime is false.
            DatePickerDialog.Builder(context)
                .setOnDateSelectedListener(listener)
                .setPreSelectedDate(preDate) //上次选中的日期
                .setMaxDate(maxDate) //最大
                .setMinDate(minDate) //最小
                .setStartYear(startYear) //起始年
                .setEndYear(endYear) //结束年
                .setSplit(split)
                .isNeedTime(needTime)
                .create().show()
        }

        fun showYearDialog(context: Context,
                           listener: DatePickerYearDialog.OnDateSelectedListener,
                           preDate: IntArray? = null,
                           maxDate: IntArray? = null,
                           minDate: IntArray? = null,
                           startYear: Int = 1900, endYear: Int = 2100) {
            // Same as the date picker but year-only. It takes no separator, and the year range
            // defaults to 1900–2100.
            DatePickerYearDialog.Builder(context)
                .setOnDateSelectedListener(listener)
                .setPreSelectedDate(preDate) //上次选中的日期
                .setMaxDate(maxDate) //最大
                .setMinDate(minDate) //最小
                .setStartYear(startYear) //起始年
                .setEndYear(endYear) //结束年
                .create().show()
        }

        fun showMonthDialog(context: Context,
                            listener: DatePickerMonthDialog.OnDateSelectedListener,
                            split: String = "-",
                            preDate: IntArray? = null,
                            maxDate: IntArray? = null,
                            minDate: IntArray? = null,
                            startYear: Int = 1900, endYear: Int = 2100) {
            // Month picker with a non-null separator, defaulting to "-", and the 1900–2100 year
            // range.
            DatePickerMonthDialog.Builder(context)
                .setOnDateSelectedListener(listener)
                .setPreSelectedDate(preDate) //上次选中的日期
                .setMaxDate(maxDate) //最大
                .setMinDate(minDate) //最小
                .setStartYear(startYear) //起始年
                .setEndYear(endYear) //结束年
                .setSplit(split)
                .create().show()
        }


        fun showDataPickerDialog(context: Context,
                                 list: List<String>,
                                 listener: OnSelectDataListener,
                                 tag: String
        ) {
            // Always preselects index 0 and passes the caller's tag back with the result. One
            // OnSelectDataListener can therefore tell apart several pickers opened from the same
            // screen.
            showDataPickerDialog(context, list,
                0,
                object : SimpleDataPickerDialog.OnDataSelectedListener {
                    override fun onDataSelected(position: Int, value: String) {
                        listener.onSelectData(position, value, tag)
                    }
                })
        }

        fun showDataPickerDialog(context: Context,
                                 list: List<String>,
                                 prePosition: Int,
                                 listener: SimpleDataPickerDialog.OnDataSelectedListener) {
            // prePosition is handed to setSelection as the row picked at open.
            SimpleDataPickerDialog.Builder(context)
                .setData(list).setOnSelectedListener(listener)
                .setSelection(prePosition)
                .create().show()
        }

        /**
         * 自定义dialog
         */
        fun showCustomDialog(
            context: Context,
            layoutId: Int,
            dataBinder: Layer.DataBinder,
            backgroundColorRes: Int = R.color.color_dialog_background,
            cancelableOnTouchOutside: Boolean = true,
            cancelableOnClickKeyBack: Boolean = true,
            gravity: Int = Gravity.CENTER,
            contentAnimator: Layer.AnimatorCreator = getUnifyAnimator()
        ) {
            // By default this overload can be cancelled by an outside touch or the back key. It
            // registers no dismiss ids, so any close button in layoutId has to be wired by
            // dataBinder.
            AnyLayer.dialog(context)
                .contentView(layoutId)
                .backgroundColorRes(backgroundColorRes)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .gravity(gravity)
                .contentAnimator(contentAnimator)
                .bindData(dataBinder)
                .show()
        }

        fun showCustomDialog(
            context: Context,
            layoutId: Int,
            dataBinder: Layer.DataBinder,
            backgroundColorRes: Int = R.color.color_dialog_background,
            cancelableOnTouchOutside: Boolean = false,
            cancelableOnClickKeyBack: Boolean = false,
            gravity: Int = Gravity.CENTER,
            contentAnimator: Layer.AnimatorCreator = getUnifyAnimator(),
            onDismissListener: Layer.OnDismissListener? = null,
            dismissIds: Int = R.id.btnCancel
        ) {
            // By default this overload cannot be cancelled and closes through the single view id
            // in dismissIds, btnCancel unless overridden. The optional onDismissListener runs when
            // the layer is dismissed.
            AnyLayer.dialog(context)
                .contentView(layoutId)
                .backgroundColorRes(backgroundColorRes)
                .cancelableOnTouchOutside(cancelableOnTouchOutside)
                .cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                .gravity(gravity)
                .contentAnimator(contentAnimator)
                .onClickToDismiss(*intArrayOf(dismissIds))
                .bindData(dataBinder)
                .onDismissListener(onDismissListener)
                .show()
        }

        fun getUnifyAnimator(): Layer.AnimatorCreator {
            // Each call returns a new creator. The in-animation is a circular reveal with both
            // centre arguments set to 0, and the out-animation is a fade.
            return object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createCircularRevealInAnim(target, 0, 0)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createAlphaOutAnim(target)
                }
            }
        }

        fun getUnifyAnimatorBottom(): Layer.AnimatorCreator {
            // Bottom-sheet variant that animates in and out from the bottom with a fade. The
            // methods with Gravity.BOTTOM use it.
            return object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomAlphaInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomAlphaOutAnim(target)
                }
            }
        }

        fun showShareDialog(context: Context, shareAction: ShareAction) {
            // Shows a bottom share sheet and hands shareAction to ShareDataBinder. cancelTv, an
            // outside touch or the back key closes it.
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_share)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimatorBottom())
                .bindData(ShareDataBinder(shareAction))
                .onClickToDismiss(*intArrayOf(R.id.cancelTv))
                .show()
        }

        fun showAgreementDialog(context: Context,
                                onAgree: () -> Unit,
                                onDisAgree: () -> Unit) {
            // Shows a two-step consent dialog that cannot be dismissed by touch or the back key.
            // The first btnCancel press switches to a confirm-refusal screen, and only a second
            // press calls onDisAgree. btnEnsure dismisses through
            // AgreementEnsureListener(onAgree).
            AnyLayer.dialog(context)
                .contentView(R.layout.dialog_agreement)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .contentAnimator(getUnifyAnimator())
                .bindData(object : Layer.DataBinder {
                    override fun bindData(layer: Layer) {
                        val tvTitle = layer.getView<TextView>(R.id.tvTitle)
                        val tvContent = layer.getView<TextView>(R.id.tvContent)
                        val btnCancel = layer.getView<TextView>(R.id.btnCancel)
                        val btnEnsure = layer.getView<TextView>(R.id.btnEnsure)
                        val tvAgreement = layer.getView<TextView>(R.id.tvAgreement)
                        tvContent.setText(R.string.agreement_content)
                        // Without LinkMovementMethod, the ClickableSpan set by getStr would draw
                        // but ignore taps.
                        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                        tvAgreement.text = getStr(context,context.getText(R.string.agreement_read_tip).toString())
                        btnCancel.setOnClickListener {
                            // tvContent.isSelected serves as the step flag across clicks. False
                            // means the first refusal, which hides the title and swaps the content
                            // and button texts. True means the refusal screen is already showing,
                            // so the next press calls onDisAgree and closes the layer.
                            if (!tvContent.isSelected) {
                                tvTitle.visibility = View.GONE
                                tvContent.text = context.getText(R.string.agreement_disagree_tip)
                                btnCancel.text = context.getText(R.string.agreement_disagree_quit)
                                btnEnsure.text = context.getText(R.string.agreement_agree_continue)
                                tvContent.isSelected = true
                            } else {
                                onDisAgree()
                                layer.dismiss()
                            }
                        }
                    }
                })
                .onClickToDismiss(AgreementEnsureListener(onAgree), *intArrayOf(R.id.btnEnsure))
                .show()
        }

        /**
         * Makes everything from index 8 to the end of str a link, leaving the first eight
         * characters as plain text. For example, a 20-character string gets a clickable span over
         * characters 8–19. str must have at least eight characters, or setSpan throws.
         */
        internal fun getStr(context:Context,str: String): SpannableString {
            val spannableString = SpannableString(str)
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens SysWebViewActivity with the "url" and "title" extras, which carry the
                    // registration protocol address and the agreement page title.
                    context.startActivity(
                        Intent(context, SysWebViewActivity::class.java)
                            .putExtra("url", Constans.REGISTER_PROTOCOL)
                            .putExtra("title", context.getString(R.string.agreement_web_title))
                    )
                }

                // Keeps the default link styling except for the colour and underline: the link is
                // drawn blue with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.BLUE
                }
            }, 8, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }

    /**
     * tag is the same value the caller passed to showDataPickerDialog, returned unchanged.
     */
    interface OnSelectDataListener {
        fun onSelectData(position: Int, selValue: String, tag: String)
    }

    /**
     * selStr is the chosen row's name, and position is its index in the list the caller passed in.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(selStr: String, position: Int)
    }

    interface OnDetermineListener {
        fun onDetermine(content: String)
    }

    /**
     * showDialog uses this interface for both the confirm and the cancel callbacks.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * Passed to showSuccess, which wraps it in SuccessDismissListener when attaching it to the
     * layer.
     */
    interface DismissListener {
        fun onDismissed()
    }
}
