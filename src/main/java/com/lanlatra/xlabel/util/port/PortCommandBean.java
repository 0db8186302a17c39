/*
 * Pairs a command listener with a send delay; PrinterPortUtils.query builds one per command and
 * passes it to PortByteSendCoroutine's enqueueCommand.
 */
package com.lanlatra.xlabel.util.port;

public class PortCommandBean {

    public PortCommandBean(long delayedSendData, OnCommandListener onCommandListener) {
        this.delayedSendData = delayedSendData;
        this.onCommandListener = onCommandListener;
    }

    OnCommandListener onCommandListener;
    long delayedSendData;
}
