/*
 * Compact insert panel for the template page with three buttons: recognition opens the injected
 * dialog, while text and time each add a new element to the page at the page's current scale.
 * setAttribute must be called before any button is clicked, since onClick uses both injected
 * objects directly.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

public class InsertView3 extends LinearLayout {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private TemplatePageViewImpact templatePage = null;

    /**
     * inflate with this as root attaches the layout and returns this view, so ButterKnife binds
     * llContent and the click handlers onto this instance.
     */
    public InsertView3(Context context) {
        super(context, null);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert3, this));
    }

    public void setAttribute(TemplatePageViewImpact templatePage, RecognitionChooseDialog recogDialog) {
        this.templatePage = templatePage;
        this.recognitionChooseDialog = recogDialog;
    }

    /**
     * Only the inner content container is toggled; this layout itself keeps its visibility.
     */
    public void show() {
        llContent.setVisibility(VISIBLE);
    }

    public void hide() {
        llContent.setVisibility(GONE);
    }

    /**
     * Each branch also reports the element type to the analytics helper after acting.
     */
    @OnClick({R.id.btn_insert_scan, R.id.btn_insert_text, R.id.btn_insert_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_insert_scan:
                this.recognitionChooseDialog.show();
                UMDataBurialPointUtil.templateElementClick("识别");
                break;
            case R.id.btn_insert_text:
                templatePage.addElementView(new XlabelTextViewImpact(templatePage, true, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("文本");
                break;
            case R.id.btn_insert_time:
                templatePage.addElementView(new XlabelTimeViewImpact(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("时间");
                break;
        }
    }
}
