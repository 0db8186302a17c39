// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.utils;

import java.nio.charset.StandardCharsets;

/**
 * Printer settings sent as ESC/POS-style commands.
 */
public class PosSetting {

    /**
     * Print density. ESC/POS has no universal density command; this stand-in uses DC2 # n
     * (12 23 n), the form most clone thermal printers take, with n the level as given.
     */
    public static byte[] printDensity(int density) {
        return new byte[]{0x12, 0x23, (byte) density};
    }

    /**
     * Bluetooth name and PIN. No public standard: this stand-in defines it in the vendor family
     * the app's own commands use (1F 1B 1F) as
     * {@code 1F 1B 1F 10 a name b pin}, a and b the byte lengths of the UTF-8 name and PIN.
     */
    public static byte[] sendSetBt(String name, String pin) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] pinBytes = pin.getBytes(StandardCharsets.UTF_8);
        return BitmapToByteData.concat(
                new byte[]{0x1F, 0x1B, 0x1F, 0x10, (byte) nameBytes.length}, nameBytes,
                new byte[]{(byte) pinBytes.length}, pinBytes);
    }
}
