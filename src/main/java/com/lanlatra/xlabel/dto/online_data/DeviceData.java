package com.lanlatra.xlabel.dto.online_data;

/**
 * One device entry, carried by GetDeviceHelpEvent.
 */
public class DeviceData {
}
