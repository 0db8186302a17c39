/*
 * A serializable cable label setting whose unequals is true when the direction or the length
 * differs.
 */
package com.lanlatra.xlabel.bean

import java.io.Serializable

class CableLabelConfig(var cableLabelDirection: Int, var cableLabelLength: Int) : Serializable {
    fun unequals(obj: CableLabelConfig): Boolean {
        return cableLabelDirection != obj.cableLabelDirection || cableLabelLength != obj.cableLabelLength
    }
}
