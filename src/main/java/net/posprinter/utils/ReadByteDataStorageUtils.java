/*
 * Keeps byte arrays in one shared enum instance as a first-in, first-out queue that holds at most
 * maxQueueSize entries. addByteData drops the oldest entry when the queue is full, and getByteData
 * later takes entries out in arrival order.
 */
package net.posprinter.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * 存储读取的数据的工具类
 * ReadByteDataStorageUtils.INSTANCE.addByteData(byte[]);
 */
public enum ReadByteDataStorageUtils {
    INSTANCE; // 单例枚举实例
    private static final String TAG = "ReadByteDataStorage";
    private ConcurrentLinkedQueue<byte[]> byteDataQueue = new ConcurrentLinkedQueue<>(); // 用于存储 byte[] 数据的队列
    /**
     * At a size of 1, each new array replaces any array not yet taken, so only the latest one is
     * kept.
     */
    private int maxQueueSize = 1; // 最大队列大小

    /*
     * 向队列中添加数据（先进先出，队列大小达到 maxQueueSize 时会丢弃最旧的数据）
     * */
    public void addByteData(byte[] values) {
        Log.d(TAG, "addByteData: "+ Arrays.toString(values));
        // For example, with maxQueueSize 1 and one array queued, the size is 1, which is at least
        // 1, so that array is polled and logged before the new one is offered.
        if (size() >= maxQueueSize) {
            byte[] droppedData = byteDataQueue.poll(); // 如果队列已满，则丢弃最旧的数据
            Log.e("PrinterDebug", "maxQueueSize = " + maxQueueSize + ", 队列已满，丢弃最旧的数据 -> " + Arrays.toString(droppedData));
        }
        byteDataQueue.offer(values); // 向队列末尾添加数据（先进先出）
    }

    /*
     * 从队列中取出一个 byte[] 数据（先进先出）
     * */
    public byte[] getByteData() {
        // Returns null when the queue is empty.
        return byteDataQueue.poll(); // 从队列的前端取出数据
    }

    /*
     * 获取队列的大小
     * */
    public int size() {
        return byteDataQueue.size(); // 获取队列的大小
    }

    /*
     * 清空队列
     * */
    public void clear() {
        byteDataQueue.clear(); // 清空队列
    }
}
