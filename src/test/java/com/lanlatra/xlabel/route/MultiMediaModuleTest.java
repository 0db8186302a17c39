/*
 * Drives MultiMediaModule's openCamera and imageSelection through the JsBridge of a started
 * MainScreen, playing the other apps' part by feeding results back to MainActivity. takePhoto
 * registers a camera app with the package manager, checks the capture request, and writes a real
 * picture where the capture Uri points. It then returns the capture result, which on success leads
 * to the crop screen. The crop test runs the real UCropActivity and taps its done button. The
 * picker test builds the Matisse result by hand, and the cancel cases check that each step, when
 * cancelled, rejects the promise.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.RecordingPromise;
import com.lanlatra.xlabel.support.Taps;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** JS asks for a picture (camera then crop, or the picker) and gets the file's path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MultiMediaModuleTest {

    @Test
    public void openCameraResolvesWithTheCroppedPicture() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            RecordingPromise promise = takePhoto(main);
            // Once the camera returns a photo, the next activity started is the crop screen, with
            // MainActivity's crop request code.
            IntentForResult crop = shadowOf(main.activity).getNextStartedActivityForResult();
            assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
            assertEquals(MainActivity.REQUEST_CODE_CROP, crop.requestCode);

            // the crop screen: its done button writes the square it cut to the file MainActivity named
            Uri output = UCrop.getOutput(crop.intent);
            UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            Taps.assertReachable(cropScreen);
            Taps.tap(shownText(cropScreen.getWindow().getDecorView(), "\u2713"));
            assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
            // The crop screen's own result intent is handed back, carrying the output Uri.
            shadowOf(main.activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

            // The promise resolves with the path of the crop output, and that file is not empty.
            assertEquals("resolve(" + output.getPath() + ")", promise.toString());
            assertTrue(new File((String) promise.value).length() > 0);
        }
    }

    @Test
    public void aCancelledCameraOpensNoCropAndRejectsThePromise() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            RecordingPromise promise = takePhoto(main, Activity.RESULT_CANCELED);
            // A cancelled camera starts no crop screen, yet the promise is already rejected.
            assertNull(shadowOf(main.activity).getNextStartedActivityForResult());
            assertTrue(promise.settled);
            assertFalse(promise.resolved);
        }
    }

    @Test
    public void aCancelledCropOrPickerRejectsThePromise() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            RecordingPromise cropped = takePhoto(main);
            IntentForResult crop = shadowOf(main.activity).getNextStartedActivityForResult();
            shadowOf(main.activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
            assertTrue(cropped.settled);
            assertFalse(cropped.resolved);

            // The storage permissions are granted so that imageSelection opens the picker.
            shadowOf(main.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.js.call("MultiMediaModule", "imageSelection");
            RecordingPromise picked = main.js.promise;
            IntentForResult picker = shadowOf(main.activity).getNextStartedActivityForResult();
            shadowOf(main.activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            assertTrue(picked.settled);
            assertFalse(picked.resolved);
        }
    }

    @Test
    public void imageSelectionResolvesWithThePickedPicture() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            shadowOf(main.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            main.js.call("MultiMediaModule", "imageSelection");
            RecordingPromise promise = main.js.promise;
            IntentForResult picker = shadowOf(main.activity).getNextStartedActivityForResult();
            assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals(2, picker.requestCode);
            // At most one picture may be picked.
            assertEquals(1, picker.intent.getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));

            // the picker's crop step leaves its square in the cache and names it in the result
            File cropped = new File(main.activity.getCacheDir(), "picked_crop.png");
            writePicture(cropped);
            ArrayList<Uri> chosen = new ArrayList<>();
            chosen.add(Uri.parse("content://media/external/images/media/12"));
            Intent result = new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, chosen)
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped));
            shadowOf(main.activity).receiveResult(picker.intent, Activity.RESULT_OK, result);

            assertEquals("resolve(" + cropped.getPath() + ")", promise.toString());
        }
    }

    private static RecordingPromise takePhoto(MainScreen main) throws Throwable {
        return takePhoto(main, Activity.RESULT_OK);
    }

    /** JS asks for the camera; the device's camera app (registered here) answers. */
    private static RecordingPromise takePhoto(MainScreen main, int cameraResult) throws Throwable {
        ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the camera intent somewhere to
        // resolve, and CAMERA is granted so openCamera goes ahead.
        shadowOf(main.app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.app.getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
        shadowOf(main.app).grantPermissions(Manifest.permission.CAMERA);

        main.js.call("MultiMediaModule", "openCamera");
        RecordingPromise promise = main.js.promise;
        IntentForResult capture = shadowOf(main.activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(MainActivity.REQUEST_CODE_PHOTOGRAPHY, capture.requestCode);
        if (cameraResult == Activity.RESULT_OK) {
            // the camera app writes the photo to the app's file behind the shared content Uri
            Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The shared Uri's path starts with "/external_files/"; stripping it leaves the path
            // under getExternalFilesDir(null), so "/external_files/a.jpg" becomes "a.jpg".
            writePicture(new File(main.activity.getExternalFilesDir(null), photo.getPath().replaceFirst("^/external_files/", "")));
        }
        shadowOf(main.activity).receiveResult(capture.intent, cameraResult, null);
        // A successful photo leaves the promise open until the crop returns; a cancelled one
        // settles it at once.
        assertEquals(cameraResult != Activity.RESULT_OK, promise.settled); // a photo goes to the crop screen first
        return promise;
    }

    /** The view that shows the text. */
    private static View shownText(View view, String text) {
        // Searches depth first and returns the first TextView whose text equals the given one;
        // contentEquals also compares styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void writePicture(File file) throws Exception {
        // A 64x64 solid-colour PNG gives the crop screen real image data to load, and the final
        // check makes sure the file was written.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
    }
}
