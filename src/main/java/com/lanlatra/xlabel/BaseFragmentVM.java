package com.lanlatra.xlabel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.library.base.util.LoadingUtil;

import com.lanlatra.xlabel.databinding.FragmentBaseVmBinding;
import com.lanlatra.xlabel.vm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-binding fragments written in Java: the view model (VM, the first type argument,
 * scoped to the fragment) and the binding of the layout setContent() names (DB), placed inside
 * fragment_base_vm with its loading and error states. The fragment starts in the loading
 * state until showContentView(). onLoadData() runs the first time the fragment is resumed.
 * Runtime permissions go to the public, argument-less methods annotated
 * @RequestPermissionSuccess / @RequestPermissionFail.
 */
public abstract class BaseFragmentVM<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    /**
     * Uses the runtime subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    public VM viewModel;
    public DB bindingView;

    private FragmentBaseVmBinding mBaseBinding;
    private View loadingView;
    private View errorView;
    private boolean isDataLoaded = false;

    /**
     * The layout of the fragment's content.
     */
    public abstract int setContent();

    /**
     * Loads the fragment's data the first time it is shown.
     */
    protected void onLoadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_vm, container, false);
        loadingView = null;
        errorView = null;
        bindingView = DataBindingUtil.inflate(inflater, setContent(), null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        mBaseBinding.container.addView(bindingView.getRoot());
        initViewModel();
        return mBaseBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindingView.setLifecycleOwner(getViewLifecycleOwner());
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded) {
            isDataLoaded = true;
            onLoadData();
        }
    }

    /**
     * Creates VM from the type argument this class was given, and shows / hides the loading dialog
     * when the view model asks for it.
     */
    @SuppressWarnings("unchecked")
    private void initViewModel() {
        Class<VM> viewModelClass = (Class<VM>) getTypeArgument(getClass());
        if (viewModelClass != null) {
            viewModel = new ViewModelProvider(this).get(viewModelClass);
            viewModel.showLoadingPopup.observe(getViewLifecycleOwner(), o -> showLoadingDialog());
            viewModel.hideLoadingPopup.observe(getViewLifecycleOwner(), o -> hiddenLoadingDialog());
        }
    }

    private static Class<?> getTypeArgument(Class<?> clazz) {
        while (clazz != null && clazz != BaseFragmentVM.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseFragmentVM.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                return argument instanceof Class ? (Class<?>) argument : null;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * The loading state: the progress view over a hidden content.
     */
    protected void showLoading() {
        if (loadingView == null) {
            loadingView = mBaseBinding.vsLoading.getViewStub().inflate();
        }
        loadingView.setVisibility(View.VISIBLE);
        hide(errorView);
        bindingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * The content state: the layout of setContent() alone.
     */
    protected void showContentView() {
        hide(loadingView);
        hide(errorView);
        bindingView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The error state: a tap on it shows the loading state and calls onRefresh().
     */
    protected void showError() {
        if (errorView == null) {
            errorView = mBaseBinding.vsErrorRefresh.getViewStub().inflate();
            errorView.setOnClickListener(v -> {
                showLoading();
                onRefresh();
            });
        }
        errorView.setVisibility(View.VISIBLE);
        hide(loadingView);
        bindingView.getRoot().setVisibility(View.GONE);
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the user taps the error state.
     */
    protected void onRefresh() {
    }

    public void showLoadingDialog() {
        LoadingUtil.show();
    }

    public void hiddenLoadingDialog() {
        LoadingUtil.hidden();
    }

    /**
     * Runs the success handlers at once when everything is granted, otherwise asks the system.
     */
    public void needPermission(int requestCode, String... permissions) {
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    public boolean hasPermission(String... permissions) {
        return BaseActivityVM.hasPermission(requireContext(), permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BaseActivityVM.allGranted(grantResults)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
    }

    protected void doRequestPermissionSuccess(int requestCode) {
        BaseActivityVM.runPermissionHandlers(this, requestCode, true);
    }

    protected void doRequestPermissionFail(int requestCode) {
        BaseActivityVM.runPermissionHandlers(this, requestCode, false);
    }
}
