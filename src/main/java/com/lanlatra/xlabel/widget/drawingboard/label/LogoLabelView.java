/*
 * Displays a logo image inside a resizable drawing-board label, loading it with Glide into the
 * bound ImageView. createControlViewAttribute builds a default 10 mm square attribute, and
 * initLabelAttributeParameter seeds the rotation snapshot. initView compares the attribute's ext
 * against snapshot fields, so a load is issued only when content, color mode or gray value differ.
 * When a network is available the source is the content URI; otherwise it is a PNG under
 * DrawingBoardActivity.materialPath.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewLogoBinding;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.BlackWhiteTransformation;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FlatTransformation;
import com.lanlatra.xlabel.util.Gray256Transformation;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

import java.io.File;

public class LogoLabelView extends LabelBaseControlView<LogoLabelAttributeBean> {
    private XlabelViewLogoBinding xlabelViewLogoBinding;
    /**
     * These start values make the first initView load the image.
     */
    private String oldContent;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;
    /**
     * Last rotation angle seen, used to tell a rotation-only update apart from one that needs the
     * image checked.
     */
    private int oldRotationAngle;

    public LogoLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<LogoLabelAttributeBean> createControlViewAttribute() {
        LogoLabelAttributeBean logoLabelAttributeBean = new LogoLabelAttributeBean.Builder().build();
        // Default size is 10 mm each way, converted to pixels and then scaled by the canvas
        // template ratios. For example, if mm2px(10f) gave 118 and the width ratio were 0.5, the
        // width would be (int) 59.0 = 59.
        return new LabelAttributeBean.Builder<LogoLabelAttributeBean>()
                .setLabelType(5)
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(logoLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout rootView) {
        xlabelViewLogoBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_logo, rootView, true);
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<LogoLabelAttributeBean> labelAttribute) {
        LogoLabelAttributeBean logoLabelAttributeBean = labelAttribute.getExt();
        // Seeds the rotation snapshot from the stored attribute, so an initView that sees the same
        // angle goes on to the image checks.
        oldRotationAngle = logoLabelAttributeBean.getRotationAngle();
    }

    @Override
    protected boolean initView(LogoLabelAttributeBean ext) {
        // A new angle is recorded and false is returned with the image left as is, so a
        // rotation-only update costs no reload. The next call with that angle proceeds normally.
        if (oldRotationAngle != ext.getRotationAngle()) {
            Log.d("hzq", "Logo changes rotation angle without refreshing UI");
            oldRotationAngle = ext.getRotationAngle();
            return false;
        }
        // Empty content returns false before any snapshot changes, so the last loaded image stays
        // shown.
        if(TextUtils.isEmpty(ext.getContent()))
            return false;

        // This is set on every call, outside the reload check, so toggling tile needs no reload.
        // FIT_XY stretches the image to fill the label, and FIT_CENTER keeps its aspect ratio.
        xlabelViewLogoBinding.ivLogo.setScaleType(ext.isTile() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        // Reload only when content, color mode or gray value changed.
        if (!TextUtils.equals(ext.getContent(), oldContent) || ext.getColorMode() != oldColorMode || ext.getGrayValue() != oldGrayValue) {
            // Disk and memory caching are both off, so each reload fetches and transforms the
            // source again instead of reusing an earlier bitmap.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            // color mode 1 keeps the original colors
            if (ext.getColorMode() == 1) {} else if (ext.getColorMode() == 2) {
                requestOptions.transform(new Gray256Transformation());
            } else if (ext.getColorMode() == 3) {
                // Modes 3 and 4 take the gray value as a parameter. Any mode other than 2, 3 or 4
                // applies no transformation.
                requestOptions.transform(new BlackWhiteTransformation(ext.getGrayValue()));
            } else if (ext.getColorMode() == 4) {
                requestOptions.transform(new FlatTransformation(ext.getGrayValue()));
            }

            // With a network, the content string is parsed as a URI. Without one, the same content
            // goes through ImgUtil.splitIMG to form a PNG file name under materialPath.
            if (ImgUtil.isNetworkAvailable(getContext())) {
                Glide.with(getContext()).load(Uri.parse(ext.getContent())).apply(requestOptions).into(xlabelViewLogoBinding.ivLogo);
            } else {
                String imageFilePath = DrawingBoardActivity.materialPath+ImgUtil.splitIMG(ext.getContent())+ ".png";
                File file = new File(imageFilePath);
                Glide.with(getContext()).load(Uri.fromFile(file)).apply(requestOptions).into(xlabelViewLogoBinding.ivLogo);
            }

            // The snapshots are written as soon as the request is issued, whatever its outcome, so
            // the same settings are not requested again until one of them changes.
            oldContent = ext.getContent();
            oldColorMode = ext.getColorMode();
            oldGrayValue = ext.getGrayValue();
        }

        return true;
    }

    @Override
    protected int defaultWidth() {
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // The canvas ratio scales the 1 mm length before pixel conversion, e.g. a ratio of 0.5
        // gives mm2px(0.5f).
        return ConvertUtil.mm2px(1f * drawingBoardManager.getCanvasTemplateWidthRatio());
    }

    @Override
    protected int minHeight() {
        return ConvertUtil.mm2px(1f * drawingBoardManager.getCanvasTemplateHeightRatio());
    }

    @Override
    protected void onClickView() {
    }
}
