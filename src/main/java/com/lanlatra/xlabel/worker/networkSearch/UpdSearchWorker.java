/*
 * Finds and configures network printers over UDP broadcast through one non-blocking channel bound
 * to a system-chosen port and registered with a selector. Each send method starts a short-lived
 * thread that broadcasts NetworkProtocol packets, and lazily starts a single receive thread that
 * waits up to 20 seconds per select, parses each datagram into packages and passes them to
 * handleReceive, on the UI thread when the view is an Activity. The configWaiting flag links the
 * configuration sender, the reply handler and the receive timeout, so a configuration is reported
 * exactly once as success or failure. detachView closes the selector and channel, which ends the
 * receive thread.
 */
package com.lanlatra.xlabel.worker.networkSearch;

import android.app.Activity;
import android.util.Log;

import com.lanlatra.xlabel.bean.NetworkPrinter;
import com.lanlatra.xlabel.util.NetworkProtocol;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

public class UpdSearchWorker extends NetworkSearchV2P.Presenter {

    private static final String TAG = "UpdSearchWorker";
    private DatagramChannel mDatagramChannel;
    private Selector mSelector;
    /**
     * Hardware address of the first network interface that getMac accepts, read once at
     * construction; null if none qualifies.
     */
    private byte[] mac;
    /**
     * Non-null while a receive thread runs; the thread clears it on exit so the next send call
     * starts a new one.
     */
    private Thread readThread;

    public UpdSearchWorker()
    {
        try {
            mSelector = Selector.open();
            //套接字绑定到系统随机分配的端口，并监听可读事件
            mDatagramChannel = DatagramChannel.open();
            mDatagramChannel.socket().setBroadcast(true);
            mDatagramChannel.socket().bind(new InetSocketAddress(0));
            // Needed before register, which rejects a channel still in blocking mode.
            mDatagramChannel.configureBlocking(false);
            mDatagramChannel.register(mSelector, SelectionKey.OP_READ);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mac = getMac(null);
    }

    /**
     * With ifName null, returns the first interface whose getMacBytes result is non-null; with a
     * name, returns that interface's result even when null. Returns null if no interface matches
     * or enumeration fails.
     */
    private byte[] getMac(String ifName)
    {
        byte[] mac = null;

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                if (ifName != null) {
                    if (nif.getName().equals(ifName)) {
                        mac = getMacBytes(nif);
                        break;
                    }
                } else {
                    mac = getMacBytes(nif);
                    if (mac != null)
                        break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return mac;
    }

    private byte[] getMacBytes(NetworkInterface nif)
    {
        byte[] mac = null;

        try {
            Enumeration<InetAddress> nifAddr = nif.getInetAddresses();
            while (nifAddr.hasMoreElements()) {
                InetAddress ip = nifAddr.nextElement();
                if(ip.isAnyLocalAddress()) continue;
                if((ip instanceof Inet4Address) && !ip.isLoopbackAddress()) {
                    if (ip.isSiteLocalAddress()) { // 局域网地址：先记下，继续查找非链路本地地址
                        mac = nif.getHardwareAddress();
                        continue;
                    } else if(!ip.isLinkLocalAddress()) {
                        mac = nif.getHardwareAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return mac;
    }

    @Override
    public void startSearch() {
        // The receiver is started before the broadcast so replies arriving afterwards get read and
        // reported.
        if (null == readThread) startReceiveThread();
        sendDiscover();
    }

    @Override
    public void sendConfig(byte[] mac, boolean useDhcp, String ip, String mask, String gw) {
        if (null == readThread) startReceiveThread();
        sendConfigInner(mac, useDhcp, ip, mask, gw);
    }

    @Override
    public void sendInform(byte[] mac) {
        if (null == readThread) startReceiveThread();
        sendInformInner(mac);
    }

    @Override
    public void stop() {
        // Interrupting wakes the select in the receive thread, which then returns 0 and takes the
        // timeout branch, so a pending configuration is reported as failed and the thread ends.
        if (null != readThread) readThread.interrupt();
    }

    @Override
    public void detachView() {
        super.detachView();
        try {
            if (null != mDatagramChannel) {
                // After this the channel is null, so the worker cannot send again. A pending
                // configuration is dropped: no view is left to report its result to.
                configWaiting = false;
                // Closing the selector first wakes a receive thread blocked in select before the
                // channel goes away.
                mSelector.close();
                mDatagramChannel.close();
                mDatagramChannel = null;
                Log.i(TAG, "udp socket closed");
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    private void sendDiscover()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "send thread start");
                try {
                    ByteBuffer bb = ByteBuffer.wrap(NetworkProtocol.searchPackage());
                    // The same search datagram is broadcast twice; the first send moves the buffer
                    // position to its limit, so rewind is needed or the second send would carry
                    // zero bytes.
                    mDatagramChannel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));
                    bb.rewind();
                    mDatagramChannel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "send thread end");
            }
        }).start();
    }

    /**
     * Set only after all three configuration packets were sent; cleared by a matching RESET reply,
     * by a receive timeout or by detachView.
     */
    private boolean configWaiting = false;
    private void sendConfigInner(final byte[] mac, final  boolean useDhcp, final  String ip, final  String mask, final  String gw)
    {
        // Taken here: detachView nulls the field while the thread sleeps, and a send on the closed
        // channel then fails with an IOException.
        final DatagramChannel channel = mDatagramChannel;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "config thread start");
                try {
                    // Three packets go to the device with this MAC: DHCP mode, then IP, mask and
                    // gateway, then RESET, one second apart. An interrupt or send failure skips
                    // the rest and leaves configWaiting false, so no result is reported.
                    ByteBuffer bb = ByteBuffer.wrap((new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.DHCP, mac, null, null, null, useDhcp)).toByteArray());
                    channel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));
                    Thread.sleep(1000);

                    bb = ByteBuffer.wrap((new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.IPADDR, mac, ip, mask, gw, useDhcp)).toByteArray());
                    channel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));
                    Thread.sleep(1000);

                    bb = ByteBuffer.wrap((new NetworkProtocol.ConfigPackage(NetworkProtocol.InformType.RESET, mac, null, null, null, useDhcp)).toByteArray());
                    channel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));

                    configWaiting = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "config thread end");
            }
        }).start();
    }

    private void sendInformInner(final byte[] mac)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "inform thread start");
                try {
                    // Asks the device for its IP settings and then its DHCP flag; the replies
                    // arrive as INFORM packages and reach onDeviceInform1 and onDeviceInform2.
                    ByteBuffer bb = ByteBuffer.wrap((new NetworkProtocol.InformPackage(NetworkProtocol.InformType.IPADDR, mac)).toByteArray());
                    mDatagramChannel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));

                    bb = ByteBuffer.wrap((new NetworkProtocol.InformPackage(NetworkProtocol.InformType.DHCP, mac)).toByteArray());
                    mDatagramChannel.send(bb, new InetSocketAddress(NetworkProtocol.BROADCAST_IP, NetworkProtocol.BROADCAST_PORT));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "inform thread end");
            }
        }).start();
    }

    private void handleReceive(NetworkProtocol.ProtocolHeader pack)
    {
        if (null == v) return; // detached before this reply was handled
        if (pack.type == NetworkProtocol.PackageType.REQUEST && pack.opcode == NetworkProtocol.PackageOperator.DISCOVER) { // discover
            NetworkProtocol.DiscoverPackage dp = NetworkProtocol.DiscoverPackage.fromProtocolHeader(pack);
            // A DISCOVER reply yields a printer with the IP and MAC carried in the package.
            v.onDeviceFound(new NetworkPrinter(dp.getIP(), dp.getMac()));
        } else if (pack.type == NetworkProtocol.PackageType.CONFIGURATION && pack.opcode == NetworkProtocol.PackageOperator.SETUP) {
            if (pack.data_len == 2) {
                // Two payload bytes read big-endian; the mask keeps the low byte unsigned.
                // Example: 0x01, 0xFF gives (1 << 8) | 0xFF = 511, whereas without the mask 0xFF
                // widens to -1 and the result would be -1.
                short type = (short)((pack.data[0] << 8) | (pack.data[1] & 0xff));
                // Only an acknowledged RESET while a configuration is pending counts as success;
                // clearing the flag makes a repeated acknowledgement report nothing more.
                if (configWaiting && type == NetworkProtocol.InformType.RESET.getValue()) {
                    v.onConfigResult(true);
                    configWaiting = false;
                }
            }
        } else if (pack.type == NetworkProtocol.PackageType.CONFIGURATION && pack.opcode == NetworkProtocol.PackageOperator.INFORM) {
            NetworkProtocol.ConfigPackage cp = NetworkProtocol.ConfigPackage.fromProtocolHeader(pack);
            if (cp.type == NetworkProtocol.InformType.IPADDR) {
                v.onDeviceInform1(cp.getIpString(), cp.getMaskString(), cp.getGWString());
            } else if (cp.type == NetworkProtocol.InformType.DHCP) {
                v.onDeviceInform2(cp.getDhcp());
            }
        }
    }

    private void startReceiveThread()
    {
        readThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "receive thread start");
                    // One 2048-byte buffer is reused for every datagram, with leftover bytes
                    // possibly carried over between receives.
                    ByteBuffer bb = ByteBuffer.wrap(new byte[2048]);
                    receiveLoop:
                    for (;;) {
                        // Returns 0 after 20 seconds without traffic, or earlier when woken by
                        // stop or detachView; either way the thread ends and the next send call
                        // starts a new one.
                        if (mSelector.select(20000L) <= 0) {
                            Log.e(TAG, "receive response timeout!");
                            if (configWaiting) {
                                // The failure callback is posted to the UI thread when the view is
                                // an Activity, like the reply callbacks below.
                                if (v instanceof Activity) {
                                    ((Activity) v).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.onConfigResult(false);
                                        }
                                    });
                                } else {
                                    v.onConfigResult(false);
                                }
                                configWaiting = false;
                            }
                            break;
                        }
                        Set<SelectionKey> keys = mSelector.selectedKeys();
                        Iterator<SelectionKey> ite = keys.iterator();
                        while (ite.hasNext()) {
                            SelectionKey key = ite.next();
                            if (key.isValid() && key.isReadable()) {
                                // On a non-blocking channel receive returns null when no datagram
                                // is waiting; that ends the whole receive loop, not only this key.
                                SocketAddress sa = mDatagramChannel.receive(bb);
                                if (null == sa) break receiveLoop;
                                String remodeName = sa.toString().split(":")[0].substring(1);
                                Log.i(TAG, "receive remote " + sa.toString());

                                // Switches the buffer from filling to reading, so parsePackage
                                // sees bytes from index 0 to the end of what was received.
                                bb.flip();

                                // Each package from this datagram is handled separately; with an
                                // Activity view the handling is queued on the UI thread and runs
                                // after this loop moves on.
                                for (final NetworkProtocol.ProtocolHeader p : NetworkProtocol.parsePackage(bb)) {
                                    if (v instanceof  Activity) {
                                        ((Activity) v).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleReceive(p);
                                            }
                                        });
                                    } else {
                                        handleReceive(p);
                                    }
                                }
                                // Moves any bytes parsePackage left unread to the front and puts
                                // the buffer back in fill mode behind them.
                                bb.compact();

                                // getShort(0) reads the first two bytes big-endian regardless of
                                // position; unless they equal 0x0020 the buffer is emptied,
                                // otherwise the kept bytes are joined with the next datagram.
                                if (bb.getShort(0) != 0x0020) bb.clear();
                            }
                            // The selector never removes keys from its selected set, so each
                            // handled key must be removed or it is treated as ready again on the
                            // next pass.
                            ite.remove();
                        }
                    }
                } catch (java.io.IOException | java.nio.channels.ClosedSelectorException e) {
                    // ClosedSelectorException: detachView closed the selector between two selects.
                    e.printStackTrace();
                }
                Log.d(TAG, "receive thread end");
                readThread = null;
            }
        });
        readThread.start();
    }
}
