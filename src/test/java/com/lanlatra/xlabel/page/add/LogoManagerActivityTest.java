/*
 * Tests the logo picker end to end against a local test server. The kinds list is filled from the
 * server, tapping a kind moves the ViewPager2 to that kind's page, and tapping a logo there
 * finishes with its address. Loading is asynchronous, so each step polls with Wait.until for up to
 * ten seconds before it touches views. logos finds the page on show by matching adapter positions
 * to the pager's current item. The returned address is finally fetched and checked to be a PNG.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editor's logo button opens LogoManagerActivity (request 3): the logo kinds come from
 * logo/getLogoKindList, each kind's page from logo/getLogoPage, and the tapped logo's address goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoManagerActivityTest {

    @Test
    public void aLogoOfTheSecondKindGoesBackWithItsAddress() throws Exception {
        // The server is obtained before the activity is built, so it is already up when the screen
        // loads its kinds during setup.
        TestServer.get();
        Activity activity = Robolectric.buildActivity(LogoManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogoManagerActivity.class)).setup().get();
        RecyclerView kinds = activity.findViewById(R.id.rec_logo_name);
        // The names are read only once three kind rows are attached; reading earlier would hit
        // missing children.
        assertTrue(Wait.until(() -> kinds.getChildCount() == 3, 10_000));
        assertEquals(Arrays.asList("Food", "Recycling", "Warning"), Arrays.asList(name(kinds, 0), name(kinds, 1), name(kinds, 2)));
        Taps.assertReachable(activity);

        // Row 1 is "Recycling", and the pager is expected to move to the same position as the
        // tapped row.
        Taps.tap(kinds.getChildAt(1));
        ViewPager2 pager = activity.findViewById(R.id.fragment_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // logos returns null until the chosen page is attached, so the null check must come before
        // the child count.
        assertTrue(Wait.until(() -> logos(activity) != null && logos(activity).getChildCount() == 2, 10_000));
        Taps.tap(logos(activity).getChildAt(0));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String address = shadowOf(activity).getResultIntent().getStringExtra("data_logo_address");
        // The address is the failure message, so a wrong path shows up in the report.
        assertTrue(address, address.endsWith("/logo/recycle-1.png"));
        try (InputStream in = new URL(address).openStream()) {
            byte[] png = in.readAllBytes();
            // A PNG file starts with one non-ASCII byte followed by the letters PNG, so bytes 1 to
            // 3 identify the format.
            assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        }
    }

    private static String name(RecyclerView kinds, int i) {
        return ((TextView) kinds.getChildAt(i).findViewById(R.id.name)).getText().toString();
    }

    /** The logo list of the page on show. */
    private static RecyclerView logos(Activity activity) {
        ViewPager2 pager = activity.findViewById(R.id.fragment_viewpager);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the cast
        // relies on that layout.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            // Neighbouring pages can be attached at the same time, so the page on show is the one
            // whose adapter position equals the current item.
            if (pages.getChildAdapterPosition(page) == pager.getCurrentItem()) {
                return page.findViewById(R.id.recyclerView);
            }
        }
        // Returns null when the current page is not attached yet; the caller keeps polling until
        // it is.
        return null;
    }
}
