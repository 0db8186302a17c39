/*
 * Groups string constants for login, logout and download lifecycle events; each value equals its
 * constant name.
 */
package com.lanlatra.xlabel.event;

/**
 * 公共事件类型
 */
public class CommonEventType {
    //登录成功
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    //退出成功
    public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
    //下载开始
    public static final String DOWNLOAD_START = "DOWNLOAD_START";
    //下载进度更新
    public static final String DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
    //下载成功
    public static final String DOWNLOAD_SUCCESS = "DOWNLOAD_SUCCESS";
    //下载暂停
    public static final String DOWNLOAD_PAUSE = "DOWNLOAD_PAUSE";
    //下载失败
    public static final String DOWNLOAD_FAIL = "DOWNLOAD_FAIL";
    //下载取消
    public static final String DOWNLOAD_CANCEL = "DOWNLOAD_CANCEL";

    /**
     * The private constructor keeps the class from being instantiated elsewhere, so it is used
     * only through its static constants.
     */
    private CommonEventType() {
    }
}
