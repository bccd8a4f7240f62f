/*
 * Shows picked photo or video paths in a MultiView1 and, when the add cell is tapped, opens the
 * gallery, camera, video capture or watermark camera. XML attributes read once during construction
 * decide the adapter and which capture route a tap takes. An add tap first asks for storage and
 * camera permissions, and a grant starts the video or picture flow. Results come back only if the
 * hosting screen passes them to onActivityResult, which parses them into paths and appends them.
 * Whenever the add cell is shown, each append scrolls to the last child.
 */
package com.zenvevel.common.widget.multiview1

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenvevel.common.R
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.WaterCamera2Activity
import com.jess.arms.integration.AppManager
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class PhotoPicker1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiView1(context, attrs, defStyleAttr) {

    private var mContext: Context = context

    private var mOnlyCamera = false
    private var mAddWaterMark = false
    private var mShowAdd = false
    private var mNeedCrop = false
    private var mNeedDragDelete = false
    private var mAddIcon: Int = 0
    private var mIsVideo = false
    private var mChildRatio = 0.7f
    /**
     * Request code for the picker and camera; onActivityResult compares results against it and
     * passes it on to PicSelUtil.parseIntent.
     */
    private var mRequestCode = PicSelUtil.REQUEST_CODE_PICTURE
    /**
     * Request code for WaterCamera2Activity, whose result carries the path in the "filepath"
     * extra.
     */
    private var mRequestWaterCode = 1013

    var requestCode: Int
        get() = mRequestCode
        set(requestCode) {
            mRequestCode = requestCode
        }

    /**
     * The fields declared above already hold their defaults here, so initAttrs can use them as
     * fallbacks. The callbacks declared below are still unset at this point.
     */
    init {
        mContext = context

        initAttrs(context, attrs)
    }

    private var callback: OnCallback? = null

    fun setCallback(cal: OnCallback) {
        this.callback = cal
    }

    /**
     * Takes effect only when the adapter is DefaultViewCreator1, that is for a picture view with
     * neither show_add nor only_camera set; otherwise the call does nothing.
     */
    fun setDragView(view: View) {
        val adapter = getAdapter()
        if ((adapter is DefaultViewCreator1)) {
            adapter.dragView = view
        }
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.PhotoPicker1
        )
        mOnlyCamera = a.getBoolean(R.styleable.PhotoPicker1_only_camera, mOnlyCamera)
        mAddWaterMark = a.getBoolean(R.styleable.PhotoPicker1_add_water_mark, mAddWaterMark)
        mShowAdd = a.getBoolean(R.styleable.PhotoPicker1_show_add, mShowAdd)
        mNeedCrop = a.getBoolean(R.styleable.PhotoPicker1_need_crop, mNeedCrop)
        mNeedDragDelete = a.getBoolean(R.styleable.PhotoPicker1_need_drag_delete, mNeedDragDelete)
        mAddIcon = a.getResourceId(R.styleable.PhotoPicker1_add_icon, R.mipmap.icon_safe_img)
        mIsVideo = a.getBoolean(R.styleable.PhotoPicker1_is_video, mIsVideo)
        mRequestCode =
            a.getInteger(R.styleable.PhotoPicker1_request_code, mRequestCode)
        mRequestWaterCode =
            a.getInteger(R.styleable.PhotoPicker1_request_water_code, mRequestWaterCode)

        a.recycle()

        // With no add cell the view only displays data, so the item count is left unbounded.
        if (!mShowAdd) {
            setMaxCount(Integer.MAX_VALUE)
        }

        initView(context)
    }

    /**
     * A video view gets DefaultVideoPickerCreator1 only when show_add is set; otherwise no adapter
     * is set here. A picture view gets the plain DefaultViewCreator1 only when neither show_add
     * nor only_camera is set.
     */
    private fun initView(context: Context) {
        if (mIsVideo) {
            if (mShowAdd) {
                setAdapter(DefaultVideoPickerCreator1())
            }
        } else {
            if (!mShowAdd && !mOnlyCamera) {
                setAdapter(DefaultViewCreator1())
            } else {
                setAdapter(DefaultPickerViewCreator1(mNeedDragDelete))
            }
        }
        childRatio = mChildRatio
        setListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mIsVideo) {
                    // A video tap previews just that one path, while a picture tap passes the
                    // whole list plus the position. Both casts need every item to be a String.
                    val data = data[position] as String
                    PicSelUtil.previewVideo(AppManager.getAppManager().currentActivity!!, data)
                } else {
                    PicSelUtil.previewPic(
                        context,
                        position,
                        ArrayList<String>(data as MutableCollection<out String>)
                    )
                }
            }

            override fun onAddClick() {
                requestPermissions()
            }
        })
    }

    private fun requestPermissions() {
        PermissionUtil.requestPermission(
            AppManager.getAppManager().currentActivity as FragmentActivity,
            object : PermissionUtil.PermissionCallBack {
                // Runs after all three permissions are granted.
                override fun onGranted() {
                    if (mIsVideo) {
                        takeVideo()
                    } else {
                        selPicture()
                        // The add callback fires only in the picture flow, right after selection
                        // starts, and never for video.
                        if (null != mAddClickCallback) {
                            mAddClickCallback!!.onAddCallback()
                        }
                    }
                }

                // On refusal the user is sent to the settings page with request code 1112. When
                // that screen returns RESULT_OK, onActivityResult asks for the permissions again.
                override fun onFail() {
                    ToastUtil.show(
                        mContext, mContext.getString(R.string.need_permission)
                    )

                    PermissionUtil.toSetPage(
                        AppManager.getAppManager().currentActivity!!, 1112
                    )
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
    }

    private fun takeVideo() {
        PicSelUtil.takeVideo(AppManager.getAppManager().currentActivity!!, 15)
    }

    /**
     * There are four routes. Camera-only with watermark goes to the watermark camera, and
     * camera-only without it takes a photo. Otherwise watermark shows a choice dialog, and no
     * watermark opens the gallery limited to getFreeSize() more items.
     */
    private fun selPicture() {
        if (mOnlyCamera) {
            if (mAddWaterMark) {
                toWaterPrinter()
            } else {
                PicSelUtil.takePhoto(
                    AppManager.getAppManager().currentActivity!!,
                    mNeedCrop, requestCode = mRequestCode
                )
            }
        } else {
            if (mAddWaterMark) {
                showLayer()
            } else {
                PicSelUtil.selPicture(
                    AppManager.getAppManager().currentActivity!!,
                    getFreeSize(), needCrop = mNeedCrop,
                    requestCode = mRequestCode
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code is dropped, including a return from the settings page under 1112.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1112) {
            requestPermissions()
        } else if (requestCode == mRequestCode || requestCode == 3013) {
            val list = PicSelUtil.parseIntent(requestCode, resultCode, data, mRequestCode)
            list?.let { addItem(it) }
        } else if (requestCode == mRequestWaterCode) {
            val realPath = data?.getStringExtra("filepath")
            // The returned path is split on ",", so "a.jpg,b.jpg" would add two items.
            realPath?.let { addItem(it, ",") }
        }
    }

    @JvmOverloads
    fun addNewItem(item: String?, split: String = ",") {
        if (item.isNullOrEmpty()) return

        setNewData(item.split(split).toList())

        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    /**
     * The split list resolves to the List overload below, which appends and scrolls. The scroll
     * here then runs a second time.
     */
    @JvmOverloads
    fun addItem(item: String?, split: String = ",") {
        if (item.isNullOrEmpty()) return

        addItem(item.split(split).toList())

        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    /**
     * Scrolls only when the new data is non-empty, so clearing the view does not scroll.
     */
    override fun <T : Any> setNewData(d: List<T>?) {
        super.setNewData(d)

        if (mShowAdd && !d.isNullOrEmpty()) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    override fun <T : Any> addItem(d: List<T>) {
        super.addItem(d)

        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    override fun <T : Any> addItem(d: T) {
        super.addItem(d)

        if (mShowAdd) {
            smoothScrollToPosition(childCount - 1)
        }
    }

    private var mAddClickCallback: OnAddClickCallback? = null
    fun setOnAddClickCallback(addClickCallback: OnAddClickCallback) {
        mAddClickCallback = addClickCallback
    }

    interface OnAddClickCallback {
        fun onAddCallback()
    }

    /**
     * Bottom dialog with printer and gallery buttons; either click dismisses it. The gallery
     * choice passes isCamera = false so only existing pictures are offered.
     */
    private fun showLayer() {
        AnyLayer.dialog(context).contentView(R.layout.dialog_photo_picker)
            .gravity(Gravity.BOTTOM)
            .backgroundColorRes(R.color.color_dialog_background).cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
            .onClickToDismiss(Layer.OnClickListener { layer, v ->
                if (v.id == R.id.btnPrinter) {
                    toWaterPrinter()
                } else {
                    PicSelUtil.selPicture(
                        AppManager.getAppManager().currentActivity!!,
                        getFreeSize(), isCamera = false, needCrop = mNeedCrop,
                        requestCode = mRequestCode
                    )
                }
            }, R.id.btnPrinter, R.id.btnGallery).show()
    }

    private fun toWaterPrinter() {
        // With no OnCallback set, the default route launches WaterCamera2Activity for a result
        // under mRequestWaterCode. A set callback replaces that launch entirely, so the host must
        // then deliver the path itself, for example through addItem.
        if (null == callback) {
            val activity = AppManager.getAppManager().currentActivity!!
            activity.startActivityForResult(
                Intent(activity, WaterCamera2Activity::class.java),
                mRequestWaterCode
            )
        } else {
            callback!!.onWaterClick()
        }
    }

    interface OnCallback {
        fun onWaterClick()
    }
}
