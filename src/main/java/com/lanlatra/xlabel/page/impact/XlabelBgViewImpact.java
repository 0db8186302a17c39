/*
 * A label background control that holds the template's background image source, an Excel file
 * path, print offsets, and print density and speed. The source string is shown through Glide with
 * caching off, and it is written to and read back from JSON under fixed keys. Before a save, an
 * uploader can test isUploadFile and turn a content: or file: source into a real file path with
 * getFilePath, which copies asset images to a cache file first. The Excel page range comes from
 * the attached AttributeBgModuleFragmentImpact, so those getters need createAttributeModule to
 * have run.
 */
package com.lanlatra.xlabel.page.impact;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelBgViewImpact extends BaseControlViewImpact {

    private ImageView bg = null;
    /**
     * The image source as given. It is empty after clearBackground, a content: or file: URI for
     * local images, or any other string, which Glide loads as is.
     */
    private String background = null;
    private String execlFile = null;

    private RequestOptions requestOptions = null;

    private float hOffset = 0;
    private float vOffset = 0;
    /**
     * Values kept when the loaded JSON has no entry for these keys: density 4, speed 0.
     */
    private int printDensity = 4;
    private int printSpeed = 0;

    /**
     * Cached window y of this view; 0 means not yet measured.
     */
    private int statusH = 0;

    protected final String KEY_TEMPLATE_BG = "templateBg";
    protected final String KEY_V_OFFSET = "vOffset";
    protected final String KEY_H_OFFSET = "hOffset";
    protected final String KEY_PRINT_DENSITY = "printDensity";
    protected final String KEY_PRINT_SPEED = "printSpeed";

    protected final String KEY_EXECL_FILE_PATH = "execlFilePath";


    public XlabelBgViewImpact(TemplatePageViewImpact templatePage, float scale) {
        super(templatePage, scale);

        bg = findViewById(R.id.bg_content);
        bg.setImageResource(R.drawable.bg_default_label_background);

        // The disk and memory caches are both skipped, so each load reads the source again. A file
        // replaced under the same path shows its new contents.
        requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

    }

    public float getScale() {
        return getFinalScale();
    }


    @Override
    protected int defaultHeight() {
        return 0;
    }

    @Override
    protected int defaultWidth() {
        return 0;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_bg_view;
    }

    @Override
    public String getContent() {
        return background;
    }

    @Override
    protected int elementType() {
        return 3;
    }


    @Override
    protected void updateView() {
        // The control type is set before super.updateView, so it is in place when the base update
        // runs.
        setControlType(1);
        super.updateView();
    }

    public void initBgView(int templateWidth, int templateHeight){
        // Sizes both the root and the image to the template's size.
        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = templateWidth;
        lp.height = templateHeight;
        mRoot.setLayoutParams(lp);

        ViewGroup.LayoutParams bgParams = bg.getLayoutParams();
        bgParams.width = templateWidth;
        bgParams.height = templateHeight;

        ((RelativeLayout.LayoutParams)bg.getLayoutParams()).width = templateWidth;
        ((RelativeLayout.LayoutParams)bg.getLayoutParams()).height = templateHeight;
        // Applying the same params object again makes the image lay out with its new size.
        bg.setLayoutParams(bg.getLayoutParams());

        isFixed = true;
        takePrint = false;
    }

    /**
     * Applies the template size to the root and the image as initBgView does, and marks the view
     * fixed in the same way.
     */
    public void changeBgView(int x, int y, int templateWidth, int templateHeight,float scale){
        ViewGroup.LayoutParams lp = mRoot.getLayoutParams();
        lp.width = templateWidth;
        lp.height = templateHeight;
        mRoot.setLayoutParams(lp);

        ViewGroup.LayoutParams bgParams = bg.getLayoutParams();
        bgParams.width = templateWidth;
        bgParams.height = templateHeight;
        bg.setLayoutParams(bgParams);

        isFixed = true;
        takePrint = false;
    }

    public int getStatusHeigh(){
        // The value is measured once. After the first nonzero y, later calls return the cached
        // value; while the view sits at y 0, it is measured on every call.
        if(statusH!=0){
            return statusH;
        }
        int[] location = new int[2];
        this.getLocationInWindow(location);
        statusH = location[1];
        return statusH;
    }

    public int[] getRootLocation(){
        int[] location = new int[2];
        mRoot.getLocationInWindow(location);
        return location;
    }

    public int[] getRootHeighAndWidth(){
        int[] hAndw = new int[2];
        try {
            ViewGroup.LayoutParams rootParams = mRoot.getLayoutParams();
            // Index 0 holds the scaled width and index 1 the scaled height, truncated; a width of
            // 400 at scale 0.75 gives 300. Any exception, such as missing layout params, yields
            // {0, 0}.
            hAndw[0] = (int) (rootParams.width*getFinalScale());
            hAndw[1] = (int) (rootParams.height*getFinalScale());
        }catch (Exception e){
            hAndw[0] = 0;
            hAndw[1] = 0;
        }

        return hAndw;
    }






    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        attributeModuleFragment = new AttributeBgModuleFragmentImpact();
        return attributeModuleFragment;
    }

    public void clearBackground() {
        // An empty source makes isUploadFile return false and loadBg skip it, and the default
        // drawable is shown again.
        background = "";
        bg.setImageResource(R.drawable.bg_default_label_background);
    }

    public void setBackground(String path) {
        background = path;
        loadBg();
    }

    public void setExeclFile(String file) {
        execlFile = file;
    }

    public String getExeclFile() {
        return execlFile;
    }

    /**
     * With no scheme, the path is returned as is. A file: asset source is copied to a cache file,
     * and any other file: source gives its own path. A
     * content: source is resolved through MediaStore's DATA column. Any other scheme gives null.
     */
    public String getFilePath() {
        Uri uri = Uri.parse(background);
        if (uri == null) return null;

        String scheme = uri.getScheme();
        String filePath = null;

        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            // The asset case is decided by startsWith on the raw string, and saveAssetToFile can
            // return the temp path even when the copy failed.
            filePath = background.startsWith("file:///android_asset/") ? saveAssetToFile() : uri.getPath();
        } else if ("content".equals(scheme)) {
            // Only the DATA column is requested. When the provider lacks that column or the cursor
            // is empty, filePath stays null. The cursor is closed after it is read.
            Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }


    public int getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public boolean isUploadFile() {
        if (background == null) return false;

        // Only local sources count as files to upload; a null source or any other string returns
        // false.
        if (background.startsWith("content:") || background.startsWith("file:")) {
            return true;
        }
        return false;
    }

    public String saveAssetToFile() {
        String filePath = "";
        final String ASSET_PATH = "file:///android_asset/";
        String path = null;
        if (background.startsWith(ASSET_PATH)) {
            path = background.replace(ASSET_PATH, "");
        }
        File outFile = null;
        // Every call writes the same temp.png in the external cache, so each copy overwrites the
        // previous one.
        String dirPath = getContext().getExternalCacheDir() + "/temp/";
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdir();
            }

            outFile = new File(dirPath, "temp.png");
            if (!outFile.exists()) {
                outFile.createNewFile();
            }

            try (InputStream in = getContext().getAssets().open(path)) {
                Bitmap bmByCompress = BitmapFactory.decodeStream(in);

                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    // The decoded bitmap is re-encoded as PNG, which is lossless and ignores the
                    // quality value of 100. The bitmap is recycled after the file stream closes.
                    bmByCompress.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                }
                bmByCompress.recycle();
            }
        } catch (Exception e) {
            // Errors are only logged. Once outFile is set, its path is returned even if the copy
            // failed; an empty string is returned only if the failure came earlier.
            LogUtil.e(TAG, e.toString());
        }

        return outFile != null ? outFile.getPath() : filePath;
    }

    private void loadBg() {
        if (!StringUtil.isEmpty(background)) {
            // Local sources are passed to Glide as a Uri and any other string as is. An empty or
            // null source leaves the image unchanged.
            if (background.startsWith("content:") || background.startsWith("file:")) {
                Glide.with(getContext()).load(Uri.parse(background)).apply(requestOptions).into(bg);
            } else {
                Glide.with(getContext()).load(background).apply(requestOptions).into(bg);
            }
        }
    }

    @Override
    public JSONObject getJson() {
        try {
            saveObject = new JSONObject();
            // org.json drops a key whose value is null, so a null background or Excel path is left
            // out of the object.
            saveObject.put(KEY_TEMPLATE_BG, background);
            saveObject.put("elementType", String.valueOf(elementType()));


            // Numbers are stored as strings; hOffset 1.5 becomes "1.5". setViewByJson reads them
            // back with getDouble and getInt, which parse numeric strings.
            saveObject.put(KEY_H_OFFSET, String.valueOf(hOffset));
            saveObject.put(KEY_V_OFFSET, String.valueOf(vOffset));
            saveObject.put(KEY_PRINT_DENSITY, String.valueOf(printDensity));
            saveObject.put(KEY_PRINT_SPEED, String.valueOf(printSpeed));

            saveObject.put(KEY_EXECL_FILE_PATH, execlFile);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    public void setViewByJson(JSONObject obj) {
        try {
            // Each key is read only when present, so missing keys keep their current values. A
            // JSONException stops the remaining reads and skips loadBg, but the attribute panel is
            // still refreshed.
            if (obj.has(KEY_TEMPLATE_BG))
                background = obj.getString(KEY_TEMPLATE_BG);
            if (obj.has(KEY_H_OFFSET))
                hOffset = (float) obj.getDouble(KEY_H_OFFSET);
            if (obj.has(KEY_V_OFFSET))
                vOffset = (float) obj.getDouble(KEY_V_OFFSET);
            if (obj.has(KEY_PRINT_DENSITY))
                printDensity = obj.getInt(KEY_PRINT_DENSITY);
            if (obj.has(KEY_PRINT_SPEED))
                printSpeed = obj.getInt(KEY_PRINT_SPEED);

            if (obj.has(KEY_EXECL_FILE_PATH))
                execlFile = obj.getString(KEY_EXECL_FILE_PATH);

            loadBg();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }




    public void showExcelAttribute(boolean isShow) {
        if (attributeModuleFragment != null) {
            // The cast relies on the module that createAttributeModule creates.
            AttributeBgModuleFragmentImpact attributeBgModule = (AttributeBgModuleFragmentImpact) attributeModuleFragment;
            attributeBgModule.showExcelAttribute(isShow);
        }
    }

    public int getExcelPageStart(){
       // Unlike showExcelAttribute, these getters have no null check, so the attribute module must
       // exist before they are called.
       return ((AttributeBgModuleFragmentImpact) attributeModuleFragment).getExcelPageStart();
    }

    public int getExcelPageEnd(){
        return ((AttributeBgModuleFragmentImpact) attributeModuleFragment).getExcelPageEnd();
    }
}
