/*
 * Provides the panel of insert buttons shown inside the editor toolbar's ViewPager. Each click
 * either builds a new element at the page's current scale and adds it to the TemplatePageView,
 * hands the request to the InsertCallBack (Excel import, icon, image), or opens the recognition
 * dialog. Each of these click actions is then reported to analytics under a label. The panel has
 * two states: the main button grid (llContent) and an image sub-panel (llImg). The hosting toolbar
 * switches between them through show, hide and isMainShow. setAttribute must be called before any
 * click, because the page, callback and dialog start out null.
 */
package com.lanlatra.xlabel.widget;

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

public class InsertView1 extends LinearLayout {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    public InsertView.InsertCallBack insertCallBack;
    private OnThingClickInterface onThingClickInterface;

    private TemplatePageView templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;



    /**
     * The view is built in code with no attribute set; the listener is told about the image
     * sub-panel opening and may be null.
     */
    public InsertView1(Context context, OnThingClickInterface onThingClickInterface) {
        super(context, null);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert1, this));
        this.onThingClickInterface = onThingClickInterface;

    }

    public void setAttribute(TemplatePageView templatePage, InsertView.InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
    }

    /**
     * Always returns to the main grid, even if the image sub-panel was open.
     */
    public void show() {
        llContent.setVisibility(View.VISIBLE);
        llImg.setVisibility(View.GONE);
    }
    /**
     * Hides both states, leaving the panel blank until show is called again.
     */
    public void hide() {
        llContent.setVisibility(View.GONE);
        llImg.setVisibility(View.GONE);
    }

    /**
     * Compares against 0, the value of View.VISIBLE, so INVISIBLE and GONE both count as not
     * shown.
     */
    public Boolean isMainShow(){
        return llContent.getVisibility()==0;

    }

    @OnClick({R.id.btn_insert_2, R.id.btn_insert_text, R.id.btn_insert_qr_code,
            R.id.btn_insert_bar_code, R.id.btn_insert_table, R.id.btn_insert_time,
            R.id.btn_insert_excel, R.id.btn_insert_1, R.id.btn_insert_scan, R.id.btn_insert_3, R.id.btn_insert_img, R.id.btn_insert_5,
            R.id.btn_insert_4})
    public void onClick(View view) {
        switch (view.getId()) {
            // Element types the panel can build itself are added to the page directly; image, icon
            // and Excel insertion go through the callback instead, because they depend on the
            // host.
            case R.id.btn_insert_text:
                //文本
                templatePage.addElementView(new XlabelTextView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("文本");
                break;
            case R.id.btn_insert_qr_code:
                //二维码
                templatePage.addElementView(new XlabelQrCodeView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("二维码");
                break;
            case R.id.btn_insert_bar_code:
                //一维码
                templatePage.addElementView(new XlabelBarCodeView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("一维码");
                break;
            case R.id.btn_insert_scan:
                //识别
                recognitionChooseDialog.show();
                UMDataBurialPointUtil.templateElementClick("识别");
                break;
            case R.id.btn_insert_table:
                //表格
                XlabelTableView xlabelTableView = new XlabelTableView(templatePage, templatePage.getScale());
                templatePage.addElementView(xlabelTableView);
                UMDataBurialPointUtil.templateElementClick("表格");
                break;
            case R.id.btn_insert_time:
                //时间
                templatePage.addElementView(new XlabelTimeView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("时间");
                break;
            case R.id.btn_insert_excel:
                //excel导入
                insertCallBack.insertExcel();
                UMDataBurialPointUtil.templateElementClick("Excel导入");
                break;
            case R.id.btn_insert_1:
                //线条
                templatePage.addElementView(new XlabelLineView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("线条");
                break;
            case R.id.btn_insert_2:
                //矩形
                templatePage.addElementView(new XlabelShapeRecView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("矩形");
                break;
            case R.id.btn_insert_3:
                //圆形
                templatePage.addElementView(new XlabelShapeView(templatePage, templatePage.getScale()));
                UMDataBurialPointUtil.templateElementClick("圆形");
                break;
            case R.id.btn_insert_4:
                //图标
                insertCallBack.selectLogo();
                UMDataBurialPointUtil.templateElementClick("图标");
                break;
            case R.id.btn_insert_5:
                //图片
                insertCallBack.insertImg();
                UMDataBurialPointUtil.templateElementClick("图片");
                break;
            case R.id.btn_insert_img:
                // The listener is told a count of 1 before the main grid is swapped for the image
                // sub-panel; the listener may be null.
                if (onThingClickInterface != null) {

                    onThingClickInterface.editCount(1);
                }
                llContent.setVisibility(View.GONE);
                llImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    public interface OnThingClickInterface {
        void editCount(int count);

    }
}
