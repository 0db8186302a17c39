/*
 * Makes an independent copy of a Serializable object graph by writing it to an in-memory byte
 * array with Java serialization and reading it back. Every object reachable from src must be
 * Serializable, and transient fields come back with their default values.
 */
package com.lanlatra.xlabel.util;

import com.hjq.toast.Toaster;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepCopyUtil {
    /**
     * 通过序列化对对象进行深拷贝，失败时返回null
     */
    public static <T extends Serializable> T deepCopy(T src) {
        try {
            // 将对象写入到内存输出流中，并获取字节数组
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();

            // 将字节数组转化为输入流
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);

            // 从输入流中读取拷贝后的对象
            @SuppressWarnings("unchecked")
            T dest = (T) in.readObject();
            in.close();
            return dest;
        } catch (NotSerializableException e) {
            // Reached when any object in the graph is not serializable. The user sees a toast and
            // the caller gets null, as for every other failure, so callers must null-check the
            // result.
            Toaster.show("标签属性需要实现Serializable");
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
