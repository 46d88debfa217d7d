/*
 * Loads an image URL into an ImageView with Glide, either as is or cropped to a circle.
 */
package com.jalvinor.base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun loadCircleImage(context: Context?, url: String?, imageView: ImageView) {
        // A null context falls back to the image view's own context.
        Glide.with(context ?: imageView.context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun loadImage(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context).load(url).into(imageView)
    }
}
