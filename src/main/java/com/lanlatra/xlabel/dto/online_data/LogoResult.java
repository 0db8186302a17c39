/*
 * Extends DefaultResult with paging information of type LogoImageData.PageDTO and a list of
 * LogoData items.
 */
package com.lanlatra.xlabel.dto.online_data;

import com.google.gson.annotations.SerializedName;
import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

public class LogoResult extends DefaultResult {
    /**
     * The serialized name equals the field name, so Gson uses the key page either way.
     */
    @SerializedName(value = "page")
    private LogoImageData.PageDTO page;
    private List<LogoData> items;

    public LogoImageData.PageDTO getPage() {
        return page;
    }

    public void setPage(LogoImageData.PageDTO page) {
        this.page = page;
    }

    public List<LogoData> getItems() {
        return items;
    }

    public void setItems(List<LogoData> items) {
        this.items = items;
    }
}
