/*
 * Holds the label template's background element: an image view that shows either a default
 * drawable or an image named by the `background` string, plus print settings (offsets, density,
 * speed) and a spreadsheet path carried with it. `initBgView` or `changeBgView` sizes the root and
 * image to the page and sets the base flags `isFixed` true and `takePrint` false. `setBackground`,
 * `setViewByJson` and `loadBg` route the string to Glide, while `getFilePath` and
 * `saveAssetToFile` turn it into a filesystem path. `getJson` and `setViewByJson` round-trip every
 * field through one flat JSON object keyed by the `KEY_*` constants.
 */
package com.lanlatra.xlabel.widget;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeBgModuleFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelBgView extends BaseControlView {

    /**
     * Shows the default drawable after construction and after `clearBackground`, otherwise
     * whatever `loadBg` last handed to Glide.
     */
    private ImageView bg = null;
    /**
     * Null until set, "" after `clearBackground`, otherwise either a `content:`/`file:` URI string
     * or any other string that Glide receives unchanged.
     */
    private String background = null;
    private String execlFile = null;
    /**
     * Built once here and reused by every `loadBg` call; with both caches skipped, reloading the
     * same string always reads the source again.
     */
    private RequestOptions requestOptions = null;

    private float hOffset = 0;
    private float vOffset = 0;
    /**
     * Print settings are only stored and serialized in this class; a density of 4 and a speed of 0
     * apply until a setter or `setViewByJson` changes them.
     */
    private int printDensity = 4;
    private int printSpeed = 0;

    /**
     * Caches the window y position measured by `getStatusHeigh`; 0 means it has not been measured
     * yet.
     */
    private int statusH = 0;

    public XlabelBgView(TemplatePageView templatePage, float scale) {
        super(templatePage, scale);

        bg = findViewById(R.id.bg_content);
        bg.setImageResource(R.drawable.bg_default_label_background);
        requestOptions = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

    public float getScale() {
        return getFinalScale();
    }

    @Override
    public String getContent() {
        return background;
    }

    /**
     * Sets control type 1 before the shared base update runs.
     */
    @Override
    protected void updateView() {
        setControlType(1);
        super.updateView();
    }

    /**
     * Gives both the root and the image the same pixel size; the cast requires `bg` to sit inside
     * a `RelativeLayout` in the inflated layout.
     */
    public void initBgView(int width, int height) {
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mRoot.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        bgParams.width = width;
        bgParams.height = height;
        bg.setLayoutParams(bgParams);

        this.isFixed = true;
        this.takePrint = false;
    }

    /**
     * Resizes the root and the image exactly as `initBgView` does, using only `width` and
     * `height`.
     */
    public void changeBgView(int startX, int startY, int width, int height, float scale) {
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mRoot.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams bLayoutParams = bg.getLayoutParams();
        bLayoutParams.width = width;
        bLayoutParams.height = height;
        bg.setLayoutParams(bLayoutParams);

        this.isFixed = true;
        this.takePrint = false;
    }

    /**
     * Reports a zero default size, because the real size always comes from `initBgView` or
     * `changeBgView`.
     */
    @Override
    protected int defaultWidth() {
        return 0;
    }

    @Override
    protected int defaultHeight() {
        return 0;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_bg_view;
    }

    @Override
    protected int elementType() {
        return 3;
    }

    /**
     * Measures this view's y position in the window once and caches it, so a view at y 72 returns
     * 72 on every later call; a view at y 0 is measured again each time, since 0 is the
     * "unmeasured" marker.
     */
    public int getStatusHeigh() {
        if (statusH == 0){
            int[] position = new int[2];
            getLocationInWindow(position);
            statusH = position[1];
        }
        return statusH;
    }

    /**
     * Returns the root's window coordinates as {x, y}.
     */
    public int[] getRootLocation() {
        int[] position = new int[2];
        mRoot.getLocationInWindow(position);
        return position;
    }

    /**
     * Scales the root's layout size by the final scale and truncates, so width 400 at scale 0.5
     * gives 200. Any exception, such as missing layout params, yields {0, 0}.
     */
    public int[] getRootHeighAndWidth() {
        int[] position = new int[2];
        try {
            ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
            position[0] = (int) (layoutParams.width * getFinalScale());
            position[1] = (int) (layoutParams.height * getFinalScale());
        } catch (Exception e) {
            position[0] = 0;
            position[1] = 0;
        }
        return position;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeBgModuleFragment();
        return attributeModuleFragment;
    }

    /**
     * Uses "" rather than null, so `isUploadFile` returns false, `loadBg` skips loading, and
     * `getJson` writes an empty background.
     */
    public void clearBackground() {
        background = "";
        bg.setImageResource(R.drawable.bg_default_label_background);
    }

    /**
     * Stores the string and loads it at once; an empty path loads nothing and leaves the current
     * image.
     */
    public void setBackground(String path) {
        background = path;
        loadBg();
    }

    public void setExeclFile(String path) {
        execlFile = path;
    }

    public String getExeclFile() {
        return execlFile;
    }

    /**
     * 获取背景的真实文件路径
     * file 形式的资源图片复制一份到缓存目录，content 形式的 Uri 查询其实际路径
     *
     * @return String 图片文件的路径
     */
    public String getFilePath() {
        String path = null;
        Uri uri = Uri.parse(background);
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A string with no scheme is taken as a plain path, for example "/sdcard/a.png". `file:`
        // asset URIs are copied out because assets have no real file, other `file:` URIs give
        // their path, and `content:` URIs are resolved by the query below.
        if (scheme == null) path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) path = background.startsWith("file:///android_asset/") ? saveAssetToFile() : uri.getPath();
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks only for the DATA column; a cursor with no rows or no such column leaves `path`
            // null.
            Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) path = cursor.getString(columnIndex);
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }
        }
        // Any other scheme, such as http, returns null.
        return path;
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

    /**
     * Uses the same prefix test as `loadBg`, so "true" means the background is loaded as a URI
     * rather than as a plain string.
     */
    public boolean isUploadFile() {
        if (TextUtils.isEmpty(background)) return false;
        return background.startsWith("content:") || background.startsWith("file:");
    }

    public String saveAssetToFile() {
        boolean isAssets = background.startsWith("file:///android_asset/");
        String path = "";
        String fileName = null;

        if (isAssets) {
            fileName = background.replace("file:///android_asset/", "");
        }

        String tempPath = getContext().getExternalCacheDir() + "/temp/";
        File tempFile = null;
        try {
            File pathFile = new File(tempPath);
            if (!pathFile.exists()) {
                // `mkdir` creates only the last folder level, which is enough because the cache
                // directory already exists.
                pathFile.mkdir();
            }

            tempFile = new File(tempPath, "temp.png");
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            InputStream is = getContext().getAssets().open(fileName);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }

            // The try-with-resources closes the stream even if compress throws; for PNG the
            // quality value 100 is ignored because the format is lossless.
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            bitmap.recycle();
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            // Clearing `tempFile` makes the method return "" rather than the path of a partly
            // written file.
            tempFile = null;
        }

        if (tempFile != null) {
            path = tempFile.getPath();
        }

        return path;
    }

    /**
     * `content:`/`file:` strings are parsed into a `Uri` for Glide, and any other string goes to
     * Glide as a string model. A null or empty background loads nothing and keeps the current
     * image.
     */
    private void loadBg() {
        if (!StringUtil.isEmpty(background)) {
            if (background.startsWith("content:") || background.startsWith("file:")) {
                Glide.with(getContext()).load(Uri.parse(background)).apply(requestOptions).into(bg);
            } else {
                Glide.with(getContext()).load(background).apply(requestOptions).into(bg);
            }
        }
    }

    /**
     * These keys are shared by `getJson` and `setViewByJson`, so renaming one breaks reading
     * templates that were already saved.
     */
    protected final String KEY_TEMPLATE_BG = "templateBg";
    protected final String KEY_V_OFFSET = "vOffset";
    protected final String KEY_H_OFFSET = "hOffset";
    protected final String KEY_PRINT_DENSITY = "printDensity";
    protected final String KEY_PRINT_SPEED = "printSpeed";
    protected final String KEY_EXECL_FILE_PATH = "execlFilePath";

    /**
     * Builds a new object on each call instead of extending the base's object. Numbers are written
     * as strings, for example hOffset 1.5 becomes "1.5"; the `getDouble`/`getInt` calls in
     * `setViewByJson` parse such strings back. `org.json`'s put with a null value drops the key,
     * so a null background or spreadsheet path is simply absent.
     */
    @Override
    public JSONObject getJson() {
        try {
            saveObject = new JSONObject();
            saveObject.put(KEY_TEMPLATE_BG, background);
            saveObject.put("elementType", String.valueOf(elementType()));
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


    /**
     * Each key is optional, and a missing key keeps the current value. The first value that fails
     * to parse throws, keeping the fields already read and skipping `loadBg`, but the attribute
     * fragment is still refreshed.
     */
    public void setViewByJson(JSONObject json) {
        try {
            if (json.has(KEY_TEMPLATE_BG)) {
                background = json.getString(KEY_TEMPLATE_BG);
            }

            if (json.has(KEY_H_OFFSET)) {
                hOffset = (float) json.getDouble(KEY_H_OFFSET);
            }

            if (json.has(KEY_V_OFFSET)) {
                vOffset = (float) json.getDouble(KEY_V_OFFSET);
            }

            if (json.has(KEY_PRINT_DENSITY)) {
                printDensity = json.getInt(KEY_PRINT_DENSITY);
            }

            if (json.has(KEY_PRINT_SPEED)) {
                printSpeed = json.getInt(KEY_PRINT_SPEED);
            }

            if (json.has(KEY_EXECL_FILE_PATH)) {
                execlFile = json.getString(KEY_EXECL_FILE_PATH);
            }

            loadBg();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    /**
     * Does nothing until `createAttributeModule` has created the fragment.
     */
    public void showExcelAttribute(boolean show) {
        if (attributeModuleFragment != null) {
            ((AttributeBgModuleFragment) attributeModuleFragment).showExcelAttribute(show);
        }
    }

    /**
     * Requires `createAttributeModule` to have run, since the fragment is read and cast without a
     * check.
     */
    public int getExcelPageStart() {
        return ((AttributeBgModuleFragment) attributeModuleFragment).getExcelPageStart();
    }

    public int getExcelPageEnd() {
        return ((AttributeBgModuleFragment) attributeModuleFragment).getExcelPageEnd();
    }
}
