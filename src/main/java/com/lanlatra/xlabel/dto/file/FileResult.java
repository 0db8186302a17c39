package com.lanlatra.xlabel.dto.file;

import com.lanlatra.xlabel.config.DefaultResult;

import java.util.List;

/**
 * 云端文件列表返回结果
 */
public class FileResult extends DefaultResult {
    private List<FileData> list;

    public List<FileData> getList() {
        return list;
    }

    /**
     * One cloud file: its id, name, type (0 for Excel files), the url it can be fetched from and
     * the raw creation-time string.
     */
    public static class FileData {
        private long id;
        private String name;
        private String url;
        private int type;
        private String createTime;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
