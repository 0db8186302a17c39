// Stand-in for a network printer's set-up service, a device that can't be had here: it answers the
// app's LAN search and its address settings over UDP.
package net.posprinter.standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A UDP listener on 127.0.0.1 (the app's search port, 22368, unless told another) that plays the
 * printer in the packet format of the app's NetworkProtocol. A packet is a 32-byte header
 * (big-endian: length 32, 1, 1, 8, type, opcode (two bytes), data length, xid, 6-byte sid, 6-byte
 * MAC, 0, error code) and then the data. Replies go to the sender and carry the printer's MAC.
 * <ul>
 * <li>Search (type 0, opcode 2, any MAC): answered with type 0, opcode 2 and 84 bytes: 8 unused,
 * 2 unused, firmware, IPv4 address, up time, 32-byte model, 32-byte name.</li>
 * <li>Inform (type 2, opcode 3, this MAC), data = the setting asked for (0x0400 address, 0x0500
 * DHCP): answered with type 2, opcode 3 and the 1032-byte settings block of the printer's current
 * settings: 2 unused, setting, 33 unused, address, mask, gateway, 861 unused, DHCP flag (0x80 on,
 * 0 off), 121 unused.</li>
 * <li>Setup (type 2, opcode 4, this MAC), the same settings block: 0x0500 takes the DHCP flag,
 * 0x0400 the address, mask and gateway (kept as they are when the block's DHCP flag is on: the
 * address is then the DHCP server's to give), 0x0700 (reset) puts what was taken in force. Each is
 * answered with type 2, opcode 4 and the two-byte setting.</li>
 * </ul>
 * Packets for another MAC and anything else are not answered.
 *
 * Start: {@code java net.posprinter.standin.PrinterNetworkStandIn [port] [seconds]}; point the app at
 * it with the system property xlabel.broadcast.ip=127.0.0.1 (and xlabel.broadcast.port=port).
 */
public class PrinterNetworkStandIn {

    private static final int HEADER_LEN = 32;
    private static final byte REQUEST = 0x00, CONFIGURATION = 0x02;
    private static final short DISCOVER = 2, INFORM = 3, SETUP = 4;
    private static final short DHCP = 0x0500, IPADDR = 0x0400, RESET = 0x0700;
    private static final int SETTINGS_LEN = 1032, ADDRESS_AT = 37, DHCP_AT = 910;

    private final int requestedPort;
    private final byte[] mac;
    private DatagramSocket socket;

    // the settings in force, and those taken by setup packets until a reset
    private byte[] ip, mask, gateway;
    private boolean dhcp;
    private byte[] newIp, newMask, newGateway;
    private boolean newDhcp;
    private int searchesAnswered;

    /** @param port 0 for any free one; @param mac as "00:11:22:aa:bb:cc"; the rest are the printer's settings */
    public PrinterNetworkStandIn(int port, String mac, String ip, String mask, String gateway, boolean dhcp) {
        this.requestedPort = port;
        this.mac = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) this.mac[i] = (byte) Integer.parseInt(parts[i], 16);
        this.ip = newIp = address(ip);
        this.mask = newMask = address(mask);
        this.gateway = newGateway = address(gateway);
        this.dhcp = newDhcp = dhcp;
    }

    public synchronized void start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort));
        Thread reader = new Thread(this::serve, "printer-network-stand-in");
        reader.setDaemon(true);
        reader.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    public synchronized String ip() {
        return text(ip);
    }

    public synchronized String mask() {
        return text(mask);
    }

    public synchronized String gateway() {
        return text(gateway);
    }

    public synchronized boolean isDhcp() {
        return dhcp;
    }

    /** How many search packets were answered. */
    public synchronized int searchesAnswered() {
        return searchesAnswered;
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] reply = replyTo(ByteBuffer.wrap(packet.getData(), 0, packet.getLength()));
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private synchronized byte[] replyTo(ByteBuffer in) {
        if (in.remaining() < HEADER_LEN) return null;
        byte type = in.get(7);
        short opcode = in.getShort(8);
        int dataLen = in.getShort(10);
        byte[] to = Arrays.copyOfRange(in.array(), in.arrayOffset() + 22, in.arrayOffset() + 28);
        if (in.remaining() < HEADER_LEN + dataLen) return null;
        ByteBuffer data = ByteBuffer.wrap(in.array(), in.arrayOffset() + HEADER_LEN, dataLen).slice();

        if (type == REQUEST && opcode == DISCOVER) {
            searchesAnswered++;
            ByteBuffer found = ByteBuffer.allocate(84);
            found.position(12);
            found.put(ip);
            found.putInt(3600);
            found.put(Arrays.copyOf("Label printer".getBytes(), 32));
            found.put(Arrays.copyOf("Printer stand-in".getBytes(), 32));
            return packet(in, REQUEST, DISCOVER, found.array());
        }
        if (type != CONFIGURATION || !Arrays.equals(to, mac) || dataLen < 2) return null;
        if (opcode == INFORM) {
            short setting = data.getShort(0);
            ByteBuffer block = ByteBuffer.allocate(SETTINGS_LEN);
            block.putShort(2, setting);
            block.position(ADDRESS_AT);
            block.put(ip).put(mask).put(gateway);
            block.put(DHCP_AT, (byte) (dhcp ? 0x80 : 0));
            return packet(in, CONFIGURATION, INFORM, block.array());
        }
        if (opcode == SETUP && dataLen >= SETTINGS_LEN) {
            short setting = data.getShort(2);
            boolean blockDhcp = data.get(DHCP_AT) != 0;
            if (setting == DHCP) {
                newDhcp = blockDhcp;
            } else if (setting == IPADDR && !blockDhcp) {
                newIp = bytes(data, ADDRESS_AT);
                newMask = bytes(data, ADDRESS_AT + 4);
                newGateway = bytes(data, ADDRESS_AT + 8);
            } else if (setting == RESET) {
                ip = newIp;
                mask = newMask;
                gateway = newGateway;
                dhcp = newDhcp;
            } else if (setting != IPADDR) {
                return null;
            }
            return packet(in, CONFIGURATION, SETUP, ByteBuffer.allocate(2).putShort(setting).array());
        }
        return null;
    }

    /** The request's header with this printer's type, opcode, data length and MAC, then the data. */
    private byte[] packet(ByteBuffer request, byte type, short opcode, byte[] data) {
        ByteBuffer out = ByteBuffer.allocate(HEADER_LEN + data.length);
        out.put(request.array(), request.arrayOffset(), HEADER_LEN);
        out.put(7, type).putShort(8, opcode).putShort(10, (short) data.length);
        out.position(22);
        out.put(mac).putShort((short) 0).putShort((short) 0);
        out.put(data);
        return out.array();
    }

    private static byte[] bytes(ByteBuffer data, int at) {
        byte[] four = new byte[4];
        data.get(at, four);
        return four;
    }

    private static byte[] address(String text) {
        String[] parts = text.split("\\.");
        byte[] four = new byte[4];
        for (int i = 0; i < 4; i++) four[i] = (byte) Integer.parseInt(parts[i]);
        return four;
    }

    private static String text(byte[] four) {
        return (four[0] & 0xff) + "." + (four[1] & 0xff) + "." + (four[2] & 0xff) + "." + (four[3] & 0xff);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 22368;
        long seconds = args.length > 1 ? Long.parseLong(args[1]) : 600;
        PrinterNetworkStandIn printer = new PrinterNetworkStandIn(port, "00:11:22:aa:bb:cc", "127.0.0.1",
                "255.255.255.0", "127.0.0.1", false);
        printer.start();
        System.out.println("printer network stand-in on 127.0.0.1:" + printer.port() + " (UDP), for " + seconds + " s");
        Thread.sleep(seconds * 1000);
        printer.stop();
        System.out.println(printer.searchesAnswered() + " searches answered; settings now " + printer.ip() + " / "
                + printer.mask() + " / " + printer.gateway() + (printer.isDhcp() ? ", DHCP" : ""));
    }
}
