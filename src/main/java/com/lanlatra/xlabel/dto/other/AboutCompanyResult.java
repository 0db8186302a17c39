/*
 * Extends DefaultResult with a list of AboutCompanyData entries, which stays null until setList
 * stores one.
 */
package com.lanlatra.xlabel.dto.other;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

/**
 * 关于公司返回
 */
public class AboutCompanyResult extends DefaultResult {
    private List<AboutCompanyData> list;

    public List<AboutCompanyData> getList() {
        return list;
    }

    public void setList(List<AboutCompanyData> list) {
        this.list = list;
    }
}
