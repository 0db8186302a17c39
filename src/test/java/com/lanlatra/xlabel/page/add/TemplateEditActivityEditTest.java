package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import java.time.Duration;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.widget.AdJustProcessViewMM;
import com.lanlatra.xlabel.widget.BaseTableView;
import com.lanlatra.xlabel.widget.XlabelTableView;
import com.lanlatra.xlabel.widget.XlabelTextView;
import com.lanlatra.xlabel.widget.XlabelTimeView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older editor (TemplateEditActivity) adds, removes and restores elements. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditActivityEditTest {

    private static final int TEXT = 1, BAR_CODE = 2, QR_CODE = 7, TABLE = 10;

    @Test
    public void elementsInsertedFromTheToolbarCanBeUndoneAndDeleted() throws Throwable {
        TemplateEditActivity editor = newTemplate();
        Taps.assertReachable(editor);

        Taps.tap(editor, R.id.btn_insert_text);
        Taps.tap(editor, R.id.btn_insert_qr_code);
        Taps.tap(editor, R.id.btn_insert_table);
        Taps.tap(editor, R.id.btn_insert_bar_code);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1, TABLE, 1), editor.mTemplatePageView.getLabelTypeMap());

        // the selected barcode's attributes open below the page in place of the toolbar, and close again
        Taps.tap(editor, R.id.ll_input);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_tabel).getVisibility());
        Taps.assertReachable(editor);
        Taps.tap(editor, R.id.img_hidden1);
        assertEquals(View.VISIBLE, editor.insertView.getVisibility());

        // the element inserted last is selected: delete removes it, undo brings it back, redo removes it again
        Taps.tap(editor, R.id.ll_delete);
        assertEquals(Map.of(TEXT, 1, QR_CODE, 1, TABLE, 1), editor.mTemplatePageView.getLabelTypeMap());
        Taps.tap(editor, R.id.ll_back);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1, TABLE, 1), editor.mTemplatePageView.getLabelTypeMap());
        Taps.tap(editor, R.id.ll_forward);
        assertEquals(Map.of(TEXT, 1, QR_CODE, 1, TABLE, 1), editor.mTemplatePageView.getLabelTypeMap());
    }

    @Test
    public void aSelectedCellInARemovedRowLetsTheRowHeightBeSetAfterwards() throws Throwable {
        TemplateEditActivity editor = newTemplate();
        Taps.tap(editor, R.id.btn_insert_table);
        BaseTableView cells = editor.findViewById(R.id.table_view);
        XlabelTableView table = tableOf(cells);
        int rows = table.getRowNumber();
        // the user picks a cell in the last row, then takes one row away and sets the picked row's height
        cells.onTouch(cells.findViewWithTag((rows - 1) + ",0"), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        table.setRow(rows - 1);
        table.setRowH(40);
        assertEquals(rows - 1, table.getRowNumber());
    }

    @Test
    public void oneTapTakesOffTheStylesASerialTextAlreadyHas() throws Throwable {
        TemplateEditActivity editor = newTemplate();
        XlabelTextView serial = new XlabelTextView(editor.mTemplatePageView, editor.mTemplatePageView.getScale(), true);
        editor.mTemplatePageView.addElementView(serial);
        serial.setBold(true);
        serial.setUnderline(true);
        serial.setItalic(true);

        // the serial text's panel opens; one tap on each style button takes that style off
        Taps.tap(editor, R.id.ll_input);
        Taps.tap(editor, R.id.iv_style_1);
        Taps.tap(editor, R.id.iv_style_2);
        Taps.tap(editor, R.id.iv_style_3);
        assertFalse(serial.isBold());
        assertFalse(serial.isUnderline());
        assertFalse(serial.isItalic());
    }

    @Test
    public void theRowHeightMinusButtonStopsAboveZero() throws Throwable {
        TemplateEditActivity editor = newTemplate();
        Taps.tap(editor, R.id.btn_insert_table);
        BaseTableView cells = editor.findViewById(R.id.table_view);
        XlabelTableView table = tableOf(cells);
        // the user picks a cell, opens the table's attributes, drags the row height's bar to 2.5 mm and takes it down, 1 mm a tap
        cells.onTouch(cells.findViewWithTag("0,0"), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Taps.tap(editor, R.id.ll_input1);
        AdJustProcessViewMM rowHeight = editor.findViewById(R.id.seek_bar_row);
        SeekBar bar = rowHeight.findViewById(R.id.seek_bar);
        Taps.assertOnScreen(bar);
        int x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 25 / bar.getMax();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 100, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        int first = rowHeight.getInitData();
        for (int i = 0; i < 3; i++) {
            Taps.tap(rowHeight.findViewById(R.id.iv_dec));
        }
        // it stops above zero
        assertTrue("from " + first + " to " + rowHeight.getInitData() + ", row " + table.getRowHeights().get(0) + " px",
                rowHeight.getInitData() > 0 && table.getRowHeights().get(0) > 0);
    }

    @Test
    public void theInputTabFollowsTheOneElementLeftSelected() throws Throwable {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // the stored template's text, with a date and time below it in place of the barcode
        String time = "{\"x\":\"2.0\",\"y\":\"12.0\",\"width\":\"40.0\",\"height\":\"6.0\",\"rotationAngle\":\"0\",\"lockLocation\":\"false\","
                + "\"controlType\":\"3\",\"takePrint\":\"true\",\"elementType\":9,\"dateFormat\":\"dd/MM/yyyy\",\"timeFormat\":\"HH:mm:ss\","
                + "\"timeMigration\":\"0\",\"fontType\":\"-2\",\"textSize\":\"12.0\",\"hAlignment\":\"1\",\"blackWhiteReflection\":\"false\"}";
        String content = TemplateEditSaveTest.CONTENT.substring(0, TemplateEditSaveTest.CONTENT.indexOf(",{\"x\":\"2.0\",\"y\":\"12.0\"")) + "," + time + "]";
        TemplateEditActivity editor = TemplateEditSaveTest.launchEditor(new JsBridge(app), TemplateEditSaveTest.CONFIG, content, true).get();
        View text = null;
        View date = null;
        for (int i = 0; i < editor.mTemplatePageView.getChildCount(); i++) {
            View child = editor.mTemplatePageView.getChildAt(i);
            if (child instanceof XlabelTextView) {
                text = child;
            } else if (child instanceof XlabelTimeView) {
                date = child;
            }
        }
        Taps.touch(editor, text);
        Taps.tap(editor, R.id.ll_input);
        TabLayout tabs = editor.findViewById(R.id.tab_work_layout);
        Taps.tap(tabs.getTabAt(1).view);
        // select all, then a tap on the date leaves the text alone selected
        Taps.tap(editor, R.id.txt_all);
        Taps.touch(editor, date);
        Taps.tap(editor, R.id.img_hidden1);
        Taps.tap(editor, R.id.ll_input);
        assertEquals("the text's input tab is offered", 3, tabs.getTabCount());
    }

    /** A new 50 x 30 mm template in the editor, as the JS side creates it. */
    private static TemplateEditActivity newTemplate() throws Throwable {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        new JsBridge(app).call("RouteModule", "createTemplate", "{\"name\":\"box\",\"width\":50,\"height\":30,\"gap\":2,\"pageType\":1,\"machineType\":1}");
        TemplateEditActivity editor = Robolectric.buildActivity(TemplateEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a few frames: the insert pager is laid out
        return editor;
    }

    /** The table element whose cells these are. */
    private static XlabelTableView tableOf(BaseTableView cells) {
        ViewParent parent = cells.getParent();
        while (!(parent instanceof XlabelTableView)) parent = parent.getParent();
        return (XlabelTableView) parent;
    }
}
