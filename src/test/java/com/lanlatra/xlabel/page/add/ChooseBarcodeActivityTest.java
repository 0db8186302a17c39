/*
 * Tests the barcode-type picker by launching ChooseBarcodeActivity with a type extra, tapping the
 * list row whose label matches a name, and checking the result the screen finishes with. pick does
 * the launch and the tap, and fails if no laid-out row shows the name. Each test then reads the
 * result code and the result intent's name, value and type extras through Robolectric's shadow.
 * activityString reads strings from the test application, so expected names and titles match the
 * resources the screen uses.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An attribute panel asks ChooseBarcodeActivity (request 10) for a barcode or QR type. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBarcodeActivityTest {

    /**
     * Only the rows the RecyclerView has attached are scanned, because getChildCount counts
     * laid-out children, not adapter items. A name further down an unscrolled list would therefore
     * be reported as not listed.
     */
    private Activity pick(int type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseBarcodeActivity.class).putExtra("type", type);
        Activity activity = Robolectric.buildActivity(ChooseBarcodeActivity.class, intent).setup().get();
        Taps.assertReachable(activity);
        RecyclerView list = activity.findViewById(R.id.rv_code_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.data_content);
            // contentEquals compares with the CharSequence directly, so a styled label still
            // matches its plain text.
            if (name.contentEquals(label.getText())) {
                Taps.tap(list.getChildAt(i));
                return activity;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void theChosenBarcodeTypeGoesBackWithItsCode() {
        // Type 1 gives the barcode list; the EAN-13 row is expected to answer with value 4 and to
        // echo type 1 back.
        Activity activity = pick(1, "EAN-13");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("EAN-13", result.getStringExtra("name"));
        assertEquals(4, result.getIntExtra("value", 0));
        assertEquals(1, result.getIntExtra("type", 0));
    }

    @Test
    public void theQrListTitlesItselfAndAnswersWithType2() {
        // For type 2 the row to tap carries the QR code string from resources, and both value and
        // type are expected to come back as 2.
        Activity activity = pick(2, activityString(R.string.QRCode));

        // The title is read after the tap: the activity is finishing, but its views can still be
        // read.
        assertEquals(activityString(R.string.QRCodeType), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("value", 0));
        assertEquals(2, result.getIntExtra("type", 0));
    }

    private static String activityString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
