/*
 * Runs ImageRecBuiltActivity from picking a picture to opening the editor. The first test answers
 * the picker with a PNG drawn by photo() and sets a 60 by 40 label. It then polls for the
 * TemplateEditActivity intent, whose extras must carry that size and one element per drawn line,
 * in order. The second test taps the result button with nothing picked and expects a toast and no
 * started screen.
 */
package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.EditText;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;

/**
 * ImageRecBuiltActivity takes a picture from the picker, reads its text (RecognizeService,
 * the OCR stand-in on tesseract) and opens TemplateEditActivity with one text element a line on a
 * label of the entered size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageRecBuiltActivityTest {

    @Test
    public void theRecognisedLinesOpenTheEditorAsTextElements() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted before the screen is built; the second test
        // grants none and never taps the picture area.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(ImageRecBuiltActivity.class, new Intent(app, ImageRecBuiltActivity.class)).setup().get();
        Taps.assertReachable(activity);

        Taps.tap(activity, R.id.ll_content);
        // The picker is started for a result; its request intent is kept so the answer below
        // matches it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A start for result is also recorded as a plain start; taking it off the queue here means
        // the poll below can only return the editor's intent.
        shadowOf(activity).getNextStartedActivity(); // the picker's start
        // The answer carries the rendered picture as a file URI under UCrop's output extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo(app, "FRESH MILK", "PRICE 42"))));

        ((EditText) activity.findViewById(R.id.et_label_width)).setText("60");
        ((EditText) activity.findViewById(R.id.et_label_height)).setText("40");
        Taps.tap(activity, R.id.btn_set_result);
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final.
        Intent[] editor = new Intent[1];
        // Recognition may take a while, so the poll allows up to 60 s; the assignment inside the
        // condition stores the first non-null start.
        assertTrue(Wait.until(() -> (editor[0] = shadowOf(activity).getNextStartedActivity()) != null, 60_000));

        assertEquals(TemplateEditActivity.class.getName(), editor[0].getComponent().getClassName());
        TemplateConfigBean config = (TemplateConfigBean) editor[0].getSerializableExtra("data_template_config");
        assertEquals(60, (int) config.getWidth());
        assertEquals(40, (int) config.getHeight());
        // Each element's toString ends with its JSON content field, and the order must follow the
        // lines from top to bottom.
        List<?> elements = (List<?>) editor[0].getSerializableExtra("checkList");
        assertEquals(2, elements.size());
        assertTrue(elements.get(0).toString(), elements.get(0).toString().endsWith("\"content\":\"FRESH MILK\"}"));
        assertTrue(elements.get(1).toString(), elements.get(1).toString().endsWith("\"content\":\"PRICE 42\"}"));
    }

    @Test
    public void withoutAPictureNothingIsRecognised() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(ImageRecBuiltActivity.class, new Intent(app, ImageRecBuiltActivity.class)).setup().get();
        Taps.tap(activity, R.id.btn_set_result);

        // With no picture, the tap starts nothing and only shows the no-picture toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.image_rec_no_picture), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static File photo(Application app, String... lines) throws Exception {
        // The height grows by 130 px per line on top of a 120 px margin: two lines give 1000 by
        // 380.
        Bitmap bitmap = Bitmap.createBitmap(1000, 120 + 130 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < lines.length; i++) {
            // Baselines are 130 px apart starting at y 150, so two lines land at 150 and 280 with
            // 90 px text.
            canvas.drawText(lines[i], 40, 150 + 130 * i, paint);
        }
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the same cache file is
            // truncated and rewritten on each call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
