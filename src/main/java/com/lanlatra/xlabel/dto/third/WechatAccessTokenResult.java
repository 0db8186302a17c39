package com.lanlatra.xlabel.dto.third;

/**
 * WeChat OAuth access-token reply.
 */
public class WechatAccessTokenResult {
}
