package com.lanlatra.xlabel.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.databinding.ItemExcelFileBinding;
import com.lanlatra.xlabel.function.model.FileInfo;

/**
 * Rows of the Excel file list, bound through item_excel_file; in edit mode each row shows its
 * select mark. Taps on the "more" buttons and on upload go to the item-child listener.
 */
public class ExcelFileListAdapter extends BaseQuickAdapter<FileInfo, BaseDataBindingHolder<ItemExcelFileBinding>> {

    private boolean editMode = false;

    public ExcelFileListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.ll_open_more, R.id.ll_more, R.id.upload);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemExcelFileBinding> holder, FileInfo item) {
        ItemExcelFileBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }
        binding.setFile(item);
        binding.setIsSelectMode(editMode);
        binding.executePendingBindings();
    }
}
