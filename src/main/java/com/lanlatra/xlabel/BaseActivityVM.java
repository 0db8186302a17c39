package com.lanlatra.xlabel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.library.base.util.LoadingUtil;

import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.lanlatra.xlabel.databinding.ActivityBaseVmBinding;
import com.lanlatra.xlabel.vm.BaseViewModel;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the data-binding screens written in Java: the view model (VM, the first type argument,
 * created in onCreate) and the binding of the subclass's layout (DB), which setContentView places
 * inside activity_base_vm. That frame also carries the loading and error states; the screen starts
 * in the loading state until showContentView(). Runtime permissions are dispatched to the public,
 * argument-less methods annotated @RequestPermissionSuccess / @RequestPermissionFail.
 */
public abstract class BaseActivityVM<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Uses the runtime subclass name.
     */
    protected final String TAG = getClass().getSimpleName();

    public VM viewModel;
    public DB bindingView;

    private ActivityBaseVmBinding mBaseBinding;
    private View loadingView;
    private View errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        mBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base_vm, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);
        mBaseBinding.container.addView(bindingView.getRoot());
        super.setContentView(mBaseBinding.getRoot());
        if (bindingView != null) {
            bindingView.setLifecycleOwner(this);
        }
        showLoading();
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
            viewModel.showLoadingPopup.observe(this, o -> showLoadingDialog());
            viewModel.hideLoadingPopup.observe(this, o -> hiddenLoadingDialog());
        }
    }

    private static Class<?> getTypeArgument(Class<?> clazz) {
        while (clazz != null && clazz != BaseActivityVM.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivityVM.class) {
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
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        bindingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * The content state: the subclass's layout alone.
     */
    protected void showContentView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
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
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        bindingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Called when the user taps the error state.
     */
    protected void onRefresh() {
    }

    /**
     * The modal loading box over the current screen.
     */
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
            requestPermission(requestCode, permissions);
        }
    }

    public boolean hasPermission(String... permissions) {
        return hasPermission(this, permissions);
    }

    static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (allGranted(grantResults)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
    }

    protected void doRequestPermissionSuccess(int requestCode) {
        runPermissionHandlers(this, requestCode, true);
    }

    protected void doRequestPermissionFail(int requestCode) {
        runPermissionHandlers(this, requestCode, false);
    }

    static boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array, as when the request is interrupted, counts as refused.
        return grantResults.length > 0;
    }

    /**
     * Calls the target's public methods marked @RequestPermissionSuccess (granted) or
     * @RequestPermissionFail (refused) for this request code.
     */
    static void runPermissionHandlers(Object target, int requestCode, boolean granted) {
        for (Method method : target.getClass().getMethods()) {
            RequestPermissionSuccess success = method.getAnnotation(RequestPermissionSuccess.class);
            RequestPermissionFail fail = method.getAnnotation(RequestPermissionFail.class);
            boolean matches = granted ? success != null && success.requestCode() == requestCode
                    : fail != null && fail.requestCode() == requestCode;
            if (matches) {
                try {
                    method.invoke(target);
                } catch (Exception e) {
                    throw new RuntimeException("Permission handler " + method.getName() + " failed", e);
                }
            }
        }
    }
}
