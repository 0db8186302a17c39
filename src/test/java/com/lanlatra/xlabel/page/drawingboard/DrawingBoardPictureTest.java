/*
 * Checks that picking a picture from the drawing board adds a picture label and renders it at a
 * chosen gray threshold or in gray mode. A 40 x 20 PNG in two grays is served at a content URI
 * through the shadowed content resolver. The board is opened and its picture entry tapped, and the
 * picker's result is passed by hand from the system picker to Matisse and then to the board. The
 * test reads pixels of the label's image at several points: once rendered, after the threshold
 * slider is raised, and after the colour mode changes. Each check first waits for a new bitmap
 * object, because rendering finishes later than the action that caused it.
 */
package com.lanlatra.xlabel.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.xlabel.widget.drawingboard.input.PictureLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionSelectView;
import com.lanlatra.xlabel.widget.drawingboard.label.PictureLabelView;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;

/**
 * The board's "picture" entry opens the picker (Matisse, the system's ACTION_GET_CONTENT
 * behind it); the chosen picture becomes a picture label, drawn black and white by its gray
 * threshold, or in 256 grays when the panel asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardPictureTest {

    /**
     * PICTURE_ENTRY is the adapter position tapped in the label list. PICTURE is the key that the
     * board's label type map must hold, with a count of 1, after one pick.
     */
    private static final int PICTURE_ENTRY = 7, PICTURE = 6;
    /**
     * The label's stored content must equal this URI's string form.
     */
    private static final Uri PICKED = Uri.parse("content://media.standin/images/1");

    @Test
    public void aPickedPictureBecomesAPictureLabelInBlackAndWhiteOrGray() throws Exception {
        // Android creates the manifest's providers before the app runs; Robolectric leaves it to the test
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted up front so that checks on the way to the picker pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        byte[] png = twoGrays(100, 200); // left half below the default threshold 128, right half above
        // The supplier builds a new stream on each call, so the same bytes can be decoded again
        // for each re-render.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(PICKED, () -> new ByteArrayInputStream(png));

        Intent open = new Intent(app, DrawingBoardActivity.class)
                .putExtra("data_template_config", new TemplateConfigBean("label", 50, 30, 2.0f, 0, 1, 1, 1, 2, false));
        // setup() runs the activity through create, start, resume and visible, and idle() then
        // flushes posted work. Without that, findViewHolderForAdapterPosition could return null
        // because the list is not yet laid out.
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, open).setup().get();
        idle();
        Taps.assertReachable(board);
        RecyclerView entries = fragment(board, LabelListFragment.class).bindingView.rv;
        Taps.tap(entries.findViewHolderForAdapterPosition(PICTURE_ENTRY).itemView);

        // Matisse's screen, which hands the choice to the system picker
        ShadowActivity.IntentForResult request = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The board's result has to come back under this request code, which is why it is
        // delivered with request.intent further down.
        assertEquals(2, request.requestCode);
        // Matisse is built from the board's own intent and, on setup, starts the system picker
        // itself.
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, request.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(matisse).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Robolectric does not route results between activities, so each step is delivered by
        // hand: the picker's data goes to Matisse, and Matisse's own result code and intent go on
        // to the board.
        shadowOf(matisse).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        shadowOf(board).receiveResult(request.intent, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());
        idle();

        assertEquals(Map.of(PICTURE, 1), fragment(board, DrawingBoardFragment.class).bindingView.layoutDrawingBoard.getLabelTypeMap());
        PictureLabelView label = find(board.getWindow().getDecorView(), PictureLabelView.class);
        assertEquals(PICKED.toString(), ((PictureLabelAttributeBean) label.getLabelAttribute().getExt()).getContent());
        ImageView picture = label.findViewById(R.id.iv_picture);
        assertTrue(Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable, 10_000));
        // At the default threshold 128, x = 5 lies in the gray-100 half and falls below the
        // threshold, so it prints black. x = 35 lies in the gray-200 half, so it stays white.
        assertEquals(Color.BLACK, pixel(picture, 5));
        assertEquals(Color.WHITE, pixel(picture, 35));

        // the picture's panel: its gray threshold is a slider (0..255); raised to 250, the lighter half turns black too
        PictureLabelInputLayout panel = find(board.getWindow().getDecorView(), PictureLabelInputLayout.class);
        SeekBar threshold = find(panel.findViewById(R.id.view_gray_threshold), SeekBar.class);
        assertEquals(255, threshold.getMax());
        // The old bitmap is kept so the wait below can spot a re-render by object identity.
        Bitmap bw = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        threshold.setProgress(250);
        assertTrue(Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != bw, 10_000));
        assertEquals(250, ((PictureLabelAttributeBean) label.getLabelAttribute().getExt()).getGrayValue());
        // With the threshold at 250, gray 200 now falls below it, so x = 35 turns black as well.
        assertEquals(Color.BLACK, pixel(picture, 35));

        // colour mode "256 grays"
        ViewGroup modes = find(panel.findViewById(R.id.view_color_mode), FunctionSelectView.class).getBinding().flexBoxLayout;
        Bitmap before = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        Taps.tap(modes.getChildAt(1));
        assertTrue(Wait.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != before, 10_000));
        // In gray mode the source grays come through exactly, which works only because PNG is
        // lossless.
        assertEquals(Color.rgb(100, 100, 100), pixel(picture, 5));
        assertEquals(Color.rgb(200, 200, 200), pixel(picture, 35));
    }

    /** A 40 x 20 PNG, its left half in one gray, its right half in another. */
    private static byte[] twoGrays(int left, int right) {
        // The whole bitmap is first cleared to the right gray, then columns 0 to 19 are painted
        // with the left gray. The sampled x = 5 and x = 35 therefore sit well inside each half.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(right, right, right));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(left, left, left));
        new Canvas(bitmap).drawRect(0, 0, 20, 20, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Android ignores the quality argument for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static int pixel(ImageView view, int x) {
        // Row 10 is the vertical middle of the 20-pixel-high picture.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, 10);
    }

    private static void idle() {
        // Runs the tasks currently queued on the main looper, which stays paused in Robolectric
        // until asked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T fragment(DrawingBoardActivity board, Class<T> type) {
        // The first matching fragment is returned; if none exists, get() throws and the test
        // fails.
        return board.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /**
     * Depth-first, pre-order search that can return the root itself. It returns null when nothing
     * matches, and callers use the result directly.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
