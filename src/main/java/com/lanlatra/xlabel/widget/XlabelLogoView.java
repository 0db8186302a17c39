/*
 * Shows an image element whose content string is loaded through Glide, with an optional colour
 * transformation chosen by `colorMode` that uses `grayValue` in modes 3 and 4. `updateView` always
 * reapplies the tile scale type, but reloads the image only when the mode, gray value or content
 * differs from the `old*` values recorded at the last load. Without a network it loads a PNG from
 * the app's external files directory instead of the content URI. Setters run inside
 * `runWithTemplateEdit`, and the state round-trips through the base JSON object.
 */
package com.lanlatra.xlabel.widget;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeLogoModuleFragment;
import com.lanlatra.xlabel.util.BlackWhiteTransformation;
import com.lanlatra.xlabel.util.FlatTransformation;
import com.lanlatra.xlabel.util.Gray256Transformation;
import com.lanlatra.xlabel.util.ImgUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelLogoView extends BaseControlView {

    private ImageView iv = null;

    /**
     * The `old*` fields record what was last sent to Glide. Their starting values (null, 0, -1)
     * differ from the defaults (1, 125), so the first `updateView` always loads.
     */
    private String oldContent = null;
    private int oldColorMode = 0;
    private int oldGrayValue = -1;

    private String content = null;
    private int colorMode = 1;
    private int grayValue = 125;
    /**
     * True stretches the image to fill the view (FIT_XY), ignoring aspect ratio; false keeps the
     * aspect ratio (FIT_CENTER).
     */
    private boolean isTile = false;

    public static final String KEY_CONTENT = "content";
    public static final String KEY_COLOR_MODE = "colorMode";
    public static final String KEY_GRAY_VALUE = "grayValue";
    public static final String KEY_TILE = "tile";

    /**
     * Skips the initial `updateView`, so no image is loaded until a later update, for example from
     * `recoverFromJson`.
     */
    public XlabelLogoView(String content, TemplatePageView templatePage, float scale, boolean isOther) {
        super(templatePage, scale);
        this.content = content;
        iv = findViewById(R.id.iv_logo);
    }

    public XlabelLogoView(String content, TemplatePageView templatePage, float scale) {
        super(templatePage, scale);
        this.content = content;
        iv = findViewById(R.id.iv_logo);
        updateView();
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int elementType() {
        return 5;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_logo_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeLogoModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    public void setContent(final String content) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // Passes the content to the base's `setContent` and also keeps its own copy, which
                // `getContent` and `updateView` use.
                XlabelLogoView.super.setContent(content);
                XlabelLogoView.this.content = content;
                updateView();
            }
        });
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    protected void updateView() {
        setControlType(2);

        // use scaleType for tile
        if (isTile) {
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // only refresh image when colorMode, grayValue or content changed
        if (colorMode != oldColorMode || grayValue != oldGrayValue || !content.equals(oldContent)) {

            // A new options object is built for each load with both caches skipped, so a changed
            // transformation or a replaced file is never served from a cache.
            RequestOptions gau = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);

            // Mode 1 and any value outside 1 to 4 leave the image untransformed.
            switch (colorMode) {
                case 1:
                    break;

                case 2:
                    gau.transform(new Gray256Transformation());
                    break;

                case 3:
                    gau.transform(new BlackWhiteTransformation(grayValue));
                    break;

                case 4:
                    gau.transform(new FlatTransformation(grayValue));
                    break;
            }

            // offline: load the locally cached label image
            if (ImgUtil.isNetworkAvailable(getContext())) {
                // Online, the content string itself is parsed as the URI to load.
                Glide.with(getContext()).load(Uri.parse(content)).apply(gau).into(iv);
            } else {
                // Offline, the file path is external files dir + "/xlabel/label/" +
                // `splitIMG(content)` + ".png".
                String url = getContext().getExternalFilesDir("xlabel") +
                        "/label/" +
                        ImgUtil.splitIMG(content) + ".png";
                Glide.with(getContext()).load(Uri.fromFile(new File(url))).apply(gau).into(iv);
            }

            // Records the values just requested, so repeat calls with the same state only reapply
            // the scale type.
            oldColorMode = colorMode;
            oldGrayValue = grayValue;
            oldContent = content;
        }

        super.updateView();
    }

    /**
     * The new mode takes effect through `updateView` inside a template edit task; setting the same
     * mode again does not reload the image.
     */
    public void setColorMode(final int mode) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                colorMode = mode;
                updateView();
            }
        });
    }

    /**
     * A new gray value always counts as a change and triggers a reload, even in modes 1 and 2,
     * which ignore it.
     */
    public void setGrayValue(final int value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                grayValue = value;
                updateView();
            }
        });
    }

    /**
     * Changing tile only switches the scale type; the image is not reloaded.
     */
    public void setTile(final boolean tile) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                isTile = tile;
                updateView();
            }
        });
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

    @Override
    public JSONObject getJson() {
        // Adds content, mode, gray value and tile to the object the base just filled; numbers and
        // the flag are written as strings, such as "3" and "true".
        super.getJson();

        try {
            saveObject.put(KEY_CONTENT, content);
            saveObject.put(KEY_COLOR_MODE, String.valueOf(colorMode));
            saveObject.put(KEY_GRAY_VALUE, String.valueOf(grayValue));
            saveObject.put(KEY_TILE, String.valueOf(isTile));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        // Content, mode and gray value are read in order, and the first missing or invalid key
        // stops the rest. `updateView` and the panel refresh still run with whatever was restored.
        super.recoverFromJson(json);

        try {
            content = json.getString(KEY_CONTENT);
            colorMode = json.getInt(KEY_COLOR_MODE);
            grayValue = json.getInt(KEY_GRAY_VALUE);
            isTile = getObjectBoolean(json, KEY_TILE);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        updateView();

        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }


}
