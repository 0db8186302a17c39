package com.lanlatra.xlabel.dto.third;

/**
 * WeChat user-info reply.
 */
public class WechatUserMessageResult {
}
