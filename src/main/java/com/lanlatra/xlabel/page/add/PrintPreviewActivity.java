/*
 * Collects the settings for a label print job and returns them to the calling screen as an
 * activity result. receiveDataFromPreActivity reads speed, density, direction and the data-range
 * maximum from the incoming bundle. It restores the saved offsets and printAfterSet from Hawk, and
 * uses originatorClassName to choose which density control to show. The preview comes from
 * BitmapCacheUtil; if it is not cached yet, the handler re-checks every 500 ms. Clicks and text
 * watchers keep the offset, count, speed and density fields current. doPrint checks the count,
 * persists offsets and printAfterSet, puts the values in an Intent with result code 155, and
 * finishes.
 */
package com.lanlatra.xlabel.page.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity;
import com.lanlatra.xlabel.config.XlabelData;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.popup.PrintDensityPopup;
import com.lanlatra.xlabel.popup.PrintSpeedPopup;
import com.lanlatra.xlabel.util.BitmapCacheUtil;
import com.lanlatra.xlabel.widget.AdJustView1;
import com.lanlatra.xlabel.widget.MyOffsetTextWatcher;
import com.lanlatra.xlabel.widget.SelectorBtn;

public class PrintPreviewActivity extends XlabelActivity {
    /**
     * Upper bound checked in doPrint; a printCount outside 1..1000 makes the print button do
     * nothing.
     */
    private final Integer MAX_PRINT_COUNT = 1000;
    @BindView(R.id.ll_print_density_1_0)
    LinearLayout llPrintDensity_1_0;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;
    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_end)
    EditText mEEnd;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.ll_offset_name)
    LinearLayout llOffsetName;
    @BindView(R.id.txt_offset_title)
    TextView txtOffsetTitle;
    @BindView(R.id.ll_excel)
    LinearLayout llExcel;
    @BindView(R.id.ad_txt_space)
    AdJustView1 adTextspace;
    @BindView(R.id.txt_direction)
    TextView txtDirection;
    @BindView(R.id.img)
    ImageView image;
    @BindView(R.id.edit_times_v)
    EditText textOffsetV;
    @BindView(R.id.edit_times_h)
    EditText textOffsetH;
    @BindView(R.id.ll_print_after)
    LinearLayout llPrintAfter;
    @BindView(R.id.iv_print_add)
    ImageView ivPrintAdd;
    @BindView(R.id.et_print)
    EditText edittPrint;
    @BindView(R.id.iv_print_dec)
    ImageView ivPrintDec;
    @BindView(R.id.shadow_save_print)
    ShadowLayout shadowSavePrint;

    @BindView(R.id.rl_print_speed)
    RelativeLayout rlPrintSpeed;
    @BindView(R.id.tv_print_speed)
    TextView tvPrintSpeed;
    @BindView(R.id.rl_print_density)
    RelativeLayout rlPrintDensity_2_0;
    @BindView(R.id.tv_print_density)
    TextView tvPrintDensity;

    /**
     * Written only by the adTextspace onAdd callback; starts at 1 to match setInitData(1).
     */
    private int printCount = 1;
    /**
     * Both offsets are written by the +/- buttons and by the MyOffsetTextWatcher callbacks, so
     * doPrint sends whatever the field last reported.
     */
    public int offsetV = 0;
    public int offsetH = 0;
    /**
     * Defaults to 8, then is replaced by the Hawk value "priter_after_set"; the decrement button
     * stops at 0, but typed text can set any int the parser accepts, including negatives.
     */
    private int printAfterSet = 8;
    /**
     * Bundle delivers an int that is widened to float; later replaced by the float chosen in
     * PrintSpeedPopup.
     */
    private float printSpeed = 0f;
    private int printDensity = 8;
    /**
     * Simple class name of the screen that opened this one; it picks the density control, the
     * density source in doPrint and whether the speed row appears. It stays "" when the bundle
     * lacks the key, which matches none of the checks.
     */
    private String originatorClassName = "";
    /**
     * Taken from the bundle; when true the start/end range row is shown and doPrint adds "start"
     * and "end" to the result.
     */
    private Boolean showExcel;

    @Override
    protected int layoutId() {
        return R.layout.activity_print_previrw;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        shadowSavePrint.post(() -> {
            //布局完成后再设置阴影
            shadowSavePrint.setShadowHidden(false);
            shadowSavePrint.setShadowHiddenTop(false);
        });
        // Initial value 1 keeps the view in step with printCount's default.
        adTextspace.setInitData(1);
        adTextspace.operateLisnnter = new AdJustView1.OperateLisnnter() {

            @Override
            public void onAdd(float data, int times) {
                // Only times is used as the new count; data is ignored.
                printCount = times;
            }

        };
        edittPrint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, or text that is not an int, keeps the previous printAfterSet.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        printAfterSet = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
            }
        });
        // Typed offsets flow back into offsetH/offsetV through these callbacks; each watcher is
        // also registered as a lifecycle observer.
        MyOffsetTextWatcher offsetHWatcher = new MyOffsetTextWatcher((offset) -> {
            offsetH = offset;
        }, textOffsetH);
        MyOffsetTextWatcher offsetVWatcher = new MyOffsetTextWatcher((offset) -> {
            offsetV = offset;
        }, textOffsetV);
        getLifecycle().addObserver(offsetHWatcher);
        getLifecycle().addObserver(offsetVWatcher);
        textOffsetH.addTextChangedListener(offsetHWatcher);
        textOffsetV.addTextChangedListener(offsetVWatcher);
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        super.receiveDataFromPreActivity(bundle);
        // 打印速度
        printSpeed = bundle.getInt("speed");
        // 打印浓度
        printDensity = bundle.getInt("density");
        int direction = bundle.getInt("direction");
        bundle.getInt("paperType");
        showExcel = bundle.getBoolean("showExcel");
        int excelMax = bundle.getInt("excelMax");
        // Passing the current "" as default keeps the field non-null when the key is absent.
        originatorClassName = bundle.getString("originatorClassName", originatorClassName);
        // excelMax prefills the range end; an absent key gives getInt's 0, shown as "0".
        mEEnd.setText(excelMax + "");
        if (showExcel) {
            llExcel.setVisibility(View.VISIBLE);
        }

        // 显示缓存的预览图，没有则延时重试
        Bitmap bitmap = BitmapCacheUtil.getBitmapShow();
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            // Clearing the cache after use means the same bitmap is consumed only once.
            BitmapCacheUtil.setBitmapShow(null);
        } else {
            showPreBitmap();
        }
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(this));

        // Mode defaults to 2 when unset; modes 2 and 3 reveal the offset rows, and the speed row
        // additionally needs DrawingBoardActivity as originator.
        int mode = Hawk.get("device_print_mode", 2);
        if (mode == 2 || mode == 3) {
            llOffset.setVisibility(View.VISIBLE);
            llOffsetName.setVisibility(View.VISIBLE);
            txtOffsetTitle.setVisibility(View.VISIBLE);
            if (TextUtils.equals(originatorClassName, DrawingBoardActivity.class.getSimpleName())) {
                rlPrintSpeed.setVisibility(View.VISIBLE);
            }
        }

        // The impact editor hides both density controls, TemplateEditActivity uses the SelectorBtn
        // preset to printDensity, and any other originator uses the text row that opens
        // PrintDensityPopup.
        if (TextUtils.equals(originatorClassName, TemplateEditImpactActivity.class.getSimpleName())) {
            rlPrintDensity_2_0.setVisibility(View.GONE);
            llPrintDensity_1_0.setVisibility(View.GONE);
        } else if (TextUtils.equals(originatorClassName, TemplateEditActivity.class.getSimpleName())) {
            llPrintDensity_1_0.setVisibility(View.VISIBLE);
            mSelectorBtnPrintDensity.setValue(printDensity);
            rlPrintDensity_2_0.setVisibility(View.GONE);
        } else {
            llPrintDensity_1_0.setVisibility(View.GONE);
            rlPrintDensity_2_0.setVisibility(View.VISIBLE);
            tvPrintDensity.setText(String.valueOf(printDensity));
        }

        offsetH = Hawk.get("h_offset", 0);
        offsetV = Hawk.get("v_offset", 0);
        printAfterSet = Hawk.get("priter_after_set", 8);
        // setText fires the offset watchers, which may report values back into offsetH/offsetV.
        textOffsetH.setText(offsetH + "");
        textOffsetV.setText(offsetV + "");
        // Reading Hawk again after setText makes the stored offsets win over anything the watchers
        // wrote during the two setText calls.
        offsetH = Hawk.get("h_offset", 0);
        offsetV = Hawk.get("v_offset", 0);
        // Triggers afterTextChanged, which parses the same value back into printAfterSet.
        edittPrint.setText(printAfterSet + "");
        txtDirection.setText(getString(R.string.print_direction, direction + ""));
    }

    @OnClick({R.id.rl_print_speed, R.id.rl_print_density,
            R.id.iv_print_dec, R.id.iv_print_add, R.id.btn_print,
            R.id.iv_add_v, R.id.iv_add_h, R.id.iv_dec_v, R.id.iv_dec_h})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_print:
                // 把打印信息返回给主页面
                doPrint();
                break;
            case R.id.iv_add_v:
                // Offsets have no bounds here; each press also updates the field, and the watcher
                // sees the new text.
                offsetV++;
                textOffsetV.setText(offsetV + "");
                // setText leaves the cursor at the start, so it is moved to the end of the new
                // number.
                cursorCorrection(textOffsetV);
                break;
            case R.id.iv_dec_v:
                offsetV--;
                textOffsetV.setText(offsetV + "");
                cursorCorrection(textOffsetV);
                break;
            case R.id.iv_add_h:
                offsetH++;
                textOffsetH.setText(offsetH + "");
                cursorCorrection(textOffsetH);
                break;
            case R.id.iv_dec_h:
                offsetH--;
                textOffsetH.setText(offsetH + "");
                cursorCorrection(textOffsetH);
                break;
            case R.id.iv_print_dec:
                // 打印后需要留纸处理
                if (printAfterSet == 0) {
                    return;
                }
                printAfterSet--;
                edittPrint.setText(printAfterSet + "");
                break;
            case R.id.iv_print_add:
                // No upper limit on the button path.
                printAfterSet++;
                edittPrint.setText(printAfterSet + "");
                break;
            case R.id.rl_print_speed:
                // Popup opens with the current speed selected; its callback stores both the
                // numeric value and the label shown in tvPrintSpeed.
                PrintSpeedPopup printSpeedPopup = new PrintSpeedPopup(this, printSpeed);
                printSpeedPopup.setAction((speedFloat, speedText) -> {
                    printSpeed = speedFloat;
                    tvPrintSpeed.setText(speedText);
                    return null;
                });
                new XPopup.Builder(this).asCustom(printSpeedPopup).show();
                break;
            case R.id.rl_print_density:
                // The popup receives the device mode and the current density as text; the chosen
                // item's text is parsed back to an int.
                int mode = Hawk.get("device_print_mode", 2);
                PrintDensityPopup printDensityPopup = new PrintDensityPopup(this,
                        mode, String.valueOf(printDensity));
                printDensityPopup.setAction((item -> {
                    printDensity = Integer.valueOf(item.getShowText());
                    tvPrintDensity.setText(String.valueOf(printDensity));
                    return null;
                }));
                new XPopup.Builder(this).asCustom(printDensityPopup).show();
                break;
        }
    }

    /**
     * Steps run in order: range check, intent extras, Hawk persistence, optional data range, then
     * result and finish. printAfterSet is only persisted, not put in the intent.
     */
    private void doPrint() {

        if (printCount < 1 || printCount > MAX_PRINT_COUNT) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("count", printCount);
        // The TemplateEditActivity path reads the SelectorBtn value, because that control is the
        // visible one in that mode; others send printDensity from the popup.
        if (TextUtils.equals(originatorClassName, TemplateEditActivity.class.getSimpleName())) {
            intent.putExtra("density", mSelectorBtnPrintDensity.getValue());
        } else {
            intent.putExtra("density", printDensity);
        }
        intent.putExtra("offsetV", this.offsetV);
        intent.putExtra("offsetH", this.offsetH);
        intent.putExtra("printSpeed", printSpeed);
        Hawk.put("h_offset", this.offsetH);
        Hawk.put("v_offset", this.offsetV);
        Hawk.put("priter_after_set", printAfterSet);
        if (showExcel) {
            String startStr = mEtStart.getText().toString();
            String endStr = mEEnd.getText().toString();
            // Empty start defaults to 1 and empty end to -1; for example, start "" and end "20"
            // send start=1, end=20.
            int start = TextUtils.isEmpty(startStr) ? 1 : Integer.parseInt(startStr);
            intent.putExtra("start", start);
            intent.putExtra("end", TextUtils.isEmpty(endStr) ? -1 : Integer.parseInt(endStr));
        }
        // Result code 155 is used rather than RESULT_OK.
        setResult(155, intent);
        finish();
    }

    /**
     * Schedules one re-check in 500 ms; once onDestroy nulls handler, no new check is posted.
     */
    private void showPreBitmap() {
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessageDelayed(0, 500);

    }

    /**
     * Bound to the looper of the thread creating the activity. Each message either shows and
     * clears the cached bitmap or schedules the next check, with no retry limit.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = BitmapCacheUtil.getBitmapShow();
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
                BitmapCacheUtil.setBitmapShow(null);
            } else {
                showPreBitmap();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping pending messages and nulling handler ends the polling loop, since
            // showPreBitmap returns on null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Cursor goes to the trimmed text length; any exception is printed and ignored.
     */
    private void cursorCorrection(EditText editText) {
        try {
            editText.setSelection(editText.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
