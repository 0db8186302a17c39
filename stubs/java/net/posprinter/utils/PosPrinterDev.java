// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

/**
 * Printer device kinds; the app uses only the port types.
 */
public class PosPrinterDev {

    public enum PortType {
        Unknown, USB, Bluetooth, Ethernet
    }
}
