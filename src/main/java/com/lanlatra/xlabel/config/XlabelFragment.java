/*
 * Base fragment for screens that supply a layout id, a one-time component setup and a UI refresh,
 * which it calls at fixed points of the fragment lifecycle. onCreate runs initData until the first
 * initComponent has run, attaches any presenters added so far and registers with EventBus if
 * registerEventBus was called earlier. onCreateView hands back one cached root view,
 * onActivityCreated runs initComponent once, and onStart calls refreshUI. onDestroy detaches
 * presenters, unregisters from EventBus and unbinds views. needPermission either dispatches
 * straight to success handlers or requests the permissions, possibly behind an explanation popup,
 * and results are routed by request code to public methods annotated for success or failure, found
 * by reflection.
 */
package com.lanlatra.xlabel.config;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.library.base.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.popup.PermissionUsageDescriptionPopup;
import com.lanlatra.xlabel.util.XLabelUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class XlabelFragment extends Fragment {
    /**
     * Uses the full name of the runtime subclass, so lifecycle log lines show which screen they
     * came from.
     */
    protected final String TAG = getClass().getName();
    /**
     * Holds the fragment that replaceFragment last placed; when a child with the same tag already
     * existed, this is that existing instance and not the argument.
     */
    protected Fragment currentFragment = null;
    public Unbinder unbinder;
    /**
     * Set only after the first initComponent, so each onCreate before that also calls initData;
     * afterwards neither initData nor initComponent runs again on this instance, even when the
     * view is recreated.
     */
    protected boolean isInit = false;
    /**
     * Created on first addPresenter; presenters are attached only in onCreate, so they must be
     * added before it to be attached, while onDestroy detaches every one in the list.
     */
    protected List<FramePresenter> presenters;
    /**
     * Kept for the fragment's lifetime so the same inflated view tree, and its state, is reused
     * when the view is recreated.
     */
    protected View rootView;
    /**
     * Read in both onCreate and onDestroy, so it must be set before onCreate for register and
     * unregister to pair up.
     */
    private boolean isRegister = false;

    protected abstract int layoutId();

    protected abstract void initComponent();//初始化界面控件

    protected abstract void refreshUI();//刷新界面控件

    /**
     * Empty hook for loading data; runs in onCreate, before presenters are attached.
     */
    protected void initData() {
    }

    protected void addPresenter(FramePresenter presenter) {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        presenters.add(presenter);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart on every start, not just the first, so the UI is refreshed
        // each time the fragment becomes visible.
        refreshUI();
        super.onStart();
    }

    /**
     * Reuses a child fragment already registered under the tag; only a newly added fragment is
     * pushed onto the back stack. Example: two calls with tag "a" place the passed fragment once
     * with one back stack entry, then swap back to that same instance without a second entry.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of the change being
     * lost on restore.
     */
    protected void replaceFragment(int layout, Fragment fragment, String tag) {
        boolean isAdd = true;
        currentFragment = fragment;
        Fragment fragment1 = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment1 != null) {
            isAdd = false;
            fragment = fragment1;
            currentFragment = fragment1;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(layout, fragment, tag);
        if (isAdd) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only records the wish; the actual register call happens in onCreate, so this must be called
     * before the fragment is created.
     */
    public void registerEventBus() {
        isRegister = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds annotated fields to the new view each time one is created; the unbinder is
        // overwritten, so only the latest binding is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
    }

    protected boolean isLogin() {
        // A missing key yields the empty default, so the user counts as logged in only when a
        // non-empty access token is stored.
        return !TextUtils.isEmpty(Hawk.get(XlabelHawkKey.USER_ACCESS_TOKEN, ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded by isInit, which flips only in onActivityCreated, so this also guards against
        // repeated data loading when the same instance is created again.
        if (!isInit) {
            initData();
        }
        if (presenters != null) {
            for (FramePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
        if (isRegister) {
            EventBus.getDefault().register(this);
        }
        LogUtil.e(TAG, "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isInit) {
            // Runs after the view exists and the host activity is created, so subclasses can touch
            // both views and the activity here.
            initComponent();
            isInit = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, layoutId());
    }

    /**
     * Inflates only on the first call and with no parent, so later calls ignore layoutResId. On
     * reuse the cached view is first removed from its old parent, because Android throws when a
     * view that already has a parent is added to another.
     */
    public View setContentView(LayoutInflater inflater, int layoutResId) {
        if (rootView == null) {
            rootView = inflater.inflate(layoutResId, null);
        }
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Teardown reverses onCreate: presenters detach before the view binding is released, and
        // EventBus unregistration uses the same flag as registration.
        if (presenters != null) {
            for (FramePresenter presenter : presenters) {
                presenter.detachView();
            }
        }
        if (isRegister) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Null when no view was ever created, so unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
        LogUtil.e(TAG, "onDestroy");
    }

    /**
     * Starts the activity and leaves the host activity running; extras are added only when a
     * bundle is given.
     */
    public void gotoActivityNotClose(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same as gotoActivityNotClose but then finishes the host activity, so the fragment must be
     * attached when called.
     */
    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult with
     * the same request code.
     */
    public void gotoActivityForResult(int requestCode, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 需要权限
     */
    public void needPermission(int requestCode, String... permissions) {
        // When every permission is already granted, success handlers run at once and no system
        // request or popup is shown.
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            requestPermission(requestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts true only if results exist, so an empty result (for example an interrupted
        // request) counts as failure; one denied entry also fails, e.g. [GRANTED, DENIED] goes to
        // the fail handlers.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功反馈
     */
    protected void doRequestPermissionSuccess(int requestCode) {
        // getMethods lists only public methods, inherited ones included, so a handler must be
        // public and take no parameters, since invoke passes none. Every method whose annotation
        // code matches is called, and an exception from one is printed and swallowed so the rest
        // still run.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            RequestPermissionSuccess onPermissionSuccess = method.getAnnotation(RequestPermissionSuccess.class);
            if (onPermissionSuccess != null) {
                if (onPermissionSuccess.requestCode() == requestCode) {
                    try {
                        //调用方法
                        method.invoke(this);//执行方法
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 权限申请失败反馈
     */
    protected void doRequestPermissionFail(int requestCode) {
        // Mirrors the success dispatch with the fail annotation; a handler must be public, take no
        // parameters, and all methods matching the request code are called.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            RequestPermissionFail onPermissionFail = method.getAnnotation(RequestPermissionFail.class);
            if (onPermissionFail != null) {
                if (onPermissionFail.requestCode() == requestCode) {
                    try {
                        //调用方法
                        method.invoke(this);//执行方法
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 判断权限集合
     * 是否有权限
     */
    public boolean hasPermission(String... permissions) {
        // Stops at the first permission not granted; an empty argument list returns true. Needs an
        // attached context.
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED
                    != ContextCompat.checkSelfPermission(getContext(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     * 需要说明权限用途时先弹出说明弹窗
     */
    public void requestPermission(int code, String... permissions) {
        // A page id of 0 means no usage explanation is required, so the system dialog is shown
        // directly; any other id opens a popup for that page that cannot be dismissed by back or
        // an outside touch, and the request is made from the callback handed to it.
        int pageId = XLabelUtils.checkPermissionsPurpose(Arrays.asList(permissions));
        if (pageId == 0){
            requestPermissions(permissions, code);
        }else{
            XPopup.Builder builder = new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false);
            BasePopupView popup = builder
                    .asCustom(new PermissionUsageDescriptionPopup(getContext(), pageId,
                            () -> requestPermissions(permissions, code)));
            popup.show();
        }
    }
}
