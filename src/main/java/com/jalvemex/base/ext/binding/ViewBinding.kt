/*
 * Binding adapters that put an image into an ImageView, either from a drawable resource id or
 * through Glide from a Uri with a rotation.
 */
package com.jalvemex.base.ext.binding

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.Rotate

/**
 * 描述　: 自定义的 BindingAdapter
 */

/**
 * 显示图片资源
 */
@BindingAdapter(value = ["loadDrawable"])
fun loadDrawable(view: ImageView, @DrawableRes drawable: Int) {
    view.setImageResource(drawable)
}

/**
 * 加载 Uri 指向的图片，并旋转 [angle] 度；uri 为 null 时清空
 */
@BindingAdapter(value = ["pictureUri", "pictureAngle"], requireAll = true)
fun loadPictureUri(view: ImageView, uri: Uri?, angle: Int) {
    // requireAll means this runs only when a layout sets both attributes. Rotate(90) gives a
    // quarter turn.
    Glide.with(view).load(uri).transform(Rotate(angle)).into(view)
}
