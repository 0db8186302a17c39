/*
 * Routes callbacks from the label input panels to a LabelInputFragment that it holds only through
 * a WeakReference, so this listener does not keep the fragment reachable. Each method first
 * resolves the fragment. If the fragment is gone, the method returns a fallback (null, 0 or the
 * interface default) or does nothing. Otherwise it reads Excel state from the fragment's view
 * model, asks the fragment for permissions or a UI change, or launches an activity through one of
 * the fragment's result launchers.
 */
package com.lanlatra.xlabel.widget.drawingboard.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlatra.xlabel.function.XlabelFolderActivity;
import com.lanlatra.xlabel.page.add.ChooseBarcodeActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.drawingboard.LabelInputFragment;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class LabelAttributeClickListenerImpl implements OnLabelAttributeClickListener {
    /**
     * Declared without a type argument, so get() yields Object and must be cast in
     * getLabelInputFragment.
     */
    private final WeakReference labelInputFragmentWeakReference;

    public LabelAttributeClickListenerImpl(LabelInputFragment labelInputFragment) {
        this.labelInputFragmentWeakReference = new WeakReference(labelInputFragment);
    }

    public LabelInputFragment getLabelInputFragment() {
        LabelInputFragment labelInputFragment = null;
        try {
            // Any exception is logged and turned into a null result, which every caller treats the
            // same as a collected fragment.
            labelInputFragment = (LabelInputFragment) labelInputFragmentWeakReference.get();
        } catch (Exception e) {
            XLabelLogUtil.e(e.getMessage());
        }
        return labelInputFragment;
    }

    @Override
    public List<List<String>> getExcelData() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return null;
        }
        // Returns the view model's own excelData field.
        return labelInputFragment.viewModel.excelData;
    }

    @Override
    public int getCurrentExcelDataSelectPosition() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return 0;
        }
        // A missing fragment gives 0, which reads the same as the first row being selected.
        return labelInputFragment.viewModel.currentExcelDataSelectPosition;
    }

    @Override
    public void onScan() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        // Asks the fragment for camera, internet and storage permissions under request code 60005;
        // what happens after the grant is up to the fragment.
        labelInputFragment.needPermission(60005, "android.permission.CAMERA", "android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void showFileColumnName(boolean isShow) {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        // Delegates directly to the fragment's visibility toggle.
        labelInputFragment.setFileColumnNameVisible(isShow);
    }

    @Override
    public void onChangeLabelBindExcelColumn(int position) {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        // Delegates to the fragment's fileColumnChange.
        labelInputFragment.fileColumnChange();
    }

    @Override
    public String getExcelFileName() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        // A null or empty excelName falls back to the interface's default name, just as a missing
        // fragment does.
        if (labelInputFragment == null || TextUtils.isEmpty(labelInputFragment.viewModel.excelName)) {
            return OnLabelAttributeClickListener.super.getExcelFileName();
        }
        return labelInputFragment.viewModel.excelName;
    }

    @Override
    public void startFontManagementActivity(int fontID) {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        // The selected font id goes in through FontManagementActivity's createSelectFont bundle,
        // and the result returns through the fragment's launcher.
        Intent intent = new Intent(labelInputFragment.getContext(), FontManagementActivity.class);
        Bundle bundle = FontManagementActivity.Companion.createSelectFont(fontID);
        intent.putExtras(bundle);
        labelInputFragment.fontManagementActivityLauncher.launch(intent);
    }

    @Override
    public void startFileImportActivity() {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        Intent intent = new Intent(labelInputFragment.getContext(), XlabelFolderActivity.class);
        // Tells the folder activity that it was opened from drawing board version "2.0".
        intent.putExtra("drawingBoardVersion", "2.0");
        labelInputFragment.xLabelFolderActivityLauncher.launch(intent);
        // The analytics event is sent only when the host is a DrawingBoardActivity. Machine type 1
        // maps to "标签", 2 to "票据", and any other value, such as 3, to "76针打".
        if (labelInputFragment.getActivity() instanceof DrawingBoardActivity) {
            int machineType = ((DrawingBoardActivity) labelInputFragment.getActivity()).templateConfig.getMachineType();
            String device;
            if (machineType == 1) {
                device = "标签";
            } else if (machineType == 2) {
                device = "票据";
            } else {
                device = "76针打";
            }
            // Recorded after the launch call, so it is sent regardless of what the user picks.
            UMDataBurialPointUtil.excelFileSelect("内容导入", device);
        }
    }

    @Override
    public void startChooseBarcodeActivity(int type) {
        LabelInputFragment labelInputFragment = getLabelInputFragment();
        if (labelInputFragment == null) {
            return;
        }
        // The barcode type is passed as the int extra "type".
        Intent intent = new Intent(labelInputFragment.getContext(), ChooseBarcodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        labelInputFragment.chooseBarcodeActivityLauncher.launch(intent);
    }
}
