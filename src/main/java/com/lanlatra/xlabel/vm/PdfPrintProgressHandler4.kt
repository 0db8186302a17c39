/*
 * Print progress callback that adds each reported count to a shared IntRef, then passes the
 * running sum and the fixed total to showPrintProcessTips.
 */
package com.lanlatra.xlabel.vm

import kotlin.jvm.internal.Ref

class PdfPrintProgressHandler4(
    private val printIndex: Ref.IntRef,
    private val viewModel: PdfPrintViewModel,
    private val printTotalCount: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Because the count lives in the shared IntRef and not in this object, several handlers
        // can advance one total.
        printIndex.element += p1

                            viewModel.showPrintProcessTips(
                                printIndex.element,
                                printTotalCount
                            )
    }
}
