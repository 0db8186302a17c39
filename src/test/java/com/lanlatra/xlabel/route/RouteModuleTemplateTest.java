/*
 * Checks which editor RouteModule starts for a template and what it hands that editor.
 * createTemplate goes through js.call. editTemplate is called on the module object from routes(),
 * with the same template config built by config(machineType, paperType) and one of two stored
 * contents. Intents are read from the application's shadow, because next() looks there rather than
 * at an activity. One test builds the drawing board from its intent and reads back its restored
 * labels. Another walks one choice after another: legacy content, legacy content with the last
 * flag true, an impact machine, and a copy of type 5. The Hawk print mode is checked along the
 * way.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.support.JsBridge;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JS side opens an editor for a new (createTemplate) or stored (editTemplate) template. */
@RunWith(RobolectricTestRunner.class)
public class RouteModuleTemplateTest {

    /**
     * Each Robolectric test gets a new application, and this field and the bridge built from it
     * belong to that test only.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final JsBridge js = new JsBridge(app);

    /**
     * Only the machine and paper types vary, and every other field is fixed at a 50 by 30
     * template. For example, config(3, 1) gives ..."paperType":1,"machineType":3,... and so on.
     */
    private static String config(int machineType, int paperType) {
        return "{\"name\":\"shelf\",\"width\":50,\"height\":30,\"gap\":2,\"printDirection\":0,"
                + "\"paperType\":" + paperType + ",\"machineType\":" + machineType + ",\"labelNum\":1,\"labelGap\":2}";
    }

    /** A drawing-board template as the board stores it: its canvas, a text and a barcode label. */
    private static final String BOARD_CONTENT = "[{\"elementType\":3,\"os\":\"android\",\"versionCode\":0,\"templateWidth\":50,\"templateHeight\":30},"
            + "{\"elementType\":1,\"x\":2,\"y\":2,\"width\":30,\"height\":6,\"content\":\"Tomatoes\",\"textSize\":3.5},"
            + "{\"elementType\":2,\"x\":2,\"y\":12,\"width\":40,\"height\":12,\"content\":\"6901234567892\",\"barcodeType\":1,\"textSize\":3}]";

    /** An older editor's template: its background and a text element. */
    private static final String LEGACY_CONTENT = "[{\"elementType\":3,\"width\":50,\"height\":30},"
            + "{\"elementType\":1,\"x\":2,\"y\":2,\"width\":30,\"height\":6,\"content\":\"Tomatoes\"}]";

    /** The module as MainApplication's packages create it (JsBridge.call cannot pass JS booleans yet). */
    private RouteModule routes() {
        // This returns the same module instance that js.call uses, because JsBridge keeps modules
        // once they are made.
        return js.module("RouteModule");
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void createTemplateOpensTheOlderEditorWithTheGivenConfig() throws Throwable {
        // The config here is a different JSON from config(...). The test checks only the name and
        // size it gets back.
        js.call("RouteModule", "createTemplate", "{\"name\":\"box\",\"width\":60,\"height\":40,\"gap\":2,\"pageType\":1,\"machineType\":1}");
        Intent started = next();
        assertEquals(TemplateEditActivity.class.getName(), started.getComponent().getClassName());
        // The older editor receives the parsed config as a Serializable TemplateConfigBean under
        // "data_template_config".
        TemplateConfigBean config = (TemplateConfigBean) started.getSerializableExtra("data_template_config");
        assertEquals("box", config.getName());
        assertEquals(60, config.getWidth());
        assertEquals(40, config.getHeight());
    }

    @Test
    public void editTemplateOpensTheDrawingBoardWithTheStoredLabelsRestored() throws Throwable {
        routes().editTemplate(config(1, 1), BOARD_CONTENT, 1, true, 1, false);
        Intent started = next();
        assertEquals(DrawingBoardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isUpdate", false));

        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();
        // Lets work posted during setup run before the fragment and its board are read.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no DrawingBoardFragment was added, so the test fails at this point
        // rather than with a null.
        DrawingBoardFragment page = (DrawingBoardFragment) board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DrawingBoardFragment).findFirst().get();
        Map<Integer, Integer> labels = page.bindingView.layoutDrawingBoard.getLabelTypeMap();
        // The content has one element of type 1 and one of type 2, besides the type-3 canvas. So
        // the map from label type to count is {1=1, 2=1}, and the canvas is not counted.
        assertEquals(Map.of(1, 1, 2, 1), labels);
        // getJson gives the board's labels back as JSON. Finding both contents there shows that
        // the text and the barcode survived the restore.
        JSONArray saved = page.bindingView.layoutDrawingBoard.getJson();
        assertTrue(saved.toJSONString(), saved.toJSONString().contains("Tomatoes"));
        assertTrue(saved.toJSONString(), saved.toJSONString().contains("6901234567892"));
    }

    @Test
    public void editTemplatePicksTheEditorByContentAndMachine() throws Throwable {
        routes().editTemplate(config(1, 1), LEGACY_CONTENT, 1, true, 1, false);
        // With the last flag false, content without the board's canvas fields opens the older
        // editor.
        assertEquals(TemplateEditActivity.class.getName(), next().getComponent().getClassName());

        // the same older content opens on the drawing board when the JS side asks for the new canvas
        routes().editTemplate(config(1, 1), LEGACY_CONTENT, 1, true, 1, true);
        assertEquals(DrawingBoardActivity.class.getName(), next().getComponent().getClassName());

        // an impact printer's template always opens the impact editor and sets print mode 4
        routes().editTemplate(config(3, 1), LEGACY_CONTENT, 1, true, 1, false);
        assertEquals(TemplateEditImpactActivity.class.getName(), next().getComponent().getClassName());
        // Hawk's default of 2 is returned only if the key is missing, so reading 4 shows the call
        // stored it.
        assertEquals(4, (int) Hawk.get("device_print_mode", 2));

        // type 5 opens a copy: a fresh template of type 2, neither an update nor local
        routes().editTemplate(config(2, 2), "", 5, true, 2, false);
        // This call passes empty content and a 2 in its fifth place, which comes back below as the
        // "type" extra.
        Intent copy = next();
        assertEquals(DrawingBoardActivity.class.getName(), copy.getComponent().getClassName());
        // The -1 default makes a missing "type" extra fail the check instead of passing.
        assertEquals(2, copy.getIntExtra("type", -1));
        // A default of true makes a missing "isUpdate" extra fail this check.
        assertFalse(copy.getBooleanExtra("isUpdate", true));
        // The impact call above had left the mode at 4. This call, with machine type 2, stores 1.
        assertEquals(1, (int) Hawk.get("device_print_mode", 2));
    }
}
