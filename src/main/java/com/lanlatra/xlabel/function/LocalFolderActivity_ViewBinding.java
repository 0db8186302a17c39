/*
 * Binds views from a LocalFolderActivity layout into the activity's fields and sends debounced
 * clicks on the delete image to onTabClick. The constructor looks up each required view under the
 * source view, and unbind reverses this before the superclass clears its own bindings.
 */
package com.lanlatra.xlabel.function;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelActivity_ViewBinding;

public class LocalFolderActivity_ViewBinding extends XlabelActivity_ViewBinding {
    private LocalFolderActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View imgDeleteView;

    public LocalFolderActivity_ViewBinding(LocalFolderActivity target) {
        // The window's decor view is the root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LocalFolderActivity_ViewBinding(final LocalFolderActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
        target.mTabWorkLayout = Utils.findRequiredViewAsType(source, R.id.tab_work_layout, "field 'mTabWorkLayout'", TabLayout.class);
        target.editText = Utils.findRequiredViewAsType(source,R.id.edit_input,"field 'editText'",EditText.class);

        View view;
        // The description string is used in ButterKnife's error if the view is missing.
        view = Utils.findRequiredView(source, R.id.img_delete, "method 'onTabClick'");
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalFolderActivity target = this.target;
        // A second call finds target null and throws, so unbind may run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDoc = null;
        target.mTabWorkLayout = null;
        target.editText = null;

        // Detaching the listener drops its captured reference to the activity.
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;

        super.unbind();
    }
}
