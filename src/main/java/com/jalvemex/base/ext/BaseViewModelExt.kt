package com.jalvemex.base.ext

import androidx.lifecycle.viewModelScope
import com.jalvemex.base.viewmode.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在子线程执行 [block]，结果回到主线程交给 [success]，异常交给 [error]。
 * The job belongs to viewModelScope, so it is cancelled when the model is cleared.
 */
fun <T> BaseViewModel.launch(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
): Job {
    return viewModelScope.launch {
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}
