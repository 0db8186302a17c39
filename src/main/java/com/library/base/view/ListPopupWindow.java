/*
 * Shows a list of labelled items as a drop-down below an anchor view, reports the tapped item's
 * label and data to an optional callback, then closes itself. The constructor inflates the
 * content, sets the popup's size, focus and background, and binds an adapter that writes each
 * Item's label into its row. setData passes a list to that adapter, and show sizes the popup to
 * the anchor before dropping it down. The click listener looks up the item by position, notifies
 * the callback and dismisses the popup.
 */
package com.library.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.library.base.R;
import com.library.base.util.listview.BaseAdapterHelper;
import com.library.base.util.listview.QuickAdapter;

import java.util.List;

public class ListPopupWindow extends PopupWindow {

    private ListView mListData = null;
    private QuickAdapter<Item> adapter = null;
    private OnListPopupCallback callback = null;

    public ListPopupWindow(Context context) {
        super(context);

        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_list_popup_window, null);

        setContentView(view);
        // Starting width is half the screen, e.g. 540 px on a 1080 px display; show() later
        // replaces it with the anchor's width.
        setWidth(widthPixels/2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background drawable, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));

        mListData = view.findViewById(R.id.list_data);
        mListData.setAdapter(adapter = new QuickAdapter<Item>(context, R.layout.item_list_popup_window) {
            @Override
            protected void convert(BaseAdapterHelper helper, Item item) {
                helper.setText(R.id.label, item.label);
            }
        });
        // itemClickListener is a field initializer, which runs before this constructor body, so it
        // is already non-null here.
        mListData.setOnItemClickListener(itemClickListener);
    }

    public void setData(List<Item> data) {
        if (null != adapter)
            adapter.replaceAll(data);
    }

    public void show(View view) {
        // The popup is made exactly as wide as the anchor it hangs from.
        setWidth(view.getWidth());
        showAsDropDown(view);
    }

    public void setListPopupCallback(OnListPopupCallback callback) {
        this.callback = callback;
    }

    public interface OnListPopupCallback {
        void onItem(String label, Object data);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight to the adapter's item, since the list has no header rows.
            Item item = adapter.getItem(position);
            if (null != callback) {
                // The callback is optional; with none set, a tap only closes the popup.
                callback.onItem(item.label, item.data);
            }
            dismiss();
        }
    };

    /**
     * Pairs the text shown in a row with an arbitrary payload that is handed back unchanged on
     * selection.
     */
    public static class Item {

        String label;
        Object data;

        public Item(String label, Object data) {
            this.label = label;
            this.data = data;
        }

    }

}
