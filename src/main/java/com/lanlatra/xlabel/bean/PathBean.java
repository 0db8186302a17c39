package com.lanlatra.xlabel.bean;

/**
 * Folders (relative to external storage) where DingTalk, WeChat and QQ keep received files.
 */
public class PathBean {

    public static class DdDTO {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class WxDTO {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class QqDTO {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
