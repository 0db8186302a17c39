// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

/**
 * ESC/POS commands for 58 mm receipt printers, and the vendor's power settings.
 */
public class DataForSendToPrinterPos58 {

    /** ESC J n: prints the buffer and feeds n dots. */
    public static byte[] printAndFeed(int n) {
        return new byte[]{0x1B, 0x4A, (byte) n};
    }

    /** LF: prints the buffer and feeds one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /**
     * Idle time before the printer sleeps. No public standard: this stand-in defines it in the
     * vendor family the app's own commands use (1F 1B 1F, see util/port/BluetoothConstant) as
     * {@code 1F 1B 1F 11 nL nH}, n the time as given (little-endian).
     */
    public static byte[] setDormancyTime(int time) {
        return new byte[]{0x1F, 0x1B, 0x1F, 0x11, (byte) time, (byte) (time >> 8)};
    }

    /**
     * Idle time before the printer powers off. No public standard: defined here as
     * {@code 1F 1B 1F 12 nL nH}, n the time as given (little-endian).
     */
    public static byte[] setOffTime(int time) {
        return new byte[]{0x1F, 0x1B, 0x1F, 0x12, (byte) time, (byte) (time >> 8)};
    }
}
