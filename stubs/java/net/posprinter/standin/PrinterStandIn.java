// Stand-in for the label/receipt printer itself (a network printer on port 9100), a device that
// can't be had here: it records what the app sends and answers the app's status queries.
package net.posprinter.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A TCP listener on 127.0.0.1 that plays a printer. Every byte received is kept in memory
 * ({@link #receivedBytes()}) and, if a file is given, appended to it. A chunk that is exactly one
 * of the queries below gets the reply the printer's state gives; nothing else is answered.
 * <ul>
 * <li>{@code 10 04 01} (DLE EOT 1, printer status): 0x12 while online.</li>
 * <li>{@code 10 04 0E} (compressed printing supported?): 0x00 if supported, else 0x01.</li>
 * <li>{@code 1B 76} (ESC v, paper status): answered (0x00, paper present) only in ticket mode; a
 * printer in label mode leaves it unanswered.</li>
 * <li>{@code 1F 1B 1F 20 23 81} (battery): the level in ASCII digits, e.g. "85".</li>
 * </ul>
 * The mode follows the set-mode command {@code 1F 1B 1F 02 20 30|31} (label|ticket) wherever it
 * appears in the stream.
 *
 * Start: {@code java net.posprinter.standin.PrinterStandIn <port> [record file] [seconds]}; the
 * listener stops after the given seconds (default 600). Point the app at it with the system
 * properties posprinter.host=127.0.0.1 and posprinter.port=<port>.
 */
public class PrinterStandIn {

    private static final byte[] STATUS_QUERY = {0x10, 0x04, 0x01};
    private static final byte[] COMPRESSION_QUERY = {0x10, 0x04, 0x0E};
    private static final byte[] PAPER_QUERY = {0x1B, 0x76};
    private static final byte[] BATTERY_QUERY = {0x1F, 0x1B, 0x1F, 0x20, 0x23, (byte) 0x81};
    private static final byte[] SET_MODE = {0x1F, 0x1B, 0x1F, 0x02, 0x20};

    private final int requestedPort;
    private final File recordFile;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Socket> clients = new ArrayList<>();
    private ServerSocket server;

    private volatile boolean ticketMode = false;
    private volatile boolean compressionSupported = false;
    private volatile int batteryLevel = 85;

    /** @param port the port to listen on, 0 for any free one; @param recordFile null for memory only */
    public PrinterStandIn(int port, File recordFile) {
        this.requestedPort = port;
        this.recordFile = recordFile;
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        Thread acceptor = new Thread(this::acceptLoop, "printer-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The port actually bound. */
    public int port() {
        return server.getLocalPort();
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    /** Everything received so far, over all connections. */
    public byte[] receivedBytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public boolean isTicketMode() {
        return ticketMode;
    }

    public void setCompressionSupported(boolean compressionSupported) {
        this.compressionSupported = compressionSupported;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                synchronized (this) {
                    clients.add(client);
                }
                Thread reader = new Thread(() -> serve(client), "printer-stand-in-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        byte[] tail = new byte[0];
        try (InputStream in = client.getInputStream(); OutputStream out = client.getOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                byte[] chunk = Arrays.copyOf(buffer, n);
                record(chunk);
                // the set-mode command may straddle two reads
                byte[] scan = new byte[tail.length + n];
                System.arraycopy(tail, 0, scan, 0, tail.length);
                System.arraycopy(chunk, 0, scan, tail.length, n);
                followModeCommands(scan);
                tail = Arrays.copyOfRange(scan, Math.max(0, scan.length - SET_MODE.length), scan.length);
                byte[] reply = replyTo(chunk);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException ignored) {
            // the app closed or dropped the link
        }
    }

    private void record(byte[] chunk) throws IOException {
        synchronized (received) {
            received.write(chunk, 0, chunk.length);
            if (recordFile != null) {
                try (FileOutputStream file = new FileOutputStream(recordFile, true)) {
                    file.write(chunk);
                }
            }
        }
    }

    private void followModeCommands(byte[] data) {
        for (int i = 0; i + SET_MODE.length < data.length; i++) {
            if (startsWith(data, i, SET_MODE)) {
                if (data[i + SET_MODE.length] == 0x30) ticketMode = false;
                else if (data[i + SET_MODE.length] == 0x31) ticketMode = true;
            }
        }
    }

    private byte[] replyTo(byte[] chunk) {
        if (Arrays.equals(chunk, STATUS_QUERY)) {
            boolean online = !server.isClosed();
            return new byte[]{(byte) (0x12 | (online ? 0 : 0x08))};
        }
        if (Arrays.equals(chunk, COMPRESSION_QUERY)) {
            return new byte[]{(byte) (compressionSupported ? 0x00 : 0x01)};
        }
        if (Arrays.equals(chunk, PAPER_QUERY)) {
            return ticketMode ? new byte[]{0x00} : null;
        }
        if (Arrays.equals(chunk, BATTERY_QUERY)) {
            return String.valueOf(batteryLevel).getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }

    private static boolean startsWith(byte[] data, int at, byte[] prefix) {
        for (int k = 0; k < prefix.length; k++) {
            if (data[at + k] != prefix[k]) return false;
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: PrinterStandIn <port> [record file] [seconds]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File file = new File(args.length > 1 ? args[1] : "printer-stand-in-" + port + ".bin");
        long seconds = args.length > 2 ? Long.parseLong(args[2]) : 600;
        PrinterStandIn printer = new PrinterStandIn(port, file);
        printer.start();
        System.out.println("printer stand-in on 127.0.0.1:" + printer.port() + ", recording to " + file
                + ", for " + seconds + " s");
        Thread.sleep(seconds * 1000);
        printer.stop();
        System.out.println("received " + printer.receivedBytes().length + " bytes");
    }
}
