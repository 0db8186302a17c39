/*
 * Runs an endless linear animation that calls setClipRectAnimation on the PdfView with values from
 * 0 to 16 every 500 ms, after cancelling any animator already running, until stopAll.
 */
package com.lanlatra.xlabel.widget.pdf

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class AnimationManager(val pdfView: PdfView) {
    private var animation: ValueAnimator? = null

    fun stopAll() {
        animation?.cancel()
    }

    fun startCropAnimation() {
        stopAll()
        animation = ValueAnimator.ofFloat(0f, 16f)
        animation?.apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { pdfView.setClipRectAnimation(it.animatedValue as Float) }
            duration = 500
            start()
        }
    }

}
