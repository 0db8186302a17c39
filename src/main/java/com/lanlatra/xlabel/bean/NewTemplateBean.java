package com.lanlatra.xlabel.bean;

/**
 * Public-field holder with no defaults of its own: the ints start at 0 and name at null.
 */
public class NewTemplateBean {
        //模版名称
        public String name;
        //标签宽
        public int width;
        //标签高
        public int height;
        //间隙高
        public int gap;
        //纸张类型
        public int pageType;
        //页面方向
        public int pageDirection;
        //黑标宽
        public int blackGap;
        //黑标高
        public int blackHeight;
        //机型
        public int machineType;

}
