/*
 * Moves a font size up or down along a fixed ladder of sizes and maps a size to its index on that
 * ladder. enlarge and reduce walk the table: an exact match moves to the neighbouring entry, and
 * an in-between size snaps to the nearest entry in the chosen direction. getSize picks between
 * them by the sign of change. Once the result would pass 72, it uses a linear scale instead.
 * lastSize is instance state that enlarge and reduce share, and each resets it at the start of a
 * call.
 */
package com.lanlatra.xlabel.util;

public class TextSizeUtil {
    /**
     * Must stay ascending for the gap searches, and its last entry 72 matches the literal 72.0f
     * limits used below.
     */
    public static float[] AllTextSizes={5f,5.5f,6.5f,7.5f,8f,9f,10f,10.5f,11f,12f,14f,16f,18f,20f,22f,26f,28f,36f,48f,56f,72f};

    /**
     * Points added per step above 72 in getSize.
     */
    public static int ADD_EVERY_TIME = 4;
    /**
     * Lower edge of the gap being tested. Starting from 0 puts any positive size below 5 into the
     * first gap.
     */
    private float lastSize=0;

    /**
     * @param currentSize 当前size，即控件中的size
     * @return float 下一个size
     */
    public float enlarge(float currentSize) {
        // An exact match steps to the next entry. An in-between size, e.g. 6.0 (between 5.5 and
        // 6.5), returns 6.5. 72 and anything above give 72.
        lastSize=0;
        for(int i=0;i<=AllTextSizes.length-1;i++) {
            if (AllTextSizes[i] == currentSize) {
                if (i != AllTextSizes.length - 1) {
                    return AllTextSizes[i+1];
                }
                else {
                    return  AllTextSizes[i];
                }
            }
            else if (currentSize>lastSize && currentSize<AllTextSizes[i]) {
                if (i != AllTextSizes.length - 1) {
                    return AllTextSizes[i];
                }
                else {
                    return  AllTextSizes[i];
                }
            }
            lastSize=AllTextSizes[i];    // 更新lastSize值

        }
        return AllTextSizes[AllTextSizes.length - 1];
    }

    /**
     * Mirror of enlarge: an exact match steps to the previous entry, and a size between two
     * entries returns the lower one, e.g. 6.0 gives 5.5. A positive size at or below 5 gives 5.
     */
    public float reduce(float currentSize) {
        lastSize=0;
        for(int i=0;i<=AllTextSizes.length-1;i++){
            if(AllTextSizes[i]==currentSize){
                if(i!=0) {
                    return AllTextSizes[i-1];
                }
                else {
                    return  AllTextSizes[i];
                }
            }
            else if (currentSize>lastSize && currentSize<AllTextSizes[i]) {
                if (i != 0) {
                    return AllTextSizes[i-1];
                }
                else {
                    return  AllTextSizes[0];
                }
            }
            lastSize=AllTextSizes[i];    // 更新lastSize值
        }
        return AllTextSizes[0];
    }

    /**
     * @param currentSize 对应的字体size，只适用于列表中的基本字号
     * @return int 当前size对应的进度
     */
    public static int getCurrentProcess(float currentSize) {
        // An exact match returns its index, and an in-between size returns the index of the next
        // larger entry, e.g. 6.0 gives 2 (6.5). Sizes above 72 return the array length, 21.
        if (currentSize > 72.0f)
            return AllTextSizes.length;
        else {
            float lastSize = 0;
            int i = 0;
            for (i = 0; i < AllTextSizes.length; i++) {
                if (AllTextSizes[i] == currentSize) {
                    return i;
                } else if (currentSize > lastSize && currentSize < AllTextSizes[i]) {
                    if (i != 0) {
                        return i;
                    }
                    else {
                        return 0;
                    }
                }
                lastSize = AllTextSizes[i];
            }
            // Reached only when no gap matched, e.g. for 0 or a negative size, because the first
            // gap needs currentSize > 0.
            return 5;
        }
    }

    /**
     * @param currentSize 当前size
     * @param change 变化量
     * @return float 返回view的size
     */
    public float getSize(float currentSize, int change) {
        // Above 72 the result is linear: currentSize 80 and change 1 give ((80-72)/4 + 1)*4 + 72 =
        // 84. A change of 0 at or below the limit goes to reduce.
        if (currentSize+change > 72.0f) {
            return ((currentSize - 72.0f)/4f + change)*ADD_EVERY_TIME + 72.0f;
        }
        else if (change > 0) {
            return enlarge(currentSize);
        } else {
            return reduce(currentSize);
        }
    }
}
