/*
 * Drives ExcelListActivity with a three-row table, the column indexes to show and a current
 * position. Each row is shown with a numbered label and a nested list that holds only the cells of
 * the given columns. Tapping a row finishes the activity with result code 10020 and that row's
 * index.
 */
package com.lanlatra.xlabel.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.Taps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's paginate button opens ExcelListActivity (request 10020) on the bound rows; the tapped row comes back. */
@RunWith(RobolectricTestRunner.class)
public class ExcelListActivityTest {

    @Test
    public void theRowsShowTheBoundColumnsAndTheTappedRowComesBack() {
        ArrayList<List<String>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(Arrays.asList("A-1", "apple", "1.20")));
        rows.add(new ArrayList<>(Arrays.asList("B-2", "pear", "2.50")));
        rows.add(new ArrayList<>(Arrays.asList("C-3", "plum", "0.80")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelListActivity.class)
                .putExtra("data", rows)
                .putIntegerArrayListExtra("postions", new ArrayList<>(Arrays.asList(2, 0)))
                .putExtra("currentPos", 1);
        Activity activity = Robolectric.buildActivity(ExcelListActivity.class, intent).setup().get();
        Taps.assertReachable(activity);

        RecyclerView list = activity.findViewById(R.id.rv_data);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // The label is the row's one-based number followed by P: the row at index 1 shows "2P".
        assertEquals("2P", ((TextView) second.findViewById(R.id.txt_number)).getText().toString());
        // The nested list inside a row reuses the id rv_data. Searching from the row view finds
        // the inner list, not the outer list.
        RecyclerView cells = second.findViewById(R.id.rv_data);
        assertEquals(2, cells.getChildCount());
        // For row ["B-2", "pear", "2.50"] the cells come out as "B-2" (column 0) then "2.50"
        // (column 2), although the extra gave 2 first.
        assertEquals("B-2", ((TextView) cells.getChildAt(0).findViewById(R.id.data_content)).getText().toString());
        assertEquals("2.50", ((TextView) cells.getChildAt(1).findViewById(R.id.data_content)).getText().toString());

        Taps.tap(second.findViewById(R.id.view));

        assertTrue(activity.isFinishing());
        assertEquals(10020, shadowOf(activity).getResultCode());
        // The index is zero-based: the second row gives 1, and -1 would mean the extra is absent.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }
}
