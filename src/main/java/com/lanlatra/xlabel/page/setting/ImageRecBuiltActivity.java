/*
 * Lets the user pick or photograph an image, crop it and preview it, then run text recognition on
 * it and open the template editor with one text element per recognised line. Tapping the content
 * area asks for storage and camera permissions. On success it opens the picker with request code
 * 2, and onActivityResult stores the cropped URI and shows a downsampled, rotation-corrected
 * preview. The result button checks that an image was chosen and that the label size is in range,
 * and resolves the URI to a file path for RecognizeService. It then passes a TemplateConfigBean
 * and a "checkList" of JSON element strings to TemplateEditActivity.
 */
package com.lanlatra.xlabel.page.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.util.ImageUtil;
import com.hjq.permissions.Permission;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.lanlatra.xlabel.util.GlideEngine;
import com.lanlatra.xlabel.util.RecognizeService;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.widget.AdjustmentV2Btn;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ImageRecBuiltActivity extends XlabelActivity {
    @BindView(R.id.adjbtn_label_width_gap)
    AdjustmentV2Btn mAdjbtnLabelWidth;
    @BindView(R.id.adjbtn_label_height_gap)
    AdjustmentV2Btn mAdjbtnLabelHeight;
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_picture)
    ImageView mPictureView;
    @BindView(R.id.image_rec_add)
    ImageView btnImageRecAdd;

    /**
     * Holds a default 40 by 30 configuration until recognition succeeds, at which point a new one
     * is built from the entered size.
     */
    private TemplateConfigBean templateConfig  = null;
    /**
     * Set only in onActivityResult; while it is null, the result button shows a toast and does
     * nothing else.
     */
    private Uri ImageRecUri = null;
    private ArrayList<String> checkList;

    @Override
    protected int layoutId() {
        return R.layout.activity_image_rec_built;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        if(templateConfig == null){
            templateConfig = new TemplateConfigBean("label",40, 30,0.0f,0,1,1);
        }
        // Ties each adjust button to its text field; the listeners write the value back as a whole
        // number, so 12.7 is shown as 12.
        mAdjbtnLabelWidth.setContentView(mEtLabelWidth);
        mAdjbtnLabelWidth.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                mEtLabelWidth.setText(String.valueOf((int) value));
            }
        });
        mAdjbtnLabelHeight.setContentView(mEtLabelHeight);
        mAdjbtnLabelHeight.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                mEtLabelHeight.setText(String.valueOf((int) value));
            }
        });
    }

    @OnClick({R.id.btn_set_result, R.id.ll_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_result:{
                if(ImageRecUri == null){
                    Toast.makeText(this,R.string.image_rec_no_picture,Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sizes are read from the adjust buttons and truncated to int. Width must be 20 to
                // 108 and height 10 to 200, both inclusive; otherwise a toast is shown and
                // recognition is not started.
                int labelWidth = (int) mAdjbtnLabelWidth.getValue();
                int labelHeight = (int) mAdjbtnLabelHeight.getValue();
                if (labelWidth < 20 || labelWidth > 108) {
                    XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    return;
                } else if (labelHeight < 10 || labelHeight > 200) {
                    XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                    return;
                } else {
                    // Recognition is given a file path, so the URI is resolved first. The path can
                    // come from the fallback in getRealPathFromURI, which does not check that the
                    // file exists.
                    String realPath = getRealPathFromURI(ImageRecUri, "xlabel");
                    LogUtil.i("btn_set_result click", "ImageRecUrl:" + ImageRecUri.toString()+";realPath:" + realPath);
                    RecognizeService.recGeneralBasic(this, realPath, new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            checkList = new ArrayList<String>();
                            // Each piece between newline characters becomes one text element,
                            // including empty pieces between consecutive newlines.
                            String[] lines = result.split("\\n");
                            LogUtil.e(TAG, "Result=" + result);
                            templateConfig = new TemplateConfigBean("label",labelWidth, labelHeight, 0f, 0, 1, 1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data_template_config",templateConfig);
                            // Each element is 70% of the label width, centred across it, and 10%
                            // of the label height tall. For a 40 by 30 label this gives a width of
                            // 28, an x of 6 and a height of 3.
                            double v_width = labelWidth * 0.7;
                            double v_height = labelHeight * 0.1;
                            double x = ((double) labelWidth - v_width)/ 2;
                            double y = 0;
                            for (int i = 0; i < lines.length; i++) {
                                // escape the recognized text so it stays a valid JSON string
                                String content = lines[i].replace("\\", "\\\\").replace("\"", "\\\"");
                                // Locale.US keeps a period as the decimal mark in %f on any device
                                // locale; %f prints six decimals, so x = 6 becomes "6.000000".
                                String jsonString = String.format(Locale.US, "{\"elementType\":%d,\"x\":%f,\"y\":%f,\"width\":%f,\"height\":%f,\"inputDataType\":1,\"lockLocation\":false,\"controlType\":3,\"takePrint\":true,\"rotationAngle\":0,\"transmutationValue\":0,\"wordSpace\":0,\"linesSpace\":1,\"lineWrap\":true,\"automaticHeightCalculation\":true,\"fontType\":-1,\"textSize\":9,\"horizontalAlignment\":false,\"bold\":false,\"italic\":false,\"underline\":false,\"strikethrough\":false,\"content\":\"%s\"}",
                                        1,  x, y += 4, v_width, v_height,content);
                                checkList.add(jsonString);
                            }
                            bundle.putSerializable("checkList", checkList);
                            // Opens the editor without closing this screen, so going back returns
                            // here.
                            gotoActivityNotClose(TemplateEditActivity.class, bundle);
                        }
                        @Override
                        public void onError(String error) {
                            // Failures are only logged; no toast or other feedback is shown.
                            LogUtil.e(TAG, "Error=" + error);
                        }
                    });
                }
                break;
            }
            case R.id.ll_content:{
                // The code 60000 links this request to the methods annotated with the same
                // requestCode below.
                needPermission(60000, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA);
                break;
            }
        }
    }
    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Opens a single-image picker that allows camera capture through the app's file provider
        // and free-form cropping. The result returns to onActivityResult with request code 2.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Zhihu)
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel"))
                .ableCrop(true)
                .enableFreeStyleCrop(true)
                .cropToolbarTitle(getString(R.string.crop_toolbar_title))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; UCrop.getOutput reads the cropped image's URI
        // from the result intent.
        if (requestCode == 2 && resultCode == -1){
            Uri picUrl = UCrop.getOutput(data);
            Log.e("OnActivityResult ",String.valueOf(picUrl));
            ImageRecUri = picUrl;
            btnImageRecAdd.setVisibility(View.GONE);
            mPictureView.setVisibility(View.VISIBLE);
            // The size cap is the content area's pixel count; for a 900 by 600 area it is 540000,
            // so the screen-width limit inside GetBitmapFromUri is usually the smaller value.
            Bitmap maxlabelBitmap = GetBitmapFromUri(picUrl,  llContent.getWidth()* llContent.getHeight());
            mPictureView.setImageBitmap(maxlabelBitmap);
            LogUtil.e("Matisse", "picUrl.toString: " + picUrl.toString());
        }
    }

    /**
     * Decodes the file twice. The first pass reads only the image bounds. The second uses a sample
     * size aimed at the smallest of the short side, maxImageSize and two-thirds of the screen
     * width; for a 3000 by 4000 photo on a 1080-pixel-wide screen that is min(3000, 720) = 720.
     * The decoded bitmap is rotated by the EXIF orientation. If an IOException or
     * NullPointerException occurs, it returns bmp, which is the return value of the bounds-only
     * pass.
     */
    private Bitmap GetBitmapFromUri(Uri srcUri,  int maxImageSize) {
        String urlPath = getRealPathFromURI(srcUri, "xlabel");
        LogUtil.e("GetBitmapFromUri","urlPath:" + urlPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(urlPath, options);
        try {
            // 通过JpegExif获取旋转角度
            ExifInterface exifInterface = new ExifInterface(urlPath);
            int type = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            float rotationAngle = ImageUtil.exifToDegrees(type);
            if(type != 0){
                // The angle is stored in the matrix that createBitmap applies below, so the
                // preview shows the image upright.
                matrix.preRotate(rotationAngle);
            }
            LogUtil.e("maxPreviewImageSize", String.valueOf(maxImageSize));
            int minPreview = Math.min(options.outWidth, options.outHeight);
            minPreview = Math.min(minPreview,maxImageSize);
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Point screenResolution = new Point();
            Display display = wm.getDefaultDisplay();
            display.getSize(screenResolution);
            minPreview = Math.min(minPreview, screenResolution.x * 2/3);
            options.inSampleSize = ImageUtil.calculateInSampleSize(options, minPreview, minPreview);
            options.inScaled = true;
            options.inDensity = options.outWidth;
            // RGB_565 stores each pixel in 2 bytes instead of 4 and has no alpha, so the preview
            // uses half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            LogUtil.e("options options", String.valueOf(minPreview) + ";options.inSampleSize" + options.inSampleSize);
            Bitmap bitmap = BitmapFactory.decodeFile(urlPath, options);
            Bitmap bitmapAfterRotate = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            return bitmapAfterRotate;
        } catch (IOException e) {
            LogUtil.e("GetBitmapFromUri IOException:", e.getMessage());
        }catch (NullPointerException e){
            LogUtil.e("GetBitmapFromUri NullPointerException:", e.getMessage());
        }
        return bmp;
    }

    /**
     * Scheme-less and file URIs resolve to their own path, and content URIs to the media DATA
     * column. If that gives nothing, the method builds storageDir plus the URI's last segment
     * under the public Pictures directory. If no file exists there, it returns the same relative
     * path under the app's external Pictures directory without checking it. It returns null for a
     * null URI.
     */
    private String getRealPathFromURI(Uri contentUri, String storageDir ) {
        String result = null;
        if(contentUri == null) {
            return result;
        }
        String scheme = contentUri.getScheme();
        if(scheme == null) {
            result = contentUri.getPath();
        } else if(ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = contentUri.getPath();
        } else if(ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(contentUri,
                    new String[] { MediaStore.Images.ImageColumns.DATA },
                    null,
                    null, null);
            if(cursor != null){
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        result = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        if(TextUtils.isEmpty(result) && contentUri != null){
            String uriString = contentUri.toString();
            String subString = uriString.substring(uriString.lastIndexOf("/"));
            String targetFile = storageDir + "/" + subString;
            File storageDirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            LogUtil.e("storageDir", "getExternalStoragePublicDirectory:" + storageDirFile.getAbsolutePath());
            File targetFileObj = new File(storageDirFile, targetFile);
            if(targetFileObj.exists()){
                result = targetFileObj.getAbsolutePath();
            }else{
                storageDirFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ;
                targetFileObj = new File(storageDirFile, targetFile);
                result = targetFileObj.getAbsolutePath();
            }
        }
        return result;
    }
}
