package com.lanlatra.xlabel.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.drawingboard.DrawingBoardLayout;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 21 (edit labels on the drawing board) and 22 (change the template's settings while editing). */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardActivityTest {

    private static final int TEXT = 1, BAR_CODE = 2, QR_CODE = 7;

    /** A new 50 x 30 mm template, as TemplateConfigEditActivity opens the board for it. */
    private static DrawingBoardActivity openBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingBoardActivity.class);
        intent.putExtra("data_template_config", new TemplateConfigBean("label", 50, 30, 2.0f, 0, 1, 1, 1, 2, false));
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, intent).setup().get();
        idle();
        return board;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void tap(DrawingBoardActivity board, int id) {
        board.findViewById(id).performClick();
        idle();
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

        tap(board, R.id.ll_back);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1), layout(board).getLabelTypeMap());
        tap(board, R.id.ll_forward);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1), layout(board).getLabelTypeMap());

        // the label added last is the one selected: delete removes it, undo brings it back
        tap(board, R.id.ll_delete);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1), layout(board).getLabelTypeMap());
        tap(board, R.id.ll_back);
        assertEquals(Map.of(TEXT, 1, BAR_CODE, 1, QR_CODE, 1), layout(board).getLabelTypeMap());
    }

    @Test
    public void newSettingsFromTheConfigScreenResizeTheCanvasAndSetThePrintMode() {
        DrawingBoardActivity board = openBoard();
        add(board, 0);
        tap(board, R.id.btn_set_template_config);

        ShadowActivity.IntentForResult request = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(TemplateConfigEditActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(4, request.requestCode);
        TemplateConfigEditActivity settings = Robolectric.buildActivity(TemplateConfigEditActivity.class, parceled(request.intent)).setup().get();
        ((EditText) settings.findViewById(R.id.et_label_width)).setText("80");
        ((SelectorBtn) settings.findViewById(R.id.selector_btn_print_machine)).getChildAt(1).performClick(); // machine 2
        settings.findViewById(R.id.btn_save_template_config).performClick();
        ShadowActivity result = shadowOf(settings);
        assertEquals(Activity.RESULT_OK, result.getResultCode());

        shadowOf(board).receiveResult(request.intent, result.getResultCode(), parceled(result.getResultIntent()));
        idle();
        DrawingBoardFragment page = fragment(board, DrawingBoardFragment.class);
        assertEquals(80f, page.drawingBoardManager.getCanvasWMm(), 0f);
        assertEquals(80, board.templateConfig.getWidth());
        assertEquals(2, board.templateConfig.getMachineType());
        assertEquals(1, (int) Hawk.get("device_print_mode", 2));
        assertEquals(Map.of(TEXT, 1), layout(board).getLabelTypeMap());
    }
}
