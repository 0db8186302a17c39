package com.lanlatra.xlabel.event;

/**
 * 全屏切换
 */

public class ScreenEvent {

}
