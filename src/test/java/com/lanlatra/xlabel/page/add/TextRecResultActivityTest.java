/*
 * Tests that start TextRecResultActivity with recognised text, one line per "\n", and check the
 * result it returns. They find the check boxes and the confirm button by walking the view tree,
 * untick entries, and confirm. The picked lines come back as a list extra and joined with "\n"
 * under scan_code_result, with type 1. With nothing picked the result is RESULT_CANCELED.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.lanlatra.xlabel.support.Taps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editors open TextRecResultActivity (request 6) with the recognised text; the picked lines come back. */
@RunWith(RobolectricTestRunner.class)
public class TextRecResultActivityTest {

    private Activity start(String recognised) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextRecResultActivity.class)
                .putExtra("scan_code_result", recognised);
        Activity activity = Robolectric.buildActivity(TextRecResultActivity.class, intent).setup().get();
        Taps.assertReachable(activity);
        return activity;
    }

    @Test
    public void thePickedLinesComeBackAsTextLines() {
        // Four lines with one blank: boxes are select-all plus one each for PRICE 42, BATCH 7 and
        // LOT 9, so index 2 is BATCH 7.
        Activity activity = start("PRICE 42\n\nBATCH 7\nLOT 9");
        List<CheckBox> boxes = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), boxes);
        // the first box selects all; the blank line gets none
        assertEquals(4, boxes.size());
        Taps.tap(boxes.get(2)); // BATCH 7 off
        confirm(activity);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, result.getIntExtra("scan_code_result_type", 0));
        assertEquals(new ArrayList<>(Arrays.asList("PRICE 42", "LOT 9")), result.getStringArrayListExtra("list"));
        // The joined text skips the unticked line: PRICE 42 and LOT 9 with one "\n" between.
        assertEquals("PRICE 42\nLOT 9", result.getStringExtra("scan_code_result"));
    }

    @Test
    public void nothingPickedLeavesTheEditorUnchanged() {
        Activity activity = start("PRICE 42\nBATCH 7");
        List<CheckBox> boxes = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), boxes);
        // Index 0 is the select-all box; unticking it clears every line.
        Taps.tap(boxes.get(0)); // select all off
        confirm(activity);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static void confirm(Activity activity) {
        List<Button> buttons = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), buttons, Button.class);
        // CheckBox is itself a Button subclass, so the boxes are collected too; the first other
        // button is taken as confirm.
        for (Button b : buttons) {
            if (!(b instanceof CheckBox)) {
                Taps.tap(b);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    private static void collect(View view, List<CheckBox> out) {
        collect(view, out, CheckBox.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, List<T> out, Class<T> type) {
        // isInstance matches subclasses as well; the walk is depth-first with the parent first, so
        // views come out in layout order.
        if (type.isInstance(view)) {
            out.add((T) view);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, type);
            }
        }
    }
}
