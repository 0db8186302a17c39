package com.lanlatra.xlabel.event;

/**
 * 单位切换
 */

public class SingleModeEvent {

}
