/*
 * Implements PictureSelector's ImageEngine on top of Glide. Plain, grid and folder loads go
 * through GlideUtil.display, and GIFs go through GlideUtil.displayGif. Preview loads decode the
 * URL into a Bitmap and pass it to showBitmap, which shows either the normal ImageView or, for
 * long images, the SubsamplingScaleImageView. Only the overload with a callback reports loading
 * start and finish.
 */
package com.zenvevel.common.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.zenvevel.common.util.GlideUtil
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

class GlideEngine : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        GlideUtil.display(context, url, imageView)
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        GlideUtil.displayGif(context, url, imageView)
    }


    /**
     * Grid and folder thumbnails use the same display path as the simple loadImage.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        GlideUtil.display(context, url, imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        GlideUtil.display(context, url, imageView)
    }

    /**
     * The callback is nullable and every call on it is null-safe. Loading is shown on start and
     * hidden on either failure or success, so a spinner never stays visible after the request
     * ends.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : ImageViewTarget<Bitmap>(imageView) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        callback?.onShowLoading()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        callback?.onHideLoading()
                    }

                    // Loading is hidden before showBitmap runs, so it is also hidden when a null
                    // resource makes showBitmap return early.
                    override fun setResource(resource: Bitmap?) {
                        callback?.onHideLoading()
                        showBitmap(resource, longImageView, imageView)
                    }
                })
    }

    /**
     * Same bitmap path as above but with no loading callback, so failures leave the views as they
     * are.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : ImageViewTarget<Bitmap>(imageView) {
                    override fun setResource(resource: Bitmap?) {
                        showBitmap(resource, longImageView, imageView)
                    }
                })
    }

    // Long images go to the subsampling view, others to the plain image view
    private fun showBitmap(resource: Bitmap?, longImageView: SubsamplingScaleImageView?, imageView: ImageView) {
        // A null bitmap leaves both views' visibility and content unchanged.
        if (resource == null) return
        // Without a long view every image goes to the plain view, whatever its shape. For example,
        // a null longImageView gives isLongImage false even for a very tall bitmap.
        val isLongImage = longImageView != null && MediaUtils.isLongImg(resource.width, resource.height)
        // Exactly one of the two views ends up visible, and the other is set to GONE so it takes
        // no layout space.
        longImageView?.visibility = if (isLongImage) View.VISIBLE else View.GONE
        imageView.visibility = if (isLongImage) View.GONE else View.VISIBLE
        if (isLongImage) {
            longImageView?.setImage(ImageSource.bitmap(resource))
        } else {
            imageView.setImageBitmap(resource)
        }
    }
}
