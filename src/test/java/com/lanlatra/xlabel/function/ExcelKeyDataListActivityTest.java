/*
 * Drives ExcelKeyDataListActivity under Robolectric. It is started with three column beans under
 * "key" and a file path under "path". The test ticks the first and third rows and confirms. It
 * then checks that the activity finishes with result code 1 and with the ticked column names,
 * their indexes and the unchanged path.
 */
package com.lanlatra.xlabel.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.support.Taps;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From an editor: XlabelFolderActivity opens the spreadsheet's columns (request 2022); the ticked ones go back. */
@RunWith(RobolectricTestRunner.class)
public class ExcelKeyDataListActivityTest {

    @Test
    public void theTickedColumnsGoBackWithTheirPositions() {
        // Each bean pairs a column name with its index in the sheet: code 0, name 1, price 2.
        ArrayList<ExcelKeyBean> keys = new ArrayList<>(Arrays.asList(
                new ExcelKeyBean("code", 0), new ExcelKeyBean("name", 1), new ExcelKeyBean("price", 2)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelKeyDataListActivity.class)
                .putParcelableArrayListExtra("key", keys)
                .putExtra("path", "/data/prices.xlsx");
        Activity activity = Robolectric.buildActivity(ExcelKeyDataListActivity.class, intent).setup().get();
        Taps.assertReachable(activity);

        RecyclerView list = activity.findViewById(R.id.rv_key);
        // Ticks code and price and leaves name alone, so the result should hold two entries, not
        // three.
        Taps.tap(list.getChildAt(0).findViewById(R.id.iv_choose));
        Taps.tap(list.getChildAt(2).findViewById(R.id.iv_choose));
        Taps.tap(activity, R.id.sure);

        assertTrue(activity.isFinishing());
        // The result code is 1, not Activity.RESULT_OK (which is -1), so a caller that checks for
        // RESULT_OK would not match it.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Arrays.asList("code", "price"), result.getStringArrayListExtra("key"));
        // The indexes come from the ticked beans (0 and 2) under the key spelled "postions", and
        // they line up one to one with the names above.
        assertEquals(Arrays.asList(0, 2), result.getIntegerArrayListExtra("postions"));
        assertEquals("/data/prices.xlsx", result.getStringExtra("path"));
    }
}
