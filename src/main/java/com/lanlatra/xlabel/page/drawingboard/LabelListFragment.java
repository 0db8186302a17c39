/*
 * Shows the label kinds passed in as arguments as a five-column grid, and turns a tap into an add
 * request on the DrawingBoardViewModel shared with the activity. An item with a label type
 * publishes that type through addViewEvent. An item without one publishes its op type through
 * addViewOpEvent.
 */
package com.lanlatra.xlabel.page.drawingboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.xlabel.BaseFragmentVM;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.DrawingBoardCreateLabelAdapter;
import com.lanlatra.xlabel.bean.drawingBoard.CreateLabelBean;
import com.lanlatra.xlabel.databinding.FragmentLabelListBinding;
import com.lanlatra.xlabel.vm.DrawingBoardViewModel;
import com.lanlatra.xlabel.vm.NoViewModel;

import java.util.ArrayList;
import java.util.List;

public class LabelListFragment extends BaseFragmentVM<NoViewModel, FragmentLabelListBinding> {


    /**
     * The list is stored as a Serializable under "labelList" and read back in onViewCreated.
     */
    public static LabelListFragment newInstance(ArrayList<CreateLabelBean> list) {
        Bundle args = new Bundle();
        args.putSerializable("labelList", list);
        LabelListFragment fragment = new LabelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    List<CreateLabelBean> list;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // list is assigned only when arguments exist; without them it stays null.
            list = (List<CreateLabelBean>) arguments.getSerializable("labelList");
        }
        // initView runs before initObserver, which is fine because the click listener reads
        // drawingBoardViewModel only at tap time.
        initView();
        initObserver();
    }

    private void initObserver() {
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
    }

    DrawingBoardViewModel drawingBoardViewModel;

    private void initView() {
        bindingView.rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        DrawingBoardCreateLabelAdapter createLabelAdapter = new DrawingBoardCreateLabelAdapter(getContext(), R.layout.item_create_label);
        createLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加标签
                if (drawingBoardViewModel != null) {
                    // position indexes the same list handed to the adapter by replaceAll below.
                    CreateLabelBean labelBean = list.get(position);
                    Integer labelType = labelBean.getLabelType();
                    if (labelType != null) {
                        drawingBoardViewModel.addViewEvent.setValue(labelType);
                    } else {
                        // Used when the item has no label type.
                        drawingBoardViewModel.addViewOpEvent.setValue(labelBean.getOpAddLabelType());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bindingView.rv.setAdapter(createLabelAdapter);

        createLabelAdapter.replaceAll(list);
    }


    @Override
    public int setContent() {
        return R.layout.fragment_label_list;
    }
}
