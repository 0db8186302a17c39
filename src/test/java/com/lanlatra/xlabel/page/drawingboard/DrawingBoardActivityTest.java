package com.lanlatra.xlabel.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.TableTextView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Edit labels on the drawing board, and change the template's settings while editing. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardActivityTest {

    private static final int TEXT = 1, BAR_CODE = 2, QR_CODE = 7, TIME = 9;

    /** A new 50 x 30 mm template, as TemplateConfigEditActivity opens the board for it. */
    private static DrawingBoardActivity openBoard() {
        // Android creates the manifest's providers with the app; Robolectric leaves them out
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingBoardActivity.class);
        intent.putExtra("data_template_config", new TemplateConfigBean("label", 50, 30, 2.0f, 0, 1, 1, 1, 2, false));
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, intent).setup().get();
        Wait.idle();
        Taps.assertReachable(board);
        return board;
    }

    private static <T> T fragment(DrawingBoardActivity board, Class<T> type) {
        return board.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static DrawingBoardLayout layout(DrawingBoardActivity board) {
        return fragment(board, DrawingBoardFragment.class).bindingView.layoutDrawingBoard;
    }

    /** Taps entry `position` of the board's add list (text, barcode, QR code, ...). */
    private static void add(DrawingBoardActivity board, int position) {
        RecyclerView list = fragment(board, LabelListFragment.class).bindingView.rv;
        if (!list.isShown()) {
            // a new label opens its properties in place of the list; the arrow brings the list back
            Taps.tap(board, R.id.img_show_or_hidden);
        }
        Taps.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The intent as the other activity receives it on a device: its extras copied through a Parcel. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void labelsAddedFromTheListCanBeUndoneRedoneAndDeleted() {
        DrawingBoardActivity board = openBoard();
        add(board, 0);
        add(board, 1);
        add(board, 2);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1), layout(board).getLabelTypeMap());

        Taps.tap(board, R.id.ll_back);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1), layout(board).getLabelTypeMap());
        Taps.tap(board, R.id.ll_forward);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1), layout(board).getLabelTypeMap());

        // the label added last is the one selected: delete removes it, undo brings it back
        Taps.tap(board, R.id.ll_delete);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1), layout(board).getLabelTypeMap());
        Taps.tap(board, R.id.ll_back);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1), layout(board).getLabelTypeMap());

        // a time label starts with no date or time format ("empty")
        add(board, 8);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1, TIME, 1), layout(board).getLabelTypeMap());
    }

    @Test
    public void newSettingsFromTheConfigScreenResizeTheCanvasAndSetThePrintMode() {
        DrawingBoardActivity board = openBoard();
        add(board, 0);
        Taps.tap(board, R.id.btn_set_template_config);

        ShadowActivity.IntentForResult request = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(TemplateConfigEditActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(4, request.requestCode);
        TemplateConfigEditActivity settings = Robolectric.buildActivity(TemplateConfigEditActivity.class, parceled(request.intent)).setup().get();
        Taps.assertReachable(settings);
        ((EditText) settings.findViewById(R.id.et_label_width)).setText("80");
        Taps.tap(((SelectorBtn) settings.findViewById(R.id.selector_btn_print_machine)).getChildAt(1)); // machine 2
        Taps.tap(settings, R.id.btn_save_template_config);
        ShadowActivity result = shadowOf(settings);
        assertEquals(Activity.RESULT_OK, result.getResultCode());

        shadowOf(board).receiveResult(request.intent, result.getResultCode(), parceled(result.getResultIntent()));
        Wait.idle();
        DrawingBoardFragment page = fragment(board, DrawingBoardFragment.class);
        assertEquals(80f, page.drawingBoardManager.getCanvasWMm(), 0f);
        assertEquals(80, board.templateConfig.getWidth());
        assertEquals(2, board.templateConfig.getMachineType());
        assertEquals(1, (int) Hawk.get("device_print_mode", 2));
        assertEquals(Map.of(TEXT, 1), layout(board).getLabelTypeMap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextAndABarcodeShowOnTheCanvasWithSaveAndPrintOnTheScreen() throws Exception {
        DrawingBoardActivity board = openBoard();
        add(board, 0);
        add(board, 1);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1), layout(board).getLabelTypeMap());
        // both start at the canvas's top left; the user moves the barcode (selected, as added last)
        // below the text with the alignment tool's arrow, 3 px a tap
        Taps.tap(board, R.id.ll_layout);
        for (int i = 0; i < 10; i++) {
            Taps.tap(board, R.id.iv_translate_bottom);
        }
        // and opens its properties: the panels take turns below the board, which keeps its size
        Taps.tap(board, R.id.ll_input);
        Wait.until(() -> false, 500); // the barcode is drawn

        View window = board.getWindow().getDecorView();
        Bitmap screen = DrawnFrames.screenshot(board);
        try (FileOutputStream png = new FileOutputStream(new File(System.getProperty("build.dir", "target"), "drawing-board-labels.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // nothing but the board's own layers lies over the canvas, and each label's area on it shows dark content
        Rect canvas = new Rect();
        assertTrue(layout(board).getCanvasView().getGlobalVisibleRect(canvas));
        List<String> over = new ArrayList<>();
        viewsOver(window, canvas, layout(board), over);
        assertEquals("drawn over the canvas " + canvas.toShortString(), List.of(), over);
        ViewGroup labels = layout(board).getDrawingBoardView();
        List<Rect> areas = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            Rect area = new Rect();
            if (labels.getChildAt(i) instanceof LabelBaseControlView) {
                assertTrue(labels.getChildAt(i).getGlobalVisibleRect(area) && canvas.contains(area));
                areas.add(area);
            }
        }
        assertEquals(2, areas.size());
        assertFalse(areas.get(0) + " and " + areas.get(1) + " overlap", Rect.intersects(areas.get(0), areas.get(1)));
        for (Rect area : areas) {
            assertTrue("a label at " + area.toShortString() + " shows no dark content", DrawnFrames.darkPixels(screen, area) > 30);
        }
        Taps.assertOnScreen(board.findViewById(R.id.txt_save));
        Taps.assertOnScreen(board.findViewById(R.id.txt_print));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongTextInATableCellFillsTheCellBeforeItWraps() {
        DrawingBoardActivity board = openBoard();
        add(board, 3); // a table, its first cell selected
        List<View> found = new ArrayList<>();
        views(board.findViewById(R.id.view_current_content), EditText.class, found);
        EditText content = (EditText) found.get(0);
        found.clear();
        views(layout(board).getDrawingBoardView(), TableTextView.class, found);
        TableTextView cell = (TableTextView) found.get(0);
        content.setText("8");
        Wait.until(() -> false, 1000);
        Rect digit = ink(cell);
        assertTrue("a digit is drawn", digit.width() > 0);
        content.setText("88");
        Wait.until(() -> false, 1000);
        int step = ink(cell).width() - digit.width();
        // a text far wider than the cell wraps; its lines hold as many digits as fit the cell inside its padding
        content.setText("8888888888888888888888888888888888888888");
        Wait.until(() -> false, 1000);
        int line = ink(cell).width();
        int inside = cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight();
        assertTrue("lines of " + line + " px in a cell " + inside + " px wide inside its padding, a digit more takes " + step + " px",
                line + step > inside);
    }

    /** The part of the cell's drawing that holds its black text (on the cell's blue selection). */
    private static Rect ink(View cell) {
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(drawn));
        Rect ink = new Rect();
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int pixel = drawn.getPixel(x, y);
                if (Color.alpha(pixel) > 128 && Color.blue(pixel) < 128) {
                    ink.union(x, y, x + 1, y + 1);
                }
            }
        }
        return ink;
    }

    private static void views(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Shown views that meet the canvas, apart from the canvas's parents and the board's layers (labels, guide lines). */
    private static void viewsOver(View view, Rect canvas, DrawingBoardLayout board, List<String> over) {
        Rect seen = new Rect();
        if (!view.isShown() || view == board.getDrawingBoardView() || view == board.binding.dotView
                || !view.getGlobalVisibleRect(seen) || !Rect.intersects(seen, canvas)) {
            return;
        }
        boolean parent = false;
        for (ViewParent up = board.getCanvasView().getParent(); up instanceof View; up = up.getParent()) {
            parent |= up == view;
        }
        if (!parent) {
            over.add(view.getClass().getSimpleName() + " " + seen.toShortString());
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                viewsOver(((ViewGroup) view).getChildAt(i), canvas, board, over);
            }
        }
    }
}
