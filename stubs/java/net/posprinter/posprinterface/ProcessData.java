// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.posprinterface;

import java.util.List;

/**
 * Supplies the command blocks of one write. The binder calls it on its own worker thread, just
 * before sending, and writes each array in list order.
 */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
