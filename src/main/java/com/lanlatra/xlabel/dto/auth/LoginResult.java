package com.lanlatra.xlabel.dto.auth;

import com.lanlatra.xlabel.config.DefaultResult;

/**
 * 登录返回结果
 */
public class LoginResult extends DefaultResult {
}
