package com.lanlatra.xlabel.dto.template;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

/**
 * 云端模板分页返回结果
 */
public class TemplatesResult extends DefaultResult {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int pageNumber;
        private int totalPage;
        private List<TemplateData> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<TemplateData> getList() {
            return list;
        }
    }
}
