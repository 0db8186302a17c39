/*
 * Displays a user picture in a resizable label, loading it with Glide into the bound ImageView
 * after an optional color transformation. initLabelAttributeParameter seeds the rotation snapshot.
 * initView compares the attribute's ext against snapshot fields and returns false for a
 * rotation-only change or for empty content. A load tries sources in order: a PNG under
 * DrawingBoardActivity.materialPath, then a content: or file: URI, then a network URL when a
 * network is available.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.databinding.XlabelViewPictureBinding;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.BlackWhiteTransformation;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FlatTransformation;
import com.lanlatra.xlabel.util.Gray256Transformation;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

import java.io.File;

/**
 * Shows a user picture. It reloads only when content, color mode, gray value or the reverse flag changes.
 */
public class PictureLabelView extends LabelBaseControlView<PictureLabelAttributeBean> {
    private XlabelViewPictureBinding xlabelViewPictureBinding;
    /**
     * These hold the settings of the last issued load. Their start values (0, -1, false, null)
     * make the first call with non-empty content load, because a null oldContent never equals
     * non-empty content.
     */
    private int oldColorMode = 0;
    private int oldGrayValue = -1;
    /**
     * Last rotation angle seen, kept so a rotation-only update does not reload the picture.
     */
    private int oldRotationAngle;
    private boolean oldColorReverse = false;
    private String oldContent;

    public PictureLabelView(Context context, LabelAttributeBean labelAttribute, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttribute, drawingBoardManager);
    }

    @Override
    protected LabelAttributeBean<PictureLabelAttributeBean> createControlViewAttribute() {
        // The default size is 10 mm each way, converted to pixels and then scaled by the canvas
        // template ratios. The label type here is 6, where the logo label uses 5.
        PictureLabelAttributeBean logoLabelAttributeBean = new PictureLabelAttributeBean.Builder().build();
        return new LabelAttributeBean.Builder<PictureLabelAttributeBean>()
                .setLabelType(6)
                .setWidth((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateWidthRatio()))
                .setHeight((int) (ConvertUtil.mm2px(10f) * drawingBoardManager.getCanvasTemplateHeightRatio()))
                .setExt(logoLabelAttributeBean)
                .setStretchDirection(0)
                .build();
    }

    @Override
    protected void initLabelAttributeParameter(LabelAttributeBean<PictureLabelAttributeBean> labelAttribute) {
        PictureLabelAttributeBean logoLabelAttributeBean = labelAttribute.getExt();
        // Seeds the rotation snapshot, so an initView that sees the stored angle goes on to the
        // image checks.
        oldRotationAngle = logoLabelAttributeBean.getRotationAngle();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout rootView) {
        xlabelViewPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_picture, rootView, true);
    }

    @Override
    protected View getMeasureView() {
        return null;
    }

    @Override
    protected boolean initView(PictureLabelAttributeBean ext) {
        // A new angle is recorded and false is returned with the picture untouched. The following
        // call with that angle proceeds.
        if (oldRotationAngle != ext.getRotationAngle()) {
            XLabelLogUtil.w("Logo changes rotation angle without refreshing UI");
            oldRotationAngle = ext.getRotationAngle();
            return false;
        }
        if (TextUtils.isEmpty(ext.getContent()))
            return false;

        // This is set on every call, outside the reload check, so switching tile on or off needs
        // no reload.
        xlabelViewPictureBinding.ivPicture.setScaleType(ext.isTile() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);

        // Content changes also trigger a reload.
        if (!TextUtils.equals(ext.getContent(), oldContent) || ext.getColorMode() != oldColorMode || ext.getGrayValue() != oldGrayValue || ext.isColorReverse() != oldColorReverse) {
            // SIZE_ORIGINAL on both sides makes Glide decode at the source's own dimensions rather
            // than the ImageView's size. Glide's default caching is kept.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // color mode 1 keeps the original colors
            if (ext.getColorMode() == 1) {
            } else if (ext.getColorMode() == 2) {
                requestOptions.transform(new Gray256Transformation());
            } else if (ext.getColorMode() == 3) {
                // Only the black-and-white mode receives the reverse flag, yet a change of that
                // flag forces a reload in every mode.
                requestOptions.transform(new BlackWhiteTransformation(ext.getGrayValue(), ext.isColorReverse()));
            } else if (ext.getColorMode() == 4) {
                requestOptions.transform(new FlatTransformation(ext.getGrayValue()));
            }

            // The local material file wins whenever it exists, even when content is itself a
            // content:, file: or http string.
            String imageFilePath = DrawingBoardActivity.materialPath + ImgUtil.splitIMG(ext.getContent()) + ".png";
            File file = new File(imageFilePath);
            XLabelLogUtil.d("file.exists--" + file.exists());
            if (file.exists()) {
                XLabelLogUtil.d("file.getAbsolutePath--" + file.getAbsolutePath());
                Glide.with(getContext()).load(Uri.fromFile(new File(imageFilePath))).apply(requestOptions).into(xlabelViewPictureBinding.ivPicture);
            } else if (ext.getContent().startsWith("content:") || ext.getContent().startsWith("file:")) {
                Glide.with(getContext()).load(Uri.parse(ext.getContent())).apply(requestOptions).into(xlabelViewPictureBinding.ivPicture);
            } else if (ImgUtil.isNetworkAvailable(getContext())) {
                // Content that does not start with http is appended unchanged to
                // XlabelConstant.BASE_URL.
                Glide.with(getContext()).load(ext.getContent().startsWith("http") ? ext.getContent() : com.lanlatra.xlabel.config.XlabelConstant.BASE_URL + ext.getContent())
                        .apply(requestOptions).into(xlabelViewPictureBinding.ivPicture);
            } else {
                // With no local file, no local URI and no network, nothing is requested and true
                // is returned.
                return true;
            }

            // Snapshots are updated only when a source matched, so a later call with the same
            // settings retries the load.
            oldContent = ext.getContent();
            oldColorMode = ext.getColorMode();
            oldGrayValue = ext.getGrayValue();
            oldColorReverse = ext.isColorReverse();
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
        // The ratio is applied before pixel conversion: the minimum is mm2px of 1 mm times the
        // canvas ratio.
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
