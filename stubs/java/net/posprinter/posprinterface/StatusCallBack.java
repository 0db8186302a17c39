// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.posprinterface;

/**
 * Told, on the main looper, when an open Bluetooth link drops.
 */
public interface StatusCallBack {
    void onDsiconnect();
}
