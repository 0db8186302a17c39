/*
 * Response of the template group list: besides the DefaultResult fields it carries ListBean
 * entries, each pairing a numeric groupId with its display name.
 */
package com.lanlatra.xlabel.dto.group;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

/**
 * 云端模板分组列表
 */
public class GroupDto extends DefaultResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long groupId;
        private String name;

        public long getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }
    }
}
