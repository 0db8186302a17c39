package com.lanlatra.xlabel.download;

/**
 * Posted on EventBus once the font list has been loaded and stored.
 */
public class LoadDoneEvent {
}
