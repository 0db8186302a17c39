/*
 * Draws a canvas background clipped to a rectangle, rounded rectangle or oval chosen by type,
 * filled with a background image when one is loaded and with white otherwise. setCanvasBgBean
 * loads the image through Glide and invalidates the view when it arrives. It prefers a downloaded
 * file under DrawingBoardActivity.materialPath over the bean's templateBg. draw then scales that
 * bitmap to the bean's canvas size. The clip rectangle is cached and rebuilt after each size
 * change.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlatra.xlabel.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;

public class CanvasView extends View {
    private Path clipPath;
    private RectF clipRect;
    private Paint paint;
    /**
     * Corner radius used for type 2, in both x and y.
     */
    private int rxy = 3 * ConvertUtil.getRatio();
    private Bitmap resourceBitmap;
    private CanvasBgBean canvasBgBean;

    private int type;//1.矩形2.圆角3.圆形

    public CanvasView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 1);
    }

    public CanvasView(Context context, int type) {
        this(context, null, 0, type);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);

        this.type = type;

        init();
    }

    private String backgroundResource;

    /**
     * 画布背景bean
     * 用于加载图片
     *
     * 背景未变化时不会重复请求图片
     * */
    public void setCanvasBgBean(CanvasBgBean bean) {
        XLabelLogUtil.d("canvasBgBean -> " + JSON.toJSONString(bean));

        if (bean == null) return;

        // An unchanged templateBg, null included, does not start a new request.
        if (TextUtils.equals(backgroundResource, bean.getTemplateBg())) return;

        backgroundResource = bean.getTemplateBg();

        // An empty background clears the bitmap, so draw falls back to white.
        if (TextUtils.isEmpty(backgroundResource)) {
            resourceBitmap = null;
            return;
        }

        this.canvasBgBean = bean;

        // Captured so that a load finishing after another background was set is dropped instead of
        // replacing the newer one.
        final String requestedResource = backgroundResource;
        SimpleTarget<Bitmap> out = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (!TextUtils.equals(requestedResource, backgroundResource)) return;
                resourceBitmap = resource;
                XLabelLogUtil.d("CanvasView resourceBitmap Width and Height -> " + resourceBitmap.getWidth() + "," + resourceBitmap.getHeight());
                printBitmapSize(resourceBitmap);
                invalidate();
            }
        };

        File file = new File(DrawingBoardActivity.materialPath + ImgUtil.splitIMG(backgroundResource) + ".png");
        XLabelLogUtil.d("CanvasView 加载" + (file.exists() ? "已下载图片" : "未下载图片"));

        // Glide is asked for a bitmap sized to the bean's canvas width and height.
        RequestOptions requestOptions = new RequestOptions()
                .override(canvasBgBean.getCanvasW(), canvasBgBean.getCanvasH());

        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                .asBitmap().apply(requestOptions);

        // 优先使用本地已下载的图片
        if (file.exists()) {
            requestBuilder.load(file);
        } else {
            requestBuilder.load(canvasBgBean.getTemplateBg());
        }

        requestBuilder.into(out);
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        clipPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces draw to rebuild the clip rectangle at the new size.
        clipRect = null;
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip and fill come after super.draw, so they paint over whatever the base View drew.
        super.draw(canvas);
        clipPath.reset();
        if (clipRect == null) {
            clipRect = new RectF(0, 0, getWidth(), getHeight());
        }
        // Any other type leaves the path empty, so the clip admits nothing.
        switch (type) {
            case 1:
                clipPath.addRect(clipRect, Path.Direction.CW);
                break;
            case 2:
                clipPath.addRoundRect(clipRect, rxy, rxy, Path.Direction.CW);
                break;
            case 3:
                clipPath.addOval(clipRect, Path.Direction.CW);
                break;
        }
        canvas.clipPath(clipPath);
        // A drawing failure is logged and the area is filled white instead.
        try {
            drawDrawableOrColor(canvas, Color.WHITE);

        } catch (Exception e) {
            XLabelLogUtil.e(e.getLocalizedMessage());
            canvas.drawColor(Color.WHITE);
        }
    }

    /**
     * Logs the bitmap's allocated bytes in MB, e.g. 4,194,304 bytes logs 4.0.
     */
    private void printBitmapSize(Bitmap bitmap) {
        // 将字节数转换为MB
        float sizeInMB = (float) bitmap.getAllocationByteCount() / (1024 * 1024);

        // 打印Bitmap的大小（单位：MB）
        XLabelLogUtil.d("Bitmap大小：" + sizeInMB + " MB");
    }

    /**
     * Falls back to the given color when no bitmap is loaded or it has been recycled. Otherwise
     * the bitmap is stretched on each axis to the bean's canvasW by canvasH, e.g. a 200x100 bitmap
     * on a 400x300 canvas scales by 2 and 3. save and restore keep that scale from affecting later
     * drawing.
     */
    private void drawDrawableOrColor(Canvas canvas, int color) {
        if (resourceBitmap == null || resourceBitmap.isRecycled()) {
            canvas.drawColor(color);
        } else {
            canvas.save();

            float scale_x = (canvasBgBean.getCanvasW() * 1.0f) / resourceBitmap.getWidth();
            float scale_y = (canvasBgBean.getCanvasH() * 1.0f) / resourceBitmap.getHeight();
            canvas.scale(scale_x, scale_y, 0, 0);
            canvas.drawBitmap(resourceBitmap, 0, 0, null);

            canvas.restore();
        }
    }
}
