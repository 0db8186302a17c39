/*
 * Pairs an Int drawable value and a title with a share method.
 */
package com.lanlatra.xlabel.bean

data class SharePlatformBean(var drawable:Int,var title:String,var shareMethodEnum: ShareMethodEnum)
