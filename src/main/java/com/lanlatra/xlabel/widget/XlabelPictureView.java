/*
 * Shows an image element on a label template: content is either a local content:/file: URI or a
 * server path, and colorMode picks a Glide transformation (grayscale, black-and-white threshold
 * with optional inversion, or flat) applied as the image is loaded. updateView keeps a snapshot of
 * the last rendered colorMode, grayValue, content and colorReverse, and starts a new load only
 * when one of them differs. The snapshot starts empty, so the first updateView always loads.
 * Settings go through getJson as strings and come back through recoverFromJson. getRealFilePath
 * and getFileName turn the URI back into a filesystem path for local files.
 */
package com.lanlatra.xlabel.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributePictureModuleFragment;
import com.lanlatra.xlabel.util.BlackWhiteTransformation;
import com.lanlatra.xlabel.util.FlatTransformation;
import com.lanlatra.xlabel.util.Gray256Transformation;
import com.lanlatra.xlabel.util.ImgUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 图片类型
 */
public class XlabelPictureView extends BaseControlView {
    /**
     * JSON keys for getJson and recoverFromJson; every value except content is written as a
     * string.
     */
    public  static final String KEY_CONTENT = "content";
    public  static final String KEY_COLOR_MODE = "colorMode";//1：原相，2：彩色转灰度，3：彩色转黑白，4：黑白
    public  static final String KEY_GRAY_VALUE = "grayValue";//灰度值
    public  static final String KEY_TILE = "tile";
    public  static final String KEY_BLACK_WHITE_REFLECTION = "blackWhiteReflection";

    @Override
    protected int layoutId() {
        return R.layout.xlabel_picture_view;
    }

    @Override
    protected int elementType() {
        return 6;
    }

    /**
     * Snapshot fields: oldContent starting as null makes content.equals(oldContent) false, so the
     * first updateView always issues a load.
     */
    private ImageView iv = null;
    private String oldContent = null;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;
    private String content = null;
    /**
     * Defaults to mode 3 (colour to black-and-white) with threshold 125 until a setter or
     * recoverFromJson changes them.
     */
    private int colorMode = 3;
    private int grayValue = 125;
    private boolean isTile = false;
    private boolean colorReverse = false;

    private boolean oldColorReverse = false;

    /**
     * Renders immediately, unlike the four-argument constructor below, which leaves rendering to a
     * later recoverFromJson or setter.
     */
    public XlabelPictureView(String content,TemplatePageView root, float scale) {
        super(root, scale);
        this.content = content;
        iv = findViewById(R.id.iv_picture);
        updateView();
    }

    /**
     * 仅用于再次编辑时使用
     * @param content
     * @param root
     * @param scale
     * @param f    无效果
     */
    public XlabelPictureView(String content,TemplatePageView root, float scale, boolean f) {
        super(root, scale);
        this.content = content;
        iv = findViewById(R.id.iv_picture);
    }

    @Override
    public void setContent(String c) {
        // super.setContent runs before the local field changes, and updateView then reloads
        // because content no longer equals the snapshot.
        runWithTemplateEdit(() -> {
            super.setContent(c);
            content = c;
            updateView();
        });
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributePictureModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        // Scale type is applied on every call, so toggling tile alone only switches
        // FIT_XY/FIT_CENTER. For example, setTile(true) changes none of the four compared values
        // and the image is not reloaded.
        setControlType(2);
        if (isTile) {
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (colorMode != oldColorMode || grayValue != oldGrayValue || !content.equals(oldContent) || colorReverse != oldColorReverse) {

            // Disk and memory caches are both skipped so that a changed transformation on the same
            // URI is always re-decoded rather than served from cache.
            final RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // Mode 1 and any value outside 1 to 4 add no transformation, so the picture loads
            // as-is.
            switch (colorMode) {
                case 1:
                    break;
                case 2://彩色转灰度
                    options.transform(new Gray256Transformation());
                    break;
                case 3://彩色转黑白
                    options.transform(new BlackWhiteTransformation(grayValue, colorReverse));
                    break;
                case 4://黑白
                    options.transform(new FlatTransformation(grayValue));
                    break;
            }
            // Local URIs are loaded directly; anything else counts as a server path or a full http
            // URL.
            if(content.startsWith("content:") || content.startsWith("file:")){
                Glide.with(getContext())
                        .load(Uri.parse(content))
                        .apply(options)
                        .into(iv);
            } else {
                if(ImgUtil.isNetworkAvailable(getContext())) {

                    Glide.with(getContext())
                            .load(content.startsWith("http") ? content : com.lanlatra.xlabel.config.XlabelConstant.BASE_URL + content)
                            .apply(options)
                            .into(iv);

                } else {

                    // Offline, the image is looked up in the app's external files dir under
                    // xlabel/label/, named by ImgUtil.splitIMG(content) plus .png.
                    String path = getContext().getExternalFilesDir("xlabel") + "/label/" + ImgUtil.splitIMG(content) + ".png";

                    Glide.with(getContext())
                            .load(Uri.fromFile(new File(path)))
                            .apply(options)
                            .into(iv);

                }
            }

            // The snapshot updates as soon as the request is issued, not when Glide finishes, so a
            // failed load is not retried until a compared value changes.
            oldColorMode = colorMode;
            oldGrayValue = grayValue;
            oldContent = content;
            oldColorReverse = colorReverse;
        }

        super.updateView();
    }


    /**
     * True for local content: or file: URIs, false for server paths.
     */
    public boolean isUploadFile() {
        return content.startsWith("content:") ||content.startsWith("file:") ;
    }

    public void setColorMode(int colorMode) {
        runWithTemplateEdit(() -> {
            this.colorMode = colorMode;
            updateView();
        });
    }

    public void setColorReverse(boolean isOpen) {
        runWithTemplateEdit(() -> {
            this.colorReverse = isOpen;
            updateView();
        });
    }
    public boolean getColorReverse() {
        return this.colorReverse;
    }

    public void setGrayValue(int grayValue) {
        runWithTemplateEdit(() -> {
            this.grayValue = grayValue;
            updateView();
        });
    }

    public void setTile(boolean tile) {
        runWithTemplateEdit(() -> {
            isTile = tile;
            updateView();
        });
    }

    /**
     * Sets content without runWithTemplateEdit or updateView, so the view keeps its image until
     * the next updateView, which will reload because content no longer equals the snapshot.
     */
    public void setUploadContent(String c) {
        content = c;
    }

    public int getColorMode() {
        return colorMode;
    }

    public int getGrayValue() {
        return grayValue;
    }

    public boolean isTile() {
        return isTile;
    }

    /**
     * Returns the text after the last slash of the resolved path, e.g. /storage/Pictures/a.png
     * gives a.png.
     */
    public String getFileName() {
        LogUtil.e("t", content);
        String tempPath = getRealFilePath(Uri.parse(content));
        tempPath = tempPath.substring(tempPath.lastIndexOf("/")+1);

        return tempPath;
    }

    public String getFilePath() {
     return getRealFilePath(Uri.parse(content));
    }

    public Uri getFilePathUri() {
     return Uri.parse(content);
    }

    /**
     * 获取文件的路径
     * @param context
     * @param src
     * @return
     */
    public static  String getFileFromContentUri(Context context, Uri src){
        // Static variant that reads only the DATA column. It returns null only for a null Uri, and
        // an empty string when the query yields no cursor or reading the column throws, such as on
        // an empty cursor.
        if (src == null) {
            return null;
        }
        String data = "";
        String[] proj = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(src, proj, null, null, null);

        if(cursor != null){
            cursor.moveToFirst();
            int idx = 0;
            try {
                idx = cursor.getColumnIndex(proj[0]);
                data = cursor.getString(idx);
            }catch (Exception e){
                data = "";
            }
            cursor.close();
        }
        return data;
    }

    public  String getRealFilePath( Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or a file: scheme is already a path.
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            // For content: URIs the path comes from the MediaStore DATA column, read only when a
            // first row and the column exist.
            Cursor cursor = getContext().getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }

        if (TextUtils.isEmpty(data) && uri != null) {
            String fileName = uri.toString();
            String tempPath = fileName.substring( fileName.lastIndexOf("/") );
            File file = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
            File existFile = new File(file, tempPath);
            if (existFile.exists()) {
                data = existFile.getAbsolutePath();
            } else {
                // If the file isn't in public Pictures, the app-specific Pictures path is returned
                // without checking that it exists.
                File currentDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                existFile = new File(currentDir, tempPath);
                data = existFile.getAbsolutePath();
            }

        }
            return data;
    }

    @Override
    public JSONObject getJson() {
        // Fields are added to the inherited saveObject after super.getJson() runs.
        super.getJson();

        try {
            saveObject.put(KEY_CONTENT, content);
            saveObject.put(KEY_COLOR_MODE, String.valueOf(colorMode));
            saveObject.put(KEY_GRAY_VALUE, String.valueOf(grayValue));
            saveObject.put(KEY_TILE, String.valueOf(isTile));
            saveObject.put(KEY_BLACK_WHITE_REFLECTION, String.valueOf(this.getColorReverse()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        super.recoverFromJson(json);
        try {
            // getInt parses the string values written by getJson. A missing key throws and skips
            // the remaining reads, but updateView still runs with whatever was set.
            content = json.getString(KEY_CONTENT);
            colorMode = json.getInt(KEY_COLOR_MODE);
            grayValue = json.getInt(KEY_GRAY_VALUE);
            isTile = getObjectBoolean(json, KEY_TILE);
            colorReverse = getObjectBoolean(json, KEY_BLACK_WHITE_REFLECTION);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        updateView();
        // Refreshes the attribute panel only if it has been created, so it shows the restored
        // values.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    /**
     * Blocking download with a 6000 ms connect timeout and caching off. Any exception, including a
     * failed decode, is printed and yields null.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); // 超时时间
            connection.setDoInput(true);
            connection.setUseCaches(false); // 不缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
