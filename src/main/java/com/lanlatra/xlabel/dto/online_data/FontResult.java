/*
 * Extends DefaultResult with a list of FontData entries, which is null until setList stores one.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

public class FontResult extends DefaultResult {
    private List<FontData> list;

    public List<FontData> getList() {
        return list;
    }

    public void setList(List<FontData> list) {
        this.list = list;
    }
}
