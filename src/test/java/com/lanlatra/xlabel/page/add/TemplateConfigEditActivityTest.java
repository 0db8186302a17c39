/*
 * Tests the new-template settings screen as the JS bridge opens it. openFromJs calls
 * RouteModule.doCreateTemplate, checks that the started intent targets TemplateConfigEditActivity,
 * and builds that activity. Each test enters a width and height, taps SelectorBtn children by
 * position and presses save. It then reads the next started activity from the application's shadow
 * to check which editor opens and which TemplateConfigBean it carries. Refused sizes are checked
 * through the latest toast text instead. Cable labels are switched on by dispatching a down and up
 * touch pair, so the switch reacts as it would to a finger.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.CableLabelConfig;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.databinding.LayoutCableLabelsBinding;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.widget.CableLabelsLayout;
import com.lanlatra.xlabel.widget.SelectorBtn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new template's size, paper, direction and machine, entered on TemplateConfigEditActivity. */
@RunWith(RobolectricTestRunner.class)
public class TemplateConfigEditActivityTest {

    /**
     * The application is the bridge's context, the place started intents are recorded, and the
     * source of expected strings. The cast requires the test application to be MainApplication.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    /** RouteModule.doCreateTemplate, as the JS side calls it, opens the screen; its intent starts it here. */
    private TemplateConfigEditActivity openFromJs() throws Throwable {
        // The bridge starts the screen from the application, so the intent is read from the
        // application's shadow and not from an activity's.
        new JsBridge(app).call("RouteModule", "doCreateTemplate");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TemplateConfigEditActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so the form is laid
        // out before assertReachable checks it.
        TemplateConfigEditActivity screen = Robolectric.buildActivity(TemplateConfigEditActivity.class, started).setup().get();
        Taps.assertReachable(screen);
        return screen;
    }

    private static void save(TemplateConfigEditActivity screen) {
        // Save is the only trigger these tests use. What it starts or toasts is read afterwards.
        Taps.tap(screen, R.id.btn_save_template_config);
    }

    private static void enter(TemplateConfigEditActivity screen, String width, String height) {
        ((EditText) screen.findViewById(R.id.et_label_width)).setText(width);
        ((EditText) screen.findViewById(R.id.et_label_height)).setText(height);
    }

    /** Taps the selector's button for the given position, as a finger would. */
    private static void choose(TemplateConfigEditActivity screen, int selectorId, int position) {
        // Tapping the child goes through the selector's click handling as a user would, instead of
        // setting the value directly.
        Taps.tap(((SelectorBtn) screen.findViewById(selectorId)).getChildAt(position));
    }

    @Test
    public void addOpensTheDrawingBoardWithACanvasOfTheEnteredSize() throws Throwable {
        TemplateConfigEditActivity screen = openFromJs();
        enter(screen, "60", "40");
        // Position 2 is expected to be stored as paper type 3, so selector positions and stored
        // codes are not the same numbers.
        choose(screen, R.id.selector_btn_paper_type, 2);        // black mark
        // Position 1 is expected to be stored as a print direction of 90.
        choose(screen, R.id.selector_btn_print_direction, 1);   // 90°
        save(screen);

        // Reading the intent takes it off the shadow's queue, so a later call will not return it
        // again.
        Intent board = shadowOf(app).getNextStartedActivity();
        assertEquals(DrawingBoardActivity.class.getName(), board.getComponent().getClassName());
        TemplateConfigBean config = (TemplateConfigBean) board.getSerializableExtra("data_template_config");
        assertEquals(60, config.getWidth());
        assertEquals(40, config.getHeight());
        assertEquals(3, config.getPaperType());
        assertEquals(90, config.getPrintDirection());
        // Machine type is expected to be 1 although its selector was never touched, so 1 is the
        // screen's starting choice.
        assertEquals(1, config.getMachineType());

        DrawingBoardActivity activity = Robolectric.buildActivity(DrawingBoardActivity.class, board).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a few frames: the board's pages are laid out
        // The page is found by type among all attached fragments. If none matches, the failure
        // message lists the fragments that were there.
        DrawingBoardFragment page = (DrawingBoardFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DrawingBoardFragment).findFirst()
                .orElseThrow(() -> new AssertionError(activity.getSupportFragmentManager().getFragments().toString()));
        // The canvas in millimetres must equal the entered 60 x 40 exactly, hence the zero
        // tolerance.
        assertEquals(60f, page.drawingBoardManager.getCanvasWMm(), 0f);
        assertEquals(40f, page.drawingBoardManager.getCanvasHMm(), 0f);
    }

    @Test
    public void theImpactMachineOpensTheImpactEditor() throws Throwable {
        TemplateConfigEditActivity screen = openFromJs();
        // With the machine at position 2 the save is expected to open the impact editor instead of
        // the drawing board.
        choose(screen, R.id.selector_btn_print_machine, 2);     // machine 3: impact
        enter(screen, "70", "100");
        save(screen);

        Intent editor = shadowOf(app).getNextStartedActivity();
        // If nothing was started, the latest toast text becomes the failure message, showing which
        // check refused the save.
        assertNotNull(ShadowToast.getTextOfLatestToast(), editor);
        assertEquals(TemplateEditImpactActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(70, ((TemplateConfigBean) editor.getSerializableExtra("data_template_config")).getWidth());
    }

    @Test
    public void aSizeOutOfRangeGetsTheScreensMessageAndOpensNothing() throws Throwable {
        TemplateConfigEditActivity screen = openFromJs();
        // A width of 10 is expected to be refused with the width message before the height is
        // checked.
        enter(screen, "10", "30");
        save(screen);
        assertEquals(app.getString(R.string.please_enter_the_correct_width), ShadowToast.getTextOfLatestToast());

        enter(screen, "50", "500");                             // gap paper allows 10-400
        save(screen);
        assertEquals(app.getString(R.string.please_enter_the_correct_height_400), ShadowToast.getTextOfLatestToast());
        // Both refused saves leave the queue of started intents empty; the screen's own intent was
        // already taken in openFromJs.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cableLabelsKeepTheDirectionChosenInTheirPopup() throws Throwable {
        TemplateConfigEditActivity screen = openFromJs();
        enter(screen, "60", "40");
        LayoutCableLabelsBinding cableLabels = ((CableLabelsLayout) screen.findViewById(R.id.layout_cable_labels)).getBinding();
        // the switch turns over on a finger's touch
        Taps.assertOnScreen(cableLabels.switchBtn);
        // A down and an up at the same point, 50 ms apart, form the tap that turns the switch
        // over.
        long now = SystemClock.uptimeMillis();
        cableLabels.switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cableLabels.switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Reachability is checked again after the switch, so views it reveals are covered too.
        Taps.assertReachable(screen);
        cableLabels.editLength.setText("30");

        Taps.tap((View) cableLabels.tvDirection.getParent());  // the direction row opens the popup
        // The popup is a dialog, so its views are found from the latest dialog's decor view and
        // not from the activity.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.assertReachable(popup);
        Taps.tap(popup.findViewById(R.id.tv_facing_left));
        // The direction row is expected to show the chosen direction's string right after the tap.
        assertEquals(app.getString(R.string.facing_left), cableLabels.tvDirection.getText().toString());
        save(screen);

        // The cable settings are read from the bean carried in the started editor's intent.
        CableLabelConfig cable = ((TemplateConfigBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("data_template_config")).getCableLabelConfig();
        assertEquals(1, cable.getCableLabelDirection()); // left
        assertEquals(30, cable.getCableLabelLength());
    }

    @Test
    public void aCableLengthTooLongForAnIntStillSaves() throws Throwable {
        TemplateConfigEditActivity screen = openFromJs();
        enter(screen, "60", "40");
        LayoutCableLabelsBinding cableLabels = ((CableLabelsLayout) screen.findViewById(R.id.layout_cable_labels)).getBinding();
        long now = SystemClock.uptimeMillis();
        cableLabels.switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        cableLabels.switchBtn.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        cableLabels.editLength.setText("99999999999");          // still in the field: not clamped yet
        // Eleven digits exceed Integer.MAX_VALUE (2147483647), so the value cannot fit an int. The
        // save is still expected to open the drawing board.
        save(screen);
        Intent board = shadowOf(app).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), board);
        assertEquals(DrawingBoardActivity.class.getName(), board.getComponent().getClassName());
    }
}
