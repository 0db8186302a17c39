// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui): shows nothing itself. It opens the
// system picker (ACTION_GET_CONTENT for the asked types, several at once when maxSelectable > 1),
// with the camera offered beside it when a CaptureStrategy is given; with ableCrop the first picture
// then goes through UCrop (square with a round mask for isCircleCrop). The result carries the
// chosen Uris under Matisse.EXTRA_RESULT_SELECTION and, after a crop, UCrop's output extras.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.util.ArrayList;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "matisse.mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "matisse.max_selectable";
    public static final String EXTRA_ABLE_CROP = "matisse.able_crop";
    public static final String EXTRA_CIRCLE_CROP = "matisse.circle_crop";
    public static final String EXTRA_FREE_STYLE_CROP = "matisse.free_style_crop";
    public static final String EXTRA_CROP_TITLE = "matisse.crop_title";
    public static final String EXTRA_CAPTURE_PUBLIC = "matisse.capture_public";
    public static final String EXTRA_CAPTURE_AUTHORITY = "matisse.capture_authority";
    public static final String EXTRA_CAPTURE_DIRECTORY = "matisse.capture_directory";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CROP = 2;
    private static final String STATE_PHOTO_URI = "photo_uri";
    private static final String STATE_PHOTO_PATH = "photo_path";
    private static final String STATE_SELECTION = "selection";

    private Uri photoUri;
    private String photoPath;
    private ArrayList<Uri> selection = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            ArrayList<Uri> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                selection = saved;
            }
            return;
        }
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (types != null && types.size() == 1) {
            pick.setType(types.get(0));
        } else {
            pick.setType("image/*");
            if (types != null && !types.isEmpty()) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
        }
        if (getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent request = pick;
        String authority = getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY);
        if (authority != null) {
            MediaStoreCompat compat = new MediaStoreCompat(this);
            compat.setCaptureStrategy(new CaptureStrategy(getIntent().getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false),
                    authority, getIntent().getStringExtra(EXTRA_CAPTURE_DIRECTORY)));
            Intent capture = compat.createCaptureIntent(this);
            if (capture != null) {
                photoUri = compat.getCurrentPhotoUri();
                photoPath = compat.getCurrentPhotoPath();
                request = Intent.createChooser(pick, null);
                request.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
        outState.putString(STATE_PHOTO_PATH, photoPath);
        outState.putParcelableArrayList(STATE_SELECTION, selection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            onPicked(resultCode, data);
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null) {
                Intent result = answer();
                result.putExtras(data);
                setResult(RESULT_OK, result);
            } else {
                setResult(resultCode, data);
            }
            finish();
        }
    }

    private void onPicked(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        selection.clear();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    selection.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data != null && data.getData() != null) {
            selection.add(data.getData());
        }
        // The taken photo is returned by its FileProvider Uri with no media scan, whereas
        // Matisse's own picker scans the new file into the media store.
        if (selection.isEmpty() && photoPath != null && new File(photoPath).length() > 0) {
            // the camera wrote the photo into the file it was given
            selection.add(photoUri);
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        // The system picker may return more than maxSelectable pictures, so the extra ones are
        // dropped from the end; Matisse's own grid refuses them while they are being chosen.
        while (selection.size() > max) {
            selection.remove(selection.size() - 1);
        }
        if (selection.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_ABLE_CROP, false)) {
            startCrop(selection.get(0));
            return;
        }
        setResult(RESULT_OK, answer());
        finish();
    }

    private void startCrop(Uri source) {
        boolean circle = getIntent().getBooleanExtra(EXTRA_CIRCLE_CROP, false);
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(circle);
        options.setShowCropGrid(!circle);
        options.setFreeStyleCropEnabled(getIntent().getBooleanExtra(EXTRA_FREE_STYLE_CROP, false));
        String title = getIntent().getStringExtra(EXTRA_CROP_TITLE);
        if (title != null) {
            options.setToolbarTitle(title);
        }
        File output = new File(getCacheDir(), "matisse_crop_" + System.currentTimeMillis() + ".jpg");
        UCrop crop = UCrop.of(source, Uri.fromFile(output)).withOptions(options);
        if (circle) {
            crop.withAspectRatio(1, 1);
        }
        startActivityForResult(crop.getIntent(this), REQUEST_CROP);
    }

    private Intent answer() {
        // Only Uris are returned; Matisse's own picker also puts the chosen files' paths under a
        // separate extra.
        Intent result = new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selection);
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ClipData clip = null;
        for (Uri uri : selection) {
            if (clip == null) {
                clip = ClipData.newRawUri(null, uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        result.setClipData(clip);
        return result;
    }
}
