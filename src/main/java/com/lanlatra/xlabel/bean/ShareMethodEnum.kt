/*
 * Lists the share methods a SharePlatformBean can carry.
 */
package com.lanlatra.xlabel.bean

enum class ShareMethodEnum {
    WECHAT,
    QQ,
    DING_TALK,
    LINK,

    /**
     * 印记码分享
     */
    SHARE_CODE
}
