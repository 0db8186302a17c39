/*
 * Encodes and decodes a binary packet format: a fixed 32-byte big-endian header, then an optional
 * payload, with three payload kinds built on top of it. ProtocolHeader handles the byte layout in
 * both directions. To send, searchPackage, InformPackage and ConfigPackage fill a header, attach a
 * payload with appendData and serialize it. To receive, parsePackage splits a buffer into headers
 * with payloads, and DiscoverPackage.fromProtocolHeader or ConfigPackage.fromProtocolHeader then
 * decodes the payload.
 */
package com.lanlatra.xlabel.util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/*
    协议转换
 */
public class NetworkProtocol {

    /**
     * Packet kind, stored as the single byte at header offset 7; fromValue maps any unrecognised
     * byte to REQUEST rather than failing.
     */
    public enum PackageType {
        REQUEST((byte)0x00), RELEASE((byte)0x01), CONFIGURATION ((byte)0x02);

        private final byte value;

        PackageType(byte _value){
            this.value = _value;
        }

        public int getValue() {
            return value;
        }

        public static PackageType fromValue(byte value) {
            switch (value) {
                case 0x00: return REQUEST;
                case 0x01: return RELEASE;
                case 0x02: return CONFIGURATION;
                default: return REQUEST;
            }
        }
    }

    /**
     * Operation code, stored as a 16-bit field at header offset 8; fromValue turns any value
     * outside 1..4 into DISCOVER.
     */
    public enum PackageOperator {
        RESET((short)0x01), DISCOVER((short)0x02), INFORM((short)0x03), SETUP((short)0x04);

        private final short value;

        PackageOperator(short _value) {
            this.value = _value;
        }

        public int getValue() {
            return value;
        }

        public static PackageOperator fromValue(short _value) {
            switch (_value) {
                case 1: return RESET;
                case 2: return DISCOVER;
                case 3: return INFORM;
                case 4: return SETUP;
                default: return DISCOVER;
            }
        }
    }

    // Setting: the system properties xlabel.broadcast.ip / xlabel.broadcast.port, read once when this class loads
    public static final String BROADCAST_IP = System.getProperty("xlabel.broadcast.ip", "255.255.255.255");
    /**
     * Both settings fall back to the defaults shown when the property is absent, and
     * Integer.getInteger also falls back when the property is not a valid integer.
     */
    public static final int BROADCAST_PORT = Integer.getInteger("xlabel.broadcast.port", 22368);
    /**
     * Fixed header size in bytes; parsePackage requires more than this many remaining bytes before
     * it reads another header.
     */
    public static final int HEADER_LEN = 32;

    /**
     * Holds one field per wire field, in wire order: three shorts at offsets 0, 2 and 4, a byte at
     * 6, type at 7, opcode at 8, data_len at 10, xid at 12, sid (6 bytes) at 16, mac (6 bytes) at
     * 22, and the last two shorts at 28 and 30, for 32 bytes in all. The initial values are what
     * outgoing packets carry unless a builder overrides them, as it does with xid.
     */
    public static class ProtocolHeader {
        short header_len = HEADER_LEN;
        short unknown2 = 1;
        short unknown4 = 1;
        byte unknown6 = 8;
        public PackageType type;
        public PackageOperator opcode;
        /**
         * Payload length as it appears on the wire; appendData keeps it equal to data.length, and
         * since it is read back as a signed short, lengths above 32767 show up negative.
         */
        public short data_len;
        int xid = 0x60000;
        final byte[] sid = new byte[] {1, 0, 0, 0, 0, 0};
        /**
         * Starts as six 0xff bytes, and each byte the constructor's mac argument does not cover
         * keeps that value.
         */
        final byte[] mac = new byte[] {(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
        short unknown28 = 0;
        short err_code = 0;
        public byte[] data = null;

        // type and opcode stay unset here; callers fill them in afterwards
        ProtocolHeader(PackageType type, PackageOperator opcode) {
            new ProtocolHeader(type, opcode, null);
        }

        ProtocolHeader(PackageType type, PackageOperator opcode, byte[] mac) {
            this.type = type;
            this.opcode = opcode;
            if(mac != null) {
                // Copies at most six bytes: a shorter mac overwrites only its leading bytes, a
                // longer one is truncated, and null leaves the all-0xff default.
                for(int i = 0; i < this.mac.length && i < mac.length; i++) {
                    this.mac[i] = mac[i];
                }
            }
        }

        public static ProtocolHeader fromByteArray(byte[] data) {
            return fromByteBuffer(ByteBuffer.wrap(data));
        }

        public static ProtocolHeader fromByteBuffer(ByteBuffer buf) {
            // The type and opcode given here are placeholders, since every header field is
            // overwritten from the buffer below.
            ProtocolHeader obj = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);
            // The reads advance the position by exactly 32 bytes in ByteBuffer's default
            // big-endian order, leaving it at the start of the payload. Fewer than 32 remaining
            // bytes throw BufferUnderflowException, and the payload itself is not read here.
            obj.header_len = buf.getShort();
            obj.unknown2 = buf.getShort();
            obj.unknown4 = buf.getShort();
            obj.unknown6 = buf.get();
            obj.type = PackageType.fromValue(buf.get());
            obj.opcode = PackageOperator.fromValue(buf.getShort());
            obj.data_len = buf.getShort();
            obj.xid = buf.getInt();
            buf.get(obj.sid);
            buf.get(obj.mac);
            obj.unknown28 = buf.getShort();
            obj.err_code = buf.getShort();
            return obj;
        }

        /**
         * Attaches a payload and sets data_len to its length; null leaves both untouched. The
         * (short) cast keeps only the low 16 bits of the length. Returns this so the call can be
         * chained into toByteArray.
         */
        ProtocolHeader appendData(byte[] data) {
            if(data != null) {
                this.data_len = (short) data.length;
                this.data = data;
            }
            return this;
        }

        byte[] toByteArray() {
            // Sizes the buffer from the header_len field (32 unless it was parsed or changed) plus
            // the payload, e.g. 32 + 2 = 34 bytes for an inform packet.
            ByteBuffer buf = ByteBuffer.allocate(this.header_len + (this.data == null ? 0 : this.data.length));
            buf.putShort(header_len);
            buf.putShort(unknown2);
            buf.putShort(unknown4);
            buf.put(unknown6);
            buf.put(type.value);
            buf.putShort(opcode.value);
            buf.putShort(data_len);
            buf.putInt(xid);
            buf.put(sid);
            buf.put(mac);
            buf.putShort(unknown28);
            buf.putShort(err_code);

            if(this.data != null)
                buf.put(this.data);
            // Returns the whole backing array of the buffer.
            return buf.array();
        }

    }

    /**
     * Builds the 32-byte discovery request: type REQUEST, opcode DISCOVER, no payload, the mac
     * left at all 0xff, and xid 0x60000.
     */
    static public byte[] searchPackage() {
        ProtocolHeader buf = new ProtocolHeader(PackageType.REQUEST, PackageOperator.DISCOVER, null);
        return buf.toByteArray();
    }

    static public List<ProtocolHeader> parsePackage(byte[] data) {
        return parsePackage(ByteBuffer.wrap(data));
    }

    /**
     * Reads back-to-back header-plus-payload records from the buffer's current position and
     * returns the complete ones in the order they arrive.
     */
    static public List<ProtocolHeader> parsePackage(ByteBuffer buf) {
        List<ProtocolHeader> list = new ArrayList<>();
        // Stops once 32 or fewer bytes remain, so a trailing header with no payload bytes after it
        // is not read.
        while(buf.remaining() > HEADER_LEN) {
            // Marks the start of the record so that one whose payload is cut short can be rewound,
            // leaving the buffer positioned at that header.
            buf.mark();
            ProtocolHeader obj = ProtocolHeader.fromByteBuffer(buf);
            // A zero or negative data_len drops the record: its header is consumed, nothing is
            // added, and the loop moves on to the next bytes.
            if(obj.data_len <= 0) {
                continue;
            }
            // E.g. with data_len 84 and only 50 bytes left, the header read is undone and parsing
            // ends with the records collected so far.
            if(buf.remaining() < obj.data_len) {
                buf.reset();
                break;
            }
            obj.data = new byte[obj.data_len];
            buf.get(obj.data);
            list.add(obj);
        }
        return list;
    }

    /**
     * View of a discovery reply, combining the header's mac with a payload decoded by
     * fromProtocolHeader.
     */
    public static class DiscoverPackage {
        ProtocolHeader header = new ProtocolHeader(PackageType.RELEASE, PackageOperator.DISCOVER);
        byte[] unknown32 = new byte[8];
        byte[] ip_addr = new byte[4];
        short unknown40;
        short fimrware;
        int up_time;
        byte[] model = new byte[32];
        byte[] name = new byte[32];

        public String getMac() {
            // %02x on a byte prints its unsigned two-digit hex form, so 0xff comes out as ff.
            return String.format("%02x:%02x:%02x:%02x:%02x:%02x", header.mac[0],
                    header.mac[1],header.mac[2], header.mac[3],header.mac[4],header.mac[5]);
        }

        public String getIP() {
            // Masking with 0xff turns signed bytes into 0..255, e.g. (byte)0xc0 prints 192 instead
            // of -64.
            return String.format("%d.%d.%d.%d",ip_addr[0] & 0xff,ip_addr[1] & 0xff,ip_addr[2] & 0xff,ip_addr[3] & 0xff);
        }


        /**
         * Reads the payload at these offsets: 8 bytes at 0, a short at 8, the firmware short at
         * 10, the IPv4 address at 12, up_time at 16, model at 20 and name at 52, ending at 84.
         * This read order differs from the order the fields are declared in. A payload shorter
         * than 84 bytes throws BufferUnderflowException, and a null data array fails in
         * ByteBuffer.wrap.
         */
        public static DiscoverPackage fromProtocolHeader(ProtocolHeader h) {
            DiscoverPackage obj = new DiscoverPackage();
            obj.header = h;

            ByteBuffer buf = ByteBuffer.wrap(h.data);
            buf.get(obj.unknown32);
            obj.unknown40 = buf.getShort();
            obj.fimrware = buf.getShort();
            buf.get(obj.ip_addr);
            obj.up_time = buf.getInt();
            buf.get(obj.model);
            buf.get(obj.name);
            return obj;
        }


    }

    /**
     * Two-byte selector, written as the whole inform payload and at payload offset 2 of config
     * payloads; fromValue maps unknown values to DHCP.
     */
    public enum InformType {
        DHCP((short)0x0500), IPADDR((short)0x0400), RESET((short)0x0700);

        private final short value;

        InformType(short value){
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        public static InformType fromValue(short value) {
            switch (value) {
                case 0x0500: return DHCP;
                case 0x0400: return IPADDR;
                case 0x0700: return RESET;
                default: return DHCP;
            }
        }
    }

    /**
     * Builds a CONFIGURATION/INFORM packet for one device mac, with xid 0x30000 and a two-byte
     * payload holding the InformType value.
     */
    public static class InformPackage {
        ProtocolHeader header;
        InformType type;
        public InformPackage(InformType type, byte[] mac){
            this.header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.INFORM, mac);
            this.header.xid = 0x30000;
            this.type = type;
        }

        /**
         * Each call re-attaches a fresh 2-byte payload, so the header always matches the current
         * type; e.g. IPADDR serializes to a 34-byte packet ending in 0x04 0x00.
         */
        public byte[] toByteArray() {
            ByteBuffer buf = ByteBuffer.allocate(2);
            buf.putShort(type.getValue());
            header.appendData(buf.array());
            return header.toByteArray();
        }
    }

    /*
    config payload for ipv4
     */
    public static class ConfigPackage {
        ProtocolHeader header;
        public InformType type;

        /**
         * Together with the 2-byte type written after unknown1, these fields follow payload order.
         * Their sizes 2+2+33+4+4+4+861+1+121 add up to the 1032 bytes toByteArray allocates, which
         * puts ip_addr at payload offset 37, mask at 41, gateway at 45 and dhcp at 910.
         */
        short unknown1 = 0;
        byte[] unknown2 = new byte[33];
        byte[] ip_addr = new byte[4];
        byte[] mask = new byte[4];
        byte[] gateway = new byte[4];
        byte[] unknown3 = new byte[861];
        byte dhcp = 0;
        byte[] unknown4 = new byte[121];

        /**
         * Used only by fromProtocolHeader, which fills every field from the received payload.
         */
        private ConfigPackage() {}

        /**
         * Builds a CONFIGURATION/SETUP packet for one device mac, with xid 0x20000.
         */
        public ConfigPackage(InformType type, byte[] mac, String ip, String mask, String gateway, boolean dhcp){
            this.header = new ProtocolHeader(PackageType.CONFIGURATION, PackageOperator.SETUP, mac);
            this.header.xid = 0x20000;
            this.type = type;

            // With dhcp set, the three address arrays stay all zero and only the flag byte
            // changes.
            if (!dhcp) {
                // set ip,mask,gateway
                if (ip != null) {
                    String[] ip_b = ip.split("\\.");
                    if (ip_b.length == 4)
                        for (int i = 0; i < 4; i++)
                            this.ip_addr[i] = (byte) (Short.parseShort(ip_b[i]) & 0xff);
                }
                if (mask != null) {
                    String[] mask_b = mask.split("\\.");
                    if (mask_b.length == 4)
                        for (int i = 0; i < 4; i++)
                            this.mask[i] = (byte) (Short.parseShort(mask_b[i]) & 0xff);
                }

                if (gateway != null) {
                    String[] gateway_b = gateway.split("\\.");
                    if (gateway_b.length == 4) {
                        for (int i = 0; i < 4; i++)
                            this.gateway[i] = (byte) (Short.parseShort(gateway_b[i]) & 0xff);
                    }
                }
            }
            // The flag is 0x80 for DHCP and 0 for static addressing; getDhcp treats any non-zero
            // byte as enabled.
            this.dhcp = (byte) (dhcp ? 0x80 : 0);
        }

        /**
         * Produces the 32-byte header followed by the 1032-byte payload, 1064 bytes in total; the
         * write order here must match the read order in fromProtocolHeader.
         */
        public byte[] toByteArray() {
            ByteBuffer buf = ByteBuffer.allocate(1032);
            buf.putShort(unknown1);
            buf.putShort(type.getValue());
            buf.put(unknown2);
            buf.put(ip_addr);
            buf.put(mask);
            buf.put(gateway);
            buf.put(unknown3);
            buf.put(dhcp);
            buf.put(unknown4);
            this.header.appendData(buf.array());
            return this.header.toByteArray();
        }

        /**
         * Reads the same layout that toByteArray writes. Payloads shorter than 1032 bytes throw
         * BufferUnderflowException, and an unknown type value decodes as DHCP.
         */
        public static ConfigPackage fromProtocolHeader(ProtocolHeader h) {
            ConfigPackage obj = new ConfigPackage();
            obj.header = h;

            ByteBuffer buf = ByteBuffer.wrap(h.data);
            obj.unknown1 = buf.getShort();
            obj.type = InformType.fromValue(buf.getShort());
            buf.get(obj.unknown2);
            buf.get(obj.ip_addr);
            buf.get(obj.mask);
            buf.get(obj.gateway);
            buf.get(obj.unknown3);
            obj.dhcp = buf.get();
            buf.get(obj.unknown4);
            return obj;
        }

        public boolean getDhcp() {
            return this.dhcp != 0;
        }

        /**
         * Uses the same 0xff masking as getIP, so each octet prints in 0..255.
         */
        public String getIpString() {
            return String.format("%d.%d.%d.%d",ip_addr[0] & 0xff, ip_addr[1] & 0xff, ip_addr[2] & 0xff, ip_addr[3] & 0xff);
        }

        public String getMaskString() {
            return String.format("%d.%d.%d.%d",mask[0] & 0xff, mask[1] & 0xff, mask[2] & 0xff, mask[3] & 0xff);
        }

        public String getGWString() {
            return String.format("%d.%d.%d.%d",gateway[0] & 0xff, gateway[1] & 0xff, gateway[2] & 0xff, gateway[3] & 0xff);
        }
    }
}
