/*
 * Hosts a ProgressCounterView and reports its value changes to a callback, storing each new value
 * in the bound bean. Reports are debounced on the main thread: each change cancels the pending
 * report and schedules a new one, so only the last value in a burst is delivered. setData pushes
 * the bean's integer value into the counter. release stops all pending reports for good.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionProgressCounterViewBinding
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class FunctionProgressCounterView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {
    val binding = DataBindingUtil.inflate<LayoutFunctionProgressCounterViewBinding>(
        LayoutInflater.from(context), R.layout.layout_function_progress_counter_view, this, true
    )

    /**
     * Debounce delay in milliseconds, 200 unless the tss_debouncePeriod attribute sets it; zero or
     * less reports every change at once.
     */
    private var debouncePeriod = 200L

    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Reads the bean when it runs, so it reports the latest value stored by the change listener.
     */
    private val runnable = Runnable {
        callback?.onDataCallback(itemLabelAttributeBean)
    }

    private val progressCounterView: ProgressCounterView

    init {
        attrs?.also {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.TextThumbSeekBar, defStyleAttr, 0)
            debouncePeriod =
                typedArray.getInteger(R.styleable.TextThumbSeekBar_tss_debouncePeriod, debouncePeriod.toInt())
                    .toLong()
            typedArray.recycle()
        }
        val params = RelativeLayout.LayoutParams(-1, -1)
        // Gets the same attrs so it can read its own XML attributes.
        progressCounterView = ProgressCounterView(context, attrs).apply {
            layoutParams = params
            setOnSeekBarChangeListener { value ->
                itemLabelAttributeBean?.apply {
                    this.value = value as T
                }
                // Without a callback nothing is scheduled. With a period of 200 and changes at 0,
                // 100 and 150 ms, the first two posts are cancelled and a single report fires at
                // 350 ms.
                if (callback != null) {
                    if (debouncePeriod <= 0) {
                        callback?.onDataCallback(itemLabelAttributeBean)
                    } else {
                        this@FunctionProgressCounterView.handler?.apply {
                            removeCallbacks(runnable)
                            postDelayed(runnable, debouncePeriod)
                        }
                    }
                }
            }
        }
        // Shifted up by 6dp and inserted at index 0, so it is drawn behind the layout's other
        // children.
        progressCounterView.translationY = -(dp2px(6.0f).toFloat())
        binding.rootView.addView(progressCounterView, 0)
    }

    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null

    override fun setData(data: ItemLabelAttributeBean<T>) {
        itemLabelAttributeBean = data
        kotlin.runCatching {
            // A non-Int value fails the cast and is only logged. The progress is applied through
            // post, so it runs from the view's message queue after the current work.
            val progress = data.value as Int
            progressCounterView.post {
                progressCounterView.setProgress(progress)
            }
        }.onFailure {
            it.localizedMessage?.also { message ->
                XLabelLogUtil.e(message)
            }
        }
    }

    /**
     * Removes every pending report and drops the handler, so later changes can no longer schedule
     * reports.
     */
    override fun release() {
        handler?.apply {
            removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        callback = iViewCallback
    }

    var callback: IViewCallback<T>? = null
}
