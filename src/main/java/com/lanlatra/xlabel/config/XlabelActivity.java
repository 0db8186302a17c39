/*
 * Base activity that sets a fixed setup order for each screen. attachBaseContext applies the saved
 * language. onCreate then runs activityConfigure, sets the layout from layoutId, binds views,
 * hands intent extras to receiveDataFromPreActivity, and calls initData, initComponent and
 * initListener in that order. Presenters and the optional EventBus registration are attached in
 * initComponent and released in onDestroy. Permission results end in public no-argument methods
 * tagged RequestPermissionSuccess or RequestPermissionFail, which are found by reflection and
 * matched on request code.
 */
package com.lanlatra.xlabel.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.lanlatra.xlabel.annotate.RequestPermissionFail;
import com.lanlatra.xlabel.annotate.RequestPermissionSuccess;
import com.library.base.mvp.FramePresenter;
import com.library.base.util.AutoCloseKeyBoardUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.popup.LoadingPopup;
import com.lanlatra.xlabel.popup.PermissionUsageDescriptionPopup;
import com.lanlatra.xlabel.util.ResStringUtil;
import com.lanlatra.xlabel.util.XLabelUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：项目基础Activity
 */
public abstract class XlabelActivity extends AppCompatActivity {

    /**
     * Set by replaceFragment to the fragment actually placed, which may be an existing one found
     * by tag rather than the one passed in.
     */
    protected Fragment currentFragment;
    /**
     * Every presenter is attached when added and again in initComponent, and all of them are
     * detached in onDestroy.
     */
    protected List<FramePresenter> presenters = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built on the first showLoading call and reused afterwards; loadingPopupView is the content
     * it shows.
     */
    BasePopupView loadingPopup;
    LoadingPopup loadingPopupView;

    //是否已注册EventBus
    private boolean isRegister = false;


    /**
     * getClass gives the runtime subclass, so each screen gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    //点击空白收起键盘
    protected AutoCloseKeyBoardUtil autoCloseKeyBoardUtil = null;

    protected void addPresenter(FramePresenter presenter) {
        this.presenters.add(presenter);
        // Presenters added before initComponent runs receive attachView a second time there.
        presenter.attachView(this);
    }


    /**
     * 布局ID
     *
     * @return
     */
    protected int layoutId() {
        // onCreate passes this value straight to setContentView, so each subclass returns its
        // layout resource here.
        return -1;
    }

    /**
     * 初始化监听
     */
    protected void initListener() {

    }

    /**
     * 初始化组件
     */
    protected void initComponent() {
        for (FramePresenter presenter : presenters) {
            presenter.attachView(this);
        }
        // Registration happens only if registerEventBus was called before this point, for example
        // in activityConfigure, receiveDataFromPreActivity or initData; a subclass that overrides
        // initComponent must call super to keep presenters and EventBus set up.
        if (isRegister) {
            EventBus.getDefault().register(this);
        }
    }

    protected void initData() {

    }

    /**
     * 跨Activity接收数据
     *
     * @param bundle
     */
    protected void receiveDataFromPreActivity(Bundle bundle) {
    }

    /**
     * activity绑定特殊属性
     */
    protected void activityConfigure() {

    }

    @Override
    protected void onDestroy() {
        // Uses the same flag as registration, so a screen that never called registerEventBus is
        // never unregistered.
        if (isRegister) {
            EventBus.getDefault().unregister(this);
        }
        for (FramePresenter fp : presenters) {
            fp.detachView();
        }
        // Closes a loading popup that is still open before the activity goes away.
        dismissLoading();
        super.onDestroy();
    }

    public void registerEventBus(){
        // Only sets the flag; the actual registration happens in initComponent, so a call made
        // after onCreate has no effect until onDestroy.
        isRegister = true;
    }

    public void onReturnClick(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set and before any views are bound.
        activityConfigure();
        // Created before the first touch arrives, because dispatchTouchEvent uses it on every
        // event.
        autoCloseKeyBoardUtil = new AutoCloseKeyBoardUtil();
        setContentView(layoutId());
        // ButterKnife binds mToolbar here, and the status bar call below needs it, so the layout
        // must hold a view with id toolbar.
        ButterKnife.bind(this);
        StatusBarUtil.setGradientColor(this, mToolbar);

        // Extras are passed on only when the intent carries any, so receiveDataFromPreActivity
        // never gets a null bundle.
        if (getIntent().getExtras() != null) {
            receiveDataFromPreActivity(getIntent().getExtras());
        }
        initData();
        initComponent();
        initListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes first to the keyboard helper, then to normal dispatch, and the normal
        // result is returned unchanged.
        autoCloseKeyBoardUtil.autoClose(this,ev);

        return super.dispatchTouchEvent(ev);
    }


    public void gotoActivityNotClose(Class<?> clazz, Bundle bundles) {
        Intent intent = new Intent(XlabelActivity.this, clazz);
        if (bundles != null) {
            intent.putExtras(bundles);
        }
        startActivity(intent);
    }

    public void gotoActivity(Class<?> clazz, Bundle bundles) {
        Intent intent = new Intent(XlabelActivity.this, clazz);
        if (bundles != null) {
            intent.putExtras(bundles);
        }
        startActivity(intent);
        // Unlike gotoActivityNotClose, this finishes the current screen after starting the next.
        finish();
    }

    public void gotoActivityForResult(int requestCode, Class<?> clazz, Bundle bundles) {
        Intent intent = new Intent(XlabelActivity.this, clazz);
        if (bundles != null) {
            intent.putExtras(bundles);
        }
        // The result comes back through onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public int getStatusBarHeight() {

        // Looks up the platform's status_bar_height dimension by name; if it is not found, the id
        // is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 检测权限，通不过则申请权限
     * 适用于所有权限
     */
    public void needPermission(int requestCode, String... permissions) {
        // If every permission is already granted, the success handlers run at once with no dialog.
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            requestPermission(requestCode, permissions);
        }
    }

    /**
     * 替换Fragment
     *
     * @param viewId
     * @param fragment
     * @param tag
     */
    protected void replaceFragment(int viewId, Fragment fragment, String tag) {
        // An existing fragment with the same tag wins, and the fragment passed in is then ignored.
        Fragment fg = getSupportFragmentManager().findFragmentByTag(tag);
        boolean exist = true;
        if (fg == null) {
            exist = false;
            fg = fragment;
        }
        // The fragment actually shown: an existing one with the same tag is reused instead.
        currentFragment = fg;
        FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
        fgTransaction.replace(viewId, fg, tag);
        // Only a newly added fragment gets a back-stack entry, so reusing a tagged fragment adds
        // no extra back step.
        if (!exist) {
            fgTransaction.addToBackStack(tag);
        }
        // Allows the commit even after the state has been saved, so this change can be lost if the
        // activity is restored.
        fgTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, counts as failure.
        boolean success = grantResults.length > 0;
        // Stops at the first permission that was not granted; one denial makes the whole request
        // fail.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                success = false;
                break;
            }
        }
        if (success) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    protected void doRequestPermissionSuccess(int requestCode) {
        Class<?> clazz = getClass();
        // getMethods returns only public methods, inherited ones included, so handlers must be
        // public, and each one is invoked with no arguments.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            RequestPermissionSuccess res = method.getAnnotation(RequestPermissionSuccess.class);
            if (res != null) {
                // Every method whose annotation code matches is called, in no guaranteed order,
                // and an exception in one is printed without stopping the others.
                if (res.requestCode() == requestCode) {
                    try {
                        method.invoke(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    protected void doRequestPermissionFail(int requestCode) {

        Class<?> clazz = getClass();
        // Same reflective lookup as on success, but for methods tagged RequestPermissionFail.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            RequestPermissionFail res = method.getAnnotation(RequestPermissionFail.class);
            if (res != null) {
                if (res.requestCode() == requestCode) {
                    try {
                        method.invoke(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 检测权限
     *
     * @param permissions
     * @return
     */
    public boolean hasPermission(String... permissions) {
        // An empty permission list passes this loop and counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     *
     * @param requestCode
     * @param permissions
     */
    public void requestPermission(int requestCode, String... permissions) {
        int purpose = XLabelUtils.checkPermissionsPurpose(Arrays.asList(permissions));
        // A purpose of 0 requests the permissions directly; any other value first shows an
        // explanation popup, and the system request runs from its callback.
        if (purpose == 0) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            PermissionUsageDescriptionPopup popup = new PermissionUsageDescriptionPopup(this, purpose,
                    () -> ActivityCompat.requestPermissions(this, permissions, requestCode));
            // Back press and outside taps cannot close the popup, so the user must go through the
            // popup's own action.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(popup)
                    .show();
        }
    }

    public void changeAppLanguage() {
        // The stored type defaults to 0, which returns at once and keeps the system language; 1 to
        // 5 pick a locale (2 gives ENGLISH), and any other value keeps the SIMPLIFIED_CHINESE
        // default.
        int languageType = Hawk.get("language_type", 0);

        // 本地语言设置
        Locale myLocale = Locale.SIMPLIFIED_CHINESE;
        switch (languageType) {
            case 0:
                return;
            case 1:
                myLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                myLocale = Locale.ENGLISH;
                break;
            case 3:
                myLocale = Locale.TRADITIONAL_CHINESE;
                break;
            case 4:
                myLocale = Locale.KOREAN;
                break;
            case 5:
                myLocale = Locale.JAPANESE;
                break;
        }
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // setLocale exists from API 17; older versions set the public locale field instead.
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(myLocale);
        } else {
            conf.locale = myLocale;
        }
        // Updates this activity's Resources in place, and ResStringUtil is given the same locale
        // for the strings it looks up.
        res.updateConfiguration(conf, dm);
        ResStringUtil.updateLocale(myLocale);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Called from attachBaseContext, so the language is set before onCreate inflates any
        // layout.
        changeAppLanguage();
    }

    public void showLoading() {
        // Passes null, so the popup is shown with no tip text.
        showLoading(null);
    }

    public void showLoading(String tips) {
        // The first call builds and shows the popup; later calls show the same instance again.
        if (loadingPopup == null) {
            loadingPopupView = new LoadingPopup(this, tips);
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(loadingPopupView)
                    .show();
        } else {
            loadingPopup.show();
        }
        // Both fields are set together in the first branch, so the title is updated on every call,
        // and a reused popup shows the new tips, null included.
        if (loadingPopup != null && loadingPopupView != null) {
            loadingPopupView.setTitle(tips);
        }
    }

    public void dismissLoading() {
        // Dismisses only a popup that is showing, so calling this with no popup or a hidden one
        // does nothing.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }
}
