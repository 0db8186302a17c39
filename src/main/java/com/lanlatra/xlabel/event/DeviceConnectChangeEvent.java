package com.lanlatra.xlabel.event;

/**
 * 设备连接改变事件
 */
public class DeviceConnectChangeEvent {
}
