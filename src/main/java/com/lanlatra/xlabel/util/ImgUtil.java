/*
 * Bitmap helpers that reduce images to gray, to hard black and white, or to dithered black and
 * white, plus small file, network and hex-string helpers used on their own. bitmap2Dithering
 * chains bitmap2Gray into gray2Dithering, which relies on the gray step making the red channel
 * equal the luminance. codeState is a process-wide static flag read and written only through its
 * accessors.
 */
package com.lanlatra.xlabel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    private static boolean codeState = false;

    /**
     * 将图片转换成灰色
     */
    public Bitmap bitmap2Gray(final Bitmap bmSrc) {
        int width = bmSrc.getWidth(); // 获取位图的宽
        int height = bmSrc.getHeight(); // 获取位图的高
        // A saturation of 0 in the colour matrix maps each pixel to its luminance, so red, green
        // and blue come out equal; RGB_565 keeps no alpha.
        Bitmap bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }


    public Bitmap bitmap2Binary(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        int a = 90, r, g, b;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                // Keeps the source alpha so that only fully opaque pixels can pass the white check
                // below.
                int alpha1 = alpha & grey;
                r = (grey & 0xff0000) >> 16;
                r = r > a ? 255 : 0;
                b = grey & 0x0000ff;
                b = b > a ? 255 : 0;
                g = (grey & 0x00ff00) >> 8;
                // Each channel is forced to 0 or 255 around 90: 0xFFC8645B (r 200, g 100, b 91)
                // becomes 0xFFFFFFFF.
                g = g > a ? 255 : 0;
                int t = alpha1 | (r << 16) | (g << 8) | b;
                pixels[width * i + j] = t;
                // -1 is 0xFFFFFFFF, so a pixel is white only when it was opaque and all three
                // channels exceeded 90; a single channel at 90 or below makes it black.
                if (pixels[width * i + j] == -1) {
                    pixels[width * i + j] = 0xffffffff;
                } else {
                    pixels[width * i + j] = 0xff000000;
                }
            }
        }
        Bitmap bmpbinary = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmpbinary.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmpbinary;
    }

    public Bitmap bitmap2Dithering(Bitmap bmSrc, int threshold) {
        return gray2Dithering(bitmap2Gray(bmSrc), threshold);
    }

    public Bitmap gray2Dithering(Bitmap img, int threshold) {
        int w = img.getWidth(), h = img.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        int gray;// 灰度值变量
        int[] pixels = new int[w * h];
        int[] gray2 = new int[w * h];
        img.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < h; i++) {
            for (int idx = 0; idx < w; idx++) {
                // Reads the red channel as gray, which holds luminance only after bitmap2Gray;
                // diffused error then accumulates in gray2.
                gray2[w * i + idx] = (pixels[w * i + idx] & 0x00ff0000) >> 16;
            }
        }
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                gray = gray2[w * i + j];
                if (gray >= threshold) {
                    pixels[w * i + j] = 0xffffffff;
                    gray = gray - 255;
                } else {
                    pixels[w * i + j] = 0xff000000;
                    gray = gray + 0;
                }
                // 对图像设置抖动
                if (j < w - 1 && i < h - 1) {
                    gray2[w * i + j + 1] += gray * 3 / 8;
                    gray2[w * (i + 1) + j] += gray * 3 / 8;
                    gray2[w * (i + 1) + j + 1] += gray / 4;
                } else if (j == w - 1 && i < h - 1) {// 右侧最后一列，只对下方加权
                    gray2[w * (i + 1) + j] += gray * 3 / 8;
                } else if (j < w - 1 && i == h - 1) {// 底部最后一行，只对右侧加权
                    gray2[w * i + j + 1] += gray / 4;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static String splitIMG(String imgURL) {
        String fileName;
        // Keeps the part after the last slash and before the first dot: 'a/b/photo.v2.png' gives
        // 'photo'; a name without a dot is returned whole.
        fileName = imgURL.substring(imgURL.lastIndexOf('/') + 1);
        String[] parts = fileName.split("\\.");
        fileName = parts[0];
        return fileName;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null manager or no active network both give false.
        if (networkInfo != null && networkInfo.isAvailable()) {
            result = true;
        }
        return result;
    }

    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void SavaImage(Bitmap bitmap, String img_name) {

        // 获取SD卡路径 /storage/emulated/0/download
        String storage = Environment.getExternalStorageDirectory() + "/";

        // 在SD卡上创建文件夹需要权限：<uses-permission
        // android:name="android.permission.WRITE_EXTERNAL_STORAGE"/>
        // 在SD卡储存下载的图片
        String dirName = storage + "download";
        File file = new File(dirName);
        // mkdir creates only the last level and its result is not checked; if it fails, opening
        // the stream throws and is caught below.
        if (!file.exists()) { // /storage/emulated/0/download
            file.mkdir();
        }
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The name is splitIMG of img_name plus .png, so inputs with the same base name
                // but other folders or extensions write to one file.
                file = new File(dirName + "/" + splitIMG(img_name) + ".png");
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                }

            }
        } catch (Exception e) {
            // Errors are only printed; the caller gets no signal that saving failed.
            e.printStackTrace();

        }
    }

    public static Bitmap getImage(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                // decodeFile returns null for data it cannot decode, so null means missing or
                // unreadable.
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // 数组到16进制字符串的转换
    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    // 从字节数组到十六进制字符串转换
    public static String Bytes2HexString(byte[] b) {
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking with 0x0f after the shift drops sign extension: byte -1 shifts to -1, masks
            // to 15 and yields 'FF'; an empty array gives an empty string.
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    public static boolean isCodeState() {
        return codeState;
    }

    public static void setCodeState(boolean codeState) {
        ImgUtil.codeState = codeState;
    }
}
