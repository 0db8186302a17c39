/*
 * Banner response with no fields beyond those it inherits from DefaultResult.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.lanlatra.xlabel.config.DefaultResult;

public class BannerResult extends DefaultResult {
}
