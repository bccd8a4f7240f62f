/*
 * Loads images into ImageViews through Glide, with every call starting from the given context.
 * Each display overload builds its request options through getOption, which sets the disk cache
 * strategy, turns off animation and adds a placeholder and error drawable when one is given. The
 * overload then applies those options to the load and hands the result to the target view.
 * displayGif is the exception: it loads with Glide's defaults and no options.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideTransform.BlurTransform

class GlideUtil {
    companion object {
        /**
         * Uses default_picture as both the placeholder and the error image, and caches with
         * DiskCacheStrategy.ALL.
         */
        fun <T : ImageView> display(
            context: Context,
            url: Any, target: T
        ) {
            val options = getOption(
                R.drawable.default_picture,
                DiskCacheStrategy.ALL
            )
                .dontTransform()
                .dontTransform()
            Glide.with(context).load(url).apply(
                options
            ).into(target)
        }

        /**
         * A holder of 0 sets no placeholder or error image; any other value is used as the
         * drawable for both.
         */
        fun <T : ImageView> display(
            context: Context,
            url: Any, target: T, holder: Int
        ) {
            val options = getOption(
                holder,
                DiskCacheStrategy.ALL
            )
                .dontTransform()
                .dontTransform()
            Glide.with(context).load(url).apply(
                options
            ).into(target)
        }

        /**
         * Overloads are told apart by where the Int sits: display(ctx, url, 5, view) blurs with 5,
         * while display(ctx, url, view, 5) uses 5 as the placeholder. The blur is added after the
         * base options.
         */
        fun <T : ImageView> display(
            context: Context,
            url: Any, blur: Int, target: T
        ) {
            val options = getOption(
                R.drawable.default_picture,
                DiskCacheStrategy.ALL
            )
                .dontTransform()
                .dontTransform()
                .transform(BlurTransform(blur))
            Glide.with(context).load(url).apply(
                options
            ).into(target)
        }

        /**
         * Adds no placeholder, caching or dontAnimate options.
         */
        fun <T : ImageView> displayGif(
            context: Context,
            url: Any, target: T
        ) {
            Glide.with(context).load(url).into(target)
        }

        //图片加载配置
        private fun getOption(
            holder: Int,
            diskCacheStrategy: DiskCacheStrategy
        ): RequestOptions {
            // 0 is taken to mean no drawable, so placeholder and error are left unset.
            return if (holder == 0) {
                RequestOptions.diskCacheStrategyOf(diskCacheStrategy).dontAnimate()
            } else {
                RequestOptions.diskCacheStrategyOf(diskCacheStrategy)
                    .placeholder(holder)
                    .error(holder)
                    .dontAnimate()
            }
        }

    }
}
