/*
 * Relates text sizes in points to seek-bar positions over a fixed ascending table of sixteen
 * sizes. It can also step a size to the next larger or smaller table entry. FONT_SIZE_MAPPING_TEXT
 * holds a display label for each position, chosen by a stored language setting.
 */
package com.lanlatra.xlabel.util.drawingboard;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

/**
 *
 * description: 文字字号大小 辅助计算
 */
public class TextSizeSeekBarUtil {

    /**
     * Sorted ascending; each index is a seek-bar progress value.
     */
    private static Float[] ALL_TEXT_SIZE_PT = {5.0f, 5.5f, 6.5f, 7.5f, 9.0f, 10.5f, 12.0f, 14.0f, 15.0f, 16.0f, 18.0f, 22.0f, 24f, 26.0f, 36.0f, 42.0f};

    public static List<Float> ALL_TEXT_SIZE_PT_LIST = Arrays.asList(ALL_TEXT_SIZE_PT);

    /**
     * Evaluates to 15, so progress runs from 0 to 15.
     */
    public static int SEEK_BAR_PROGRESS_MAX = ALL_TEXT_SIZE_PT_LIST.size() - 1;

    public static final Map<Integer, String> FONT_SIZE_MAPPING_TEXT = new HashMap<Integer, String>()
    {
        {
            // Read once at class initialization, so the labels follow the language saved at that
            // moment; 1 selects named sizes and any other value selects numeric strings.
            int language = Hawk.get("language_type", 0);
            if (language == 1) {
                put(0, "八号");
                put(1, "七号");
                put(2, "小六");
                put(3, "六号");
                put(4, "小五");
                put(5, "五号");
                put(6, "小四");
                put(7, "四号");
                put(8, "小三");
                put(9, "三号");
                put(10, "小二");
                put(11, "二号");
                put(12, "小一");
                put(13, "一号");
                put(14, "小初");
                put(15, "初号");
            } else {
                put(0, "5.0f");
                put(1, "5.5f");
                put(2, "6.5f");
                put(3, "7.5f");
                put(4, "9.0f");
                put(5, "10.5f");
                put(6, "12.0f");
                put(7, "14.0f");
                put(8, "15.0f");
                put(9, "16.0f");
                put(10, "18.0f");
                put(11, "22.0f");
                put(12, "24.0f");
                put(13, "26.0f");
                put(14, "36.0f");
                put(15, "42.0f");
            }
        }
    };


    /**
     * Uses exact Float equality, so 12.0 gives 6, while a size absent from the table, such as
     * 11.0, gives 5 (10.5 pt).
     */
    public static int getFontSizeConversionSetPosition(float currentTextSizeCmInteger) {
        Integer integer = IntStream.range(0, ALL_TEXT_SIZE_PT_LIST.size())
                .filter(index -> ALL_TEXT_SIZE_PT_LIST.get(index).equals(currentTextSizeCmInteger))
                .findFirst()
                .orElse(5);
        return integer;
    }

    public static float getTextSizePT(float currentTextSizePT, int type, Integer position) {
        try {
            if (type == 0 && position != null) {
                // An out-of-range position throws, is caught, and the current size is returned.
                return ALL_TEXT_SIZE_PT_LIST.get(position);
            } else if (type == 1) {
                // Type 1 takes the first strictly larger entry, which is the next size up: 11.0
                // becomes 12.0, and 42.0 stays 42.0.
                Optional<Float> first = ALL_TEXT_SIZE_PT_LIST.stream().filter(e -> e > currentTextSizePT)
                        .findFirst();
                return first.orElse(currentTextSizePT);
            } else if (type == -1) {
                // Type -1 takes the largest strictly smaller entry: 11.0 becomes 10.5, and 5.0
                // stays 5.0.
                Optional<Float> max = ALL_TEXT_SIZE_PT_LIST.stream().filter(e -> e < currentTextSizePT)
                        .max((a1, a2) -> {
                            return Float.compare(a1,a2);
                        });
                return max.orElse(currentTextSizePT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other type, or for type 0 without a position.
        return currentTextSizePT;
    }

    public static float getTextSizePT(float currentTextSizePT, int type) {
        // With a null position, type 0 returns the size unchanged.
        return getTextSizePT(currentTextSizePT, type, null);
    }
}
