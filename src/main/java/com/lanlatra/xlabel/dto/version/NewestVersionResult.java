package com.lanlatra.xlabel.dto.version;

import com.lanlatra.xlabel.config.DefaultResult;

/**
 * 最新版本返回结果
 */
public class NewestVersionResult extends DefaultResult {
}
