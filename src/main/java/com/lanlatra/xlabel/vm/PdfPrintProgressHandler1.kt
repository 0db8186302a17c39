/*
 * Print progress callback that adds each reported count to a shared IntRef and reports the running
 * total against the fixed total.
 */
package com.lanlatra.xlabel.vm

import kotlin.jvm.internal.Ref

class PdfPrintProgressHandler1(
    private val printIndex: Ref.IntRef,
    private val viewModel: PdfPrintViewModel,
    private val printTotalCount: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The IntRef is shared with the caller, so the caller sees every addition; reports of 2
        // then 3 give 5.
        printIndex.element += p1
        viewModel.showPrintProcessTips(
            printIndex.element,
            printTotalCount
        )
    }
}
