package com.lanlatra.xlabel.event;

/**
 * 放大缩小 操作后 反算原控件的 XY轴位移
 */

public class ZoomingImpactEvent {
}
