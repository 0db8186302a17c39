/*
 * Notifies the owner that the read thread's source has disconnected.
 */
package net.posprinter.posprinterface;

public interface NetDisconnectCallback {
    public void onDisconnectCallback();
}
