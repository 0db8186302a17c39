package com.lanlatra.xlabel.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlatra.xlabel.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Taps views the way a user can: only a view that is shown, has a size a finger can hit and lies
 * inside its window, after its scrolling parents (if any) have scrolled it into sight, as a user
 * scrolls to it. {@link #assertReachable} walks a whole window: every shown view with a click
 * handler lies in the window, or in a scrolling parent, with such a size.
 */
public final class Taps {

    /** The least width and height, in pixels, of the part of a view a user can tap. */
    private static final int FINGER = 10;

    private Taps() {
    }

    /** Checks that the view can be tapped, clicks it and runs what the click posts. */
    public static void tap(View view) {
        assertOnScreen(view);
        view.performClick();
        Wait.idle();
    }

    /** Taps the activity's view with that id. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            fail(activity.getClass().getSimpleName() + " has no view " + name(activity.findViewById(android.R.id.content), id));
        }
        tap(view);
    }

    /**
     * Puts a finger on the middle of a label element's frame (its root view) and lifts it, through
     * the activity's window, then lets the element's 200 ms tap timer run.
     */
    public static void touch(Activity activity, View element) {
        View frame = element.findViewById(R.id.root);
        int[] at = new int[2];
        frame.getLocationOnScreen(at);
        float x = at[0] + frame.getWidth() / 2f;
        float y = at[1] + frame.getHeight() / 2f;
        View screen = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Scrolls the view into sight as a user would, then checks that it lies in its window with a size. */
    public static void assertOnScreen(View view) {
        Wait.idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Wait.idle();
        View window = view.getRootView();
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen)
                || !seen.intersect(0, 0, window.getWidth(), window.getHeight())
                || seen.width() < FINGER || seen.height() < FINGER) {
            fail(describe(view) + " can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight()
                    + ", seen " + seen.toShortString() + " of a window " + window.getWidth() + "x" + window.getHeight());
        }
    }

    /** Every shown view of the activity's window with a click handler can be reached. */
    public static void assertReachable(Activity activity) {
        assertReachable(activity.getWindow().getDecorView());
    }

    /**
     * Every shown view under the window's root with a click handler lies in the window with a size
     * a finger can hit, or, inside a scrolling parent, has that size.
     */
    public static void assertReachable(View window) {
        Wait.idle();
        List<String> unreachable = new ArrayList<>();
        walk(window, window, false, unreachable);
        if (!unreachable.isEmpty()) {
            fail(unreachable.size() + " controls can't be tapped:\n" + String.join("\n", unreachable));
        }
    }

    private static void walk(View view, View window, boolean scrolled, List<String> unreachable) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            Rect seen = new Rect();
            boolean sized = view.getWidth() >= FINGER && view.getHeight() >= FINGER;
            boolean reached = scrolled ? sized
                    : view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, window.getWidth(), window.getHeight())
                            && seen.width() >= FINGER && seen.height() >= FINGER;
            if (!reached) {
                unreachable.add("  " + describe(view) + " " + view.getWidth() + "x" + view.getHeight() + " seen " + seen.toShortString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolling = scrolled || scrolls(group);
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), window, scrolling, unreachable);
            }
        }
    }

    private static boolean scrolls(ViewGroup group) {
        return group instanceof ScrollView || group instanceof HorizontalScrollView || group instanceof NestedScrollView
                || group instanceof RecyclerView || group instanceof AbsListView || group instanceof ViewPager;
    }

    private static String describe(View view) {
        StringBuilder path = new StringBuilder(view.getClass().getSimpleName() + " " + name(view, view.getId()));
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).getId() != View.NO_ID) {
                path.append(" in ").append(name((View) parent, ((View) parent).getId()));
                break;
            }
        }
        return path.toString();
    }

    private static String name(View view, int id) {
        if (id == View.NO_ID) {
            return "(no id)";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(id);
        }
    }
}
