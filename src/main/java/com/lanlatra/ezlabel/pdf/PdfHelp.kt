/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package com.lanlatra.ezlabel.pdf

interface PdfHelp
