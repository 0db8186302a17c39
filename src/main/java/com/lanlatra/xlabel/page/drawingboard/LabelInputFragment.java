/*
 * Shows the editing panel for whichever label is selected on the drawing board, and passes that
 * panel's results back to it. It watches labelEditLiveData on the DrawingBoardViewModel shared
 * with the activity. It puts one panel, picked by label type, into flRoot. An existing panel or
 * one from cacheView is reused where possible. Four result launchers (font, spreadsheet column,
 * barcode kind, scan result) hand their results to the panel held in currentLabelEditLayout.
 * Spreadsheet file data lives in the fragment's own LabelInputViewModel and is published as
 * ExcelBindChangeEvent objects. The panel is refreshed from an event only when the event's id
 * matches the label the panel is editing.
 */
package com.lanlatra.xlabel.page.drawingboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.MNScanManager;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.xlabel.BaseFragmentVM;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ExcelKeyBean;
import com.lanlatra.xlabel.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.xlabel.databinding.FragmentLabelInputBinding;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.page.add.ScanResultActivity;
import com.lanlatra.xlabel.util.ImgUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.vm.LabelInputViewModel;
import com.lanlatra.xlabel.widget.drawingboard.input.BarCodeLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.CircularLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.ILabelInput;
import com.lanlatra.xlabel.widget.drawingboard.input.LabelAttributeClickListenerImpl;
import com.lanlatra.xlabel.widget.drawingboard.input.LabelInputLRUCache;
import com.lanlatra.xlabel.widget.drawingboard.input.LineLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.LogoLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.MultipleChoiceLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.PictureLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.QRCodeLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.RectangleLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.ShapeLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.TableLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.TextLabelInputLayout;
import com.lanlatra.xlabel.widget.drawingboard.input.TimeLabelInputLayout;

import java.util.ArrayList;
import java.util.List;

public class LabelInputFragment extends BaseFragmentVM<LabelInputViewModel, FragmentLabelInputBinding> {


    /**
     * The panel now attached to flRoot. Every launcher callback and Excel action casts it to
     * ILabelInput, so it must stay in step with the view in flRoot.
     */
    private View currentLabelEditLayout;

    private DrawingBoardViewModel drawingBoardViewModel;

    /**
     * Panels keyed by label type. The cache is built with 3 and the fragment's own lifecycle, not
     * the view lifecycle.
     */
    private LabelInputLRUCache<Integer, ILabelInput> cacheView;


    /**
     * Created with this fragment and handed only to the panel types whose constructors take a
     * listener: multi-select, text, barcode, QR, time and table.
     */
    private LabelAttributeClickListenerImpl onLabelAttributeClickListener;

    /**
     * Stays -1 until a panel has been added. The observer compares it with the incoming type to
     * decide whether to reuse, and the cache path in loadLabelEditLayout is skipped while it is
     * -1.
     */
    private int currentEditLabelType = -1;
    /**
     * The bean last delivered by labelEditLiveData. Its ext decides whether the Excel actions
     * below do anything, and those actions change that ext in place.
     */
    private LabelAttributeBean currentEditLabelAttributeBean;

    /**
     * Assigned in initActivityResultLauncher, so it is null until onViewCreated has run.
     */
    public ActivityResultLauncher<Intent> xLabelFolderActivityLauncher;


    public ActivityResultLauncher<Intent> fontManagementActivityLauncher;
    public ActivityResultLauncher<Intent> chooseBarcodeActivityLauncher;
    public ActivityResultLauncher<Intent> scanResultActivityLauncher;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();

        initObserver();
        initActivityResultLauncher();
        // The listener can be created after initObserver because LiveData delivers values only
        // once the view lifecycle is started. That is later than onViewCreated, so
        // loadLabelEditLayout always sees a non-null listener.
        onLabelAttributeClickListener = new LabelAttributeClickListenerImpl(this);
    }


    /**
     * Registers the four launchers. Every callback returns early when the result Intent is null,
     * and forwards only when the current panel is an ILabelInput.
     */
    private void initActivityResultLauncher() {

        //字体管理的回调
        fontManagementActivityLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }
                        // If the extra is missing, the font type defaults to 1.
                        int fontType = data.getIntExtra("data_font_type", 1);

                        if (currentLabelEditLayout != null) {
                            if (currentLabelEditLayout instanceof ILabelInput) {
                                ((ILabelInput) currentLabelEditLayout).setFontType(fontType);
                            }
                        }
                    }
                });

        //excel选择页面的回调
        xLabelFolderActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    // Unlike the other callbacks, this one does not check the result code; any
                    // result that carries data is processed.
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }

                    String key = data.getStringExtra("txt");
                    int selectKeyPosition = data.getIntExtra("postion", -1);
                    String path = data.getStringExtra("path");
                    String excelName = data.getStringExtra("excelName");
                    // Falls back to an empty list, so the size logged at the end never
                    // dereferences null.
                    List<List<String>> excelData = (List<List<String>>) data.getSerializableExtra("excelData");
                    if (excelData == null) {
                        excelData = new ArrayList<>();
                    }
                    ArrayList<ExcelKeyBean> excelKeyData = data.getParcelableArrayListExtra("excelKeyData");
                    // Here -1 marks a missing extra. The check below rejects the binding if either
                    // the position or the line count is still -1, or if any string or list is
                    // empty.
                    int dataMaxLineCount = data.getIntExtra("dataMaxLineCount", -1);

                    if (isExcelBindAttributeBean()) {
                        if (!TextUtils.isEmpty(key)
                                && selectKeyPosition != -1
                                && !TextUtils.isEmpty(path)
                                && excelData != null
                                && !excelData.isEmpty()
                                && excelKeyData != null
                                && !excelKeyData.isEmpty()
                                && dataMaxLineCount != -1) {

                            // Writes the column name and position into the current label's
                            // ExcelBindAttributeBean first, so the event built below carries them.
                            ExcelBindAttributeBean excelBindAttributeBean = refreshLabelAttribute(key, selectKeyPosition);
                            viewModel.excelKeyData = excelKeyData;
                            viewModel.excelData = excelData;
                            viewModel.path = path;
                            viewModel.dataMaxLineCount = dataMaxLineCount;
                            // Keeps the selected row inside the new file. For example, row 5 with
                            // a 3-row file becomes 0, while row 5 with a 10-row file stays 5.
                            viewModel.currentExcelDataSelectPosition = (viewModel.currentExcelDataSelectPosition >= excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition);
                            viewModel.excelName = excelName;

                            //绑定 数据
                            ((ILabelInput) currentLabelEditLayout).excelColumnBindingComplete();
                            // This fragment also observes excelBindParameterChange. Setting it
                            // re-copies these same fields into viewModel and runs
                            // refreshLabelExcelAttribute on the current panel.
                            drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
                        }
                    }

                    // The logging runs for every result that has data, whether or not a binding
                    // was applied.
                    XLabelLogUtil.d("key -> " + key);
                    XLabelLogUtil.d("selectKeyPosition -> " + selectKeyPosition);
                    XLabelLogUtil.d("path -> " + path);
                    XLabelLogUtil.d("excelData -> " + excelData.size());
                    XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
                    XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);
                });


        chooseBarcodeActivityLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }

                        String barCodeName = data.getStringExtra("name");
                        // A missing value or type becomes 0 and is still passed to the panel.
                        int barCodeValue = data.getIntExtra("value", 0);
                        int barCodeType = data.getIntExtra("type", 0);

                        if (currentLabelEditLayout != null) {
                            if (currentLabelEditLayout instanceof ILabelInput) {
                                ((ILabelInput) currentLabelEditLayout).setBarcodeType(barCodeValue, barCodeName, barCodeType);
                            }
                        }
                    }
                });

        scanResultActivityLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }
                        String scanResult = data.getStringExtra("scan_code_result");

                        // A missing type becomes 0, so the check below drops such a result.
                        int scanResultType = data.getIntExtra("scan_code_result_type", 0);

                        //如果扫码的类型不是条形码（3） 或 二维码（2） 则不处理
                        if (scanResultType == 3 || scanResultType == 2) {
                            XLabelLogUtil.e("scanResultType -> " + scanResultType);
                            XLabelLogUtil.e("scanResult -> " + scanResult);
                            XLabelLogUtil.e("ImgUtil.isCodeState() -> " + ImgUtil.isCodeState());

                            if (currentLabelEditLayout != null) {
                                if (currentLabelEditLayout instanceof ILabelInput) {
                                    ((ILabelInput) currentLabelEditLayout).setScanResult(scanResult, scanResultType);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the panel cache, then subscribes to three LiveData streams of the activity-scoped
     * view model using the view lifecycle owner.
     */
    private void initObserver() {


        cacheView = new LabelInputLRUCache<>(3, getLifecycle());


        // vm共享当前标签邦管理的viewModel
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        if (drawingBoardViewModel != null) {
            //编辑标签的数据observer
            drawingBoardViewModel.labelEditLiveData.observe(getViewLifecycleOwner(), labelAttributeBean -> {
                //当前全局点击标签的数据
                XLabelLogUtil.d("labelAttributeBean -> " + JSON.toJSONString(labelAttributeBean));
                // Stored before the try block, so the Excel actions act on the newly selected
                // label even if loading its panel fails.
                currentEditLabelAttributeBean = labelAttributeBean;
                try {
                    // A null bean throws here, and the catch swallows it, leaving the previous
                    // panel on screen.
                    int labelType = labelAttributeBean.getLabelType();
                    // Same type as the panel already shown: re-initialise that panel with the new
                    // bean instead of rebuilding it. For example, tapping one text label and then
                    // another.
                    if (labelType == currentEditLabelType && currentLabelEditLayout != null) {
                        if (currentLabelEditLayout != null) {
                            if (currentLabelEditLayout instanceof ILabelInput) {
                                XLabelLogUtil.d("类型相同 复用了布局 currentLabelEditLayout != null");
                                ((ILabelInput) currentLabelEditLayout).initView(labelAttributeBean);
                            }
                            return;
                        } else {
                            if (bindingView.flRoot.getChildCount() > 0) {
                                View childAt = bindingView.flRoot.getChildAt(0);
                                if (childAt != null) {
                                    if (childAt instanceof ILabelInput) {
                                        currentLabelEditLayout = childAt;
                                        //复用了布局
                                        XLabelLogUtil.d("类型相同 复用了布局");
                                        ((ILabelInput) currentLabelEditLayout).initView(labelAttributeBean);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Any other case goes through loadLabelEditLayout, which first empties flRoot.
                    currentLabelEditLayout = loadLabelEditLayout(labelType, labelAttributeBean);
                    if (currentLabelEditLayout == null) {
                        XLabelLogUtil.e("loadLabelEditLayout is null");
                        // flRoot has already been cleared at this point, so an unknown type leaves
                        // it empty, and currentEditLabelType keeps its old value.
                        return;
                    }
                    bindingView.flRoot.addView(currentLabelEditLayout);
                    // The type is recorded only after the view has been added, so a failed load
                    // does not count as a loaded type.
                    currentEditLabelType = labelType;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Copies every field of the event into this fragment's view model, then refreshes the
            // panel. Events for other labels still overwrite the view model but do not touch the
            // panel.
            drawingBoardViewModel.excelBindParameterChange.observe(getViewLifecycleOwner(),excelBindChangeEvent -> {
                viewModel.excelKeyData = excelBindChangeEvent.getExcelKeyData();
                viewModel.excelData = excelBindChangeEvent.getExcelData();
                viewModel.path = excelBindChangeEvent.getPath();
                viewModel.dataMaxLineCount = excelBindChangeEvent.getDataMaxLineCount();
                viewModel.currentExcelDataSelectPosition = excelBindChangeEvent.getCurrentExcelDataSelectPosition();
                viewModel.excelName = excelBindChangeEvent.getExcelName();
                refreshLabelExcelAttribute(excelBindChangeEvent);

            });

            // Handled in the same way as excelBindParameterChange, but it arrives on a separate
            // stream of the shared view model.
            drawingBoardViewModel.excelDataSynchronous.observe(getViewLifecycleOwner(), excelBindChangeEvent -> {
                viewModel.excelKeyData = excelBindChangeEvent.getExcelKeyData();
                viewModel.excelData = excelBindChangeEvent.getExcelData();
                viewModel.path = excelBindChangeEvent.getPath();
                viewModel.dataMaxLineCount = excelBindChangeEvent.getDataMaxLineCount();
                viewModel.currentExcelDataSelectPosition = excelBindChangeEvent.getCurrentExcelDataSelectPosition();
                viewModel.excelName = excelBindChangeEvent.getExcelName();
                refreshLabelExcelAttribute(excelBindChangeEvent);

            });
        }
    }

    /**
     * 刷新excel绑定信息
     */
    private void refreshLabelExcelAttribute(ExcelBindChangeEvent excelBindChangeEvent) {
        // Forwards the event only when the panel's own bean has an ExcelBindAttributeBean ext and
        // the same id as the event. For example, an event for label 7 is ignored while label 9 is
        // being edited. Exceptions thrown by the panel are logged, not rethrown.
        if (currentLabelEditLayout != null) {
            if (currentLabelEditLayout instanceof ILabelInput) {
                LabelAttributeBean labelAttributeBean = ((ILabelInput) currentLabelEditLayout).getLabelAttributeBean();
                if (labelAttributeBean == null) {
                    return;
                }
                if (labelAttributeBean.getExt() != null) {
                    if (labelAttributeBean.getExt() instanceof ExcelBindAttributeBean) {
                        if (labelAttributeBean.getId() == excelBindChangeEvent.getId()) {
                            try {
                                ((ILabelInput) currentLabelEditLayout).refreshLabelExcelAttribute(excelBindChangeEvent);
                            } catch (Exception e) {
                                XLabelLogUtil.e(e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载编辑布局
     *
     * @param labelType 标签类型
     */
    private View loadLabelEditLayout(int labelType, LabelAttributeBean labelAttributeBean) {
        // Detaches every current panel, then returns a cached panel for the type or builds a new
        // one. The caller adds the returned view to flRoot.
        ILabelInput labelInput = null;


        // Each panel gets its onDestroyView call while it is still a child, before removeAllViews
        // detaches them all.
        for (int i = 0; i < bindingView.flRoot.getChildCount(); i++) {
            View childAt = bindingView.flRoot.getChildAt(i);
            if (childAt instanceof ILabelInput) {
                ((ILabelInput) childAt).onDestroyView();
            }
        }
        bindingView.flRoot.removeAllViews();


        //cache 命中
        if (cacheView.containsKey(labelType) && currentEditLabelType != -1) {
            labelInput = cacheView.get(labelType);
            // The view model is attached before initView, and initView returns the view the caller
            // will add.
            labelInput.initViewModel(drawingBoardViewModel);
            View view = labelInput.initView(labelAttributeBean);
            if (view != null) {
                // A cached view may still have a parent. addView throws IllegalStateException for
                // a child that has one, so it is detached first.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            XLabelLogUtil.d("复用了布局");
            return view;
        }


        View rootView = null;
        // Maps the label type to a panel class. Any type without a case, such as 3, leaves
        // rootView null, and the caller logs that and returns.
        switch (labelType) {
            case -1://多选
                rootView = new MultipleChoiceLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 1:
                rootView = new TextLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 2://条码
                rootView = new BarCodeLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 4:
                rootView = new LineLabelInputLayout(getContext());
                break;
            case 5:
                rootView = new LogoLabelInputLayout(getContext());
                break;
            case 6:
                rootView = new PictureLabelInputLayout(getContext());
                break;
            case 7://二维码
                rootView = new QRCodeLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 8:
                rootView = new CircularLabelInputLayout(getContext());
                break;
            case 9:
                rootView = new TimeLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 10:
                rootView = new TableLabelInputLayout(getContext(), onLabelAttributeClickListener);
                break;
            case 11:
                rootView = new RectangleLabelInputLayout(getContext());
                break;
            case 999:
                rootView = new ShapeLabelInputLayout(getContext());
                break;
            default:
                break;
        }
        if (rootView != null) {
            labelInput = (ILabelInput) rootView;
            // Full width of the FrameLayout, with height following the panel's content.
            rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //放入缓存
            cacheView.put(labelType, labelInput);
        }
        // labelInput is null only when no case matched.
        if (labelInput != null) {
            labelInput.initViewModel(drawingBoardViewModel);
            labelInput.initView(labelAttributeBean);
        }
        return rootView;
    }


    @Override
    public int setContent() {
        return R.layout.fragment_label_input;
    }


    @Override
    protected void onLoadData() {

    }


    /**
     * 是否显示excel文件的列名
     */
    public void setFileColumnNameVisible(boolean isShow) {
        // The flag is stored on the bean in any case. The change is published only when a column
        // has been chosen, meaning the position is 0 or more.
        if (isExcelBindAttributeBean()) {
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) currentEditLabelAttributeBean.getExt();
            excelBindAttributeBean.setShowExcelKeyName(isShow);
            if (excelBindAttributeBean.getSelectExcelKeyPosition() < 0) {
                return;
            }
            //刷新内容
            drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
        }
    }

    /**
     * excel文件column名改变
     */
    public void fileColumnChange() {
        // The column dialog needs the key list from a bound file; without one the user sees a
        // toast and nothing else happens.
        if (viewModel.excelKeyData == null || viewModel.excelKeyData.isEmpty()) {
            Toaster.show(R.string.PleaseBindTheExcelFile);
            return;
        }
        ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), viewModel.excelKeyData);
        excelColDialog.setOnExcelColListener((excelKeyBean, position) -> {
            if (excelKeyBean == null) {
                return;
            }

            // A negative position is treated as no selection.
            if (position < 0) {
                return;
            }

            if (isExcelBindAttributeBean()) {
                // Updates the current label's bean, tells the panel the column is bound, then
                // publishes the event that this fragment and other observers react to.
                ExcelBindAttributeBean excelBindAttributeBean = refreshLabelAttribute(excelKeyBean.getName(), position);
                if (excelBindAttributeBean == null) {
                    return;
                }

                //excel列绑定完成
                ((ILabelInput) currentLabelEditLayout).excelColumnBindingComplete();

                //修改绑定的列
                drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
            }
        });
        excelColDialog.show();
    }

    /**
     * Returns false both when no label is selected and when its ext is null, because instanceof is
     * false for null.
     */
    private boolean isExcelBindAttributeBean() {
        return currentEditLabelAttributeBean != null && currentEditLabelAttributeBean.getExt() instanceof ExcelBindAttributeBean;
    }

    @Nullable
    private ExcelBindAttributeBean refreshLabelAttribute(String key, int selectKeyPosition) {
        if (isExcelBindAttributeBean()) {
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) currentEditLabelAttributeBean.getExt();
            excelBindAttributeBean.setExcelKeyName(key);
            excelBindAttributeBean.setSelectExcelKeyPosition(selectKeyPosition);
            return excelBindAttributeBean;
        }
        return null;
    }

    @NonNull
    private ExcelBindChangeEvent getExcelBindChangeEvent(ExcelBindAttributeBean excelBindAttributeBean) {
        ExcelBindChangeEvent excelBindChangeEvent;
        excelBindChangeEvent = new ExcelBindChangeEvent(
                currentEditLabelAttributeBean.getId(),
                currentEditLabelAttributeBean.getLabelType(),
                excelBindAttributeBean.getExcelKeyName(),
                excelBindAttributeBean.getSelectExcelKeyPosition(),
                viewModel.excelKeyData,
                viewModel.path,
                viewModel.dataMaxLineCount,
                viewModel.currentExcelDataSelectPosition >= viewModel.excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition,
                viewModel.excelData,
                excelBindAttributeBean.isShowExcelKeyName(),
                viewModel.excelName);
        return excelBindChangeEvent;
    }

    /**
     * Runs when the permission request with code 60005 succeeds. It starts a scan, and on success
     * opens ScanResultActivity through scanResultActivityLauncher, whose callback passes the code
     * to the panel.
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        MNScanManager.startScan(requireActivity(), (resultCode, data) -> {
            switch (resultCode) {
                case 0: //success
                    // entrance is 1 only when the panel's label type is something other than 7.
                    // Type 7, a non-ILabelInput panel, no panel, or no bean all give 2.
                    int entrance;
                    if (currentLabelEditLayout != null) {
                        if (currentLabelEditLayout instanceof ILabelInput) {
                            LabelAttributeBean labelAttributeBean = ((ILabelInput) currentLabelEditLayout).getLabelAttributeBean();
                            if (labelAttributeBean != null) {
                                if (labelAttributeBean.getLabelType() == 7) {
                                    entrance = 2;
                                } else {
                                    entrance = 1;
                                }
                            } else {
                                entrance = 2;
                            }
                        } else {
                            entrance = 2;
                        }
                    } else {
                        entrance = 2;
                    }
                    Intent intent = new Intent(requireActivity(), ScanResultActivity.class);
                    // The scanned text is passed on unchanged, even if it is null.
                    String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    bundle.putInt("scan_code_entrance", entrance);
                    intent.putExtras(bundle);

                    scanResultActivityLauncher.launch(intent);
                    break;
                // Result code 1 shows the error text from the scanner. Any other code is ignored.
                case 1: //fail
                    String errorCode = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                    Toaster.show(errorCode);
                    break;
            }
        });
    }

    /**
     * Runs when the request with code 60005 is refused, and only shows a toast.
     */
    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        Toaster.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }
}
