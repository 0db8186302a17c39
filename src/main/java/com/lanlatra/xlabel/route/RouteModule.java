/*
 * Gives React Native code native entry points for opening screens, choosing a template editor,
 * storing settings and user data, scanning codes and exiting the app. Screens start either from
 * the current activity or, through gotoActivityNotClose, from the React context as a new task.
 * editTemplate and printTemplate both turn a template config into a print mode kept in Hawk under
 * "device_print_mode". savePrintMode writes that key and getPrintMode reads it, defaulting to 2.
 * Results reach JS through promises or, for code scans, the "code_scan_result" device event.
 */
package com.lanlatra.xlabel.route;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.zxing.client.android.MNScanManager;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.library.base.frame.AppManager;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.PIPActivity;
import com.lanlatra.xlabel.bean.NewTemplateBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.xlabel.event.InitEvent;
import com.lanlatra.xlabel.event.StartDownloadEvent;
import com.lanlatra.xlabel.page.add.TemplateConfigEditActivity;
import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.TemplateDataParsingHelp;

import org.greenrobot.eventbus.EventBus;

public class RouteModule extends ReactContextBaseJavaModule {

    /**
     * This application-level context starts activities from outside any activity, which is why
     * gotoActivityNotClose adds FLAG_ACTIVITY_NEW_TASK.
     */
    public ReactApplicationContext reactContext;

    public RouteModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "RouteModule";
    }

    /**
     * clazz is relative to com.lanlatra.xlabel; for example, "page.jump.RNActivity" opens
     * com.lanlatra.xlabel.page.jump.RNActivity. params travels untouched as the string extra
     * "params". Nothing happens without a current activity.
     */
    @ReactMethod
    public void startActivityFromJS(final String clazz, String params) {
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                // Resolved by reflection, so a wrong path, or a class that isn't a registered
                // activity, throws inside the try.
                Class toActivity = Class.forName("com.lanlatra.xlabel." + clazz);
                Intent intent = new Intent(activity, toActivity);
                // 传递一些参数
                intent.putExtra("params", params);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, whether from class lookup or from starting the activity, reaches JS as
            // an illegal-argument error carrying the original message.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }


    @ReactMethod
    public void createTemplate(String name) {
        // The parameter holds JSON, which is parsed into NewTemplateBean and then copied field by
        // field into a TemplateConfigBean.
        NewTemplateBean newTemplateBean = JSON.parseObject(name, NewTemplateBean.class);
        System.out.println();
        // Copies nine fields in order and passes 0 as the last constructor argument.
        TemplateConfigBean beanTemp = new TemplateConfigBean(newTemplateBean.name,
                newTemplateBean.width,
                newTemplateBean.height,
                newTemplateBean.gap,
                newTemplateBean.pageDirection,
                newTemplateBean.pageType,
                newTemplateBean.machineType,
                newTemplateBean.blackHeight,
                newTemplateBean.blackGap,
                0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", beanTemp);
        // The editor reads the config from the extra "data_template_config"; no template content
        // is passed, so it opens with an empty template.
        gotoActivityNotClose(TemplateEditActivity.class, bundle);
    }

    @ReactMethod
    public void doCreateTemplate() {
        gotoActivityNotClose(TemplateConfigEditActivity.class, null);
    }

    private void openAppMarket(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            reactContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openLinkBySystem(packageName);
        }
    }

    private void openLinkBySystem(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        reactContext.startActivity(intent);
    }

    /**
     * Starts the given activity from the React context and leaves the current screen open; a null
     * bundle adds no extras.
     */
    public void gotoActivityNotClose(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(reactContext, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 这句话必须要有
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Android throws when a non-activity context starts an activity without
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag above is required; setFlags also replaces
        // any other flags on the intent.
        reactContext.startActivity(intent);
    }


    @ReactMethod
    public void startUpdate(String url) {
        // Only posts the URL to EventBus; whichever subscriber is registered for
        // StartDownloadEvent does the work.
        EventBus.getDefault().post(new StartDownloadEvent(url));
    }

    @ReactMethod
    public void editTemplate(String config, String templateInfo, int templateType, boolean isDetail, int paperType, boolean mUseNewCanvas) {
        XLabelLogUtil.d("editTemplate useNewCanvas -> " + mUseNewCanvas);
        TemplateConfigBean bean = JSONObject.parseObject(config, TemplateConfigBean.class);
        int devicePrintMode = Hawk.get("device_print_mode", 2);
        boolean impactmMachineFlag = false;
        // A machine type of 0 is resolved here. The paperType argument corrects the stored mode,
        // and the bean's own paper type then fixes the machine type. Example: stored mode 3,
        // argument 2, bean paper type 1 gives stored mode 1 and machine type 1.
        if (bean.getMachineType() == 0) {
            switch (paperType) {
                case 1:
                    if (devicePrintMode == 1 || devicePrintMode == 4) {
                        Hawk.put("device_print_mode", 2);
                    }
                    break;
                case 2:
                case 3:
                    if (devicePrintMode == 2 || devicePrintMode == 3) {
                        Hawk.put("device_print_mode", 1);
                    }
                    break;
                default:
                    break;
            }
            // This reads bean.getPaperType(), not the paperType argument used by the switch above.
            if (bean.getPaperType() == 1) {
                bean.setMachineType(1);
            } else {
                bean.setMachineType(2);
            }
        } else {
            // For a known machine type: 1 turns stored mode 1 or 4 into 2, 2 always sets 1, and 3
            // sets 4 and routes to the impact editor. Any other value leaves the stored mode
            // unchanged.
            switch (bean.getMachineType()) {
                //判断是否在连续模式
                case 1:
                    if (devicePrintMode == 1 || devicePrintMode == 4) {
                        Hawk.put("device_print_mode", 2);
                    }
                    break;
                case 2:
                    Hawk.put("device_print_mode", 1);
                    break;
                // 针式打印
                case 3:
                    Hawk.put("device_print_mode", 4);
                    impactmMachineFlag = true;
                    break;
                default:
                    break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", bean);
        bundle.putString("data_template_content", templateInfo);
        // Types 4 and 5 are turned into types 1 and 2, and force isDetail to false, before they go
        // into the bundle.
        if (templateType == 4) {
            isDetail = false;
            templateType = 1;
        } else if (templateType == 5) {
            isDetail = false;
            templateType = 2;
        }
        bundle.putInt("type", templateType);
        // The same isDetail value goes under both "isUpdate" and "isLocal".
        bundle.putBoolean("isUpdate", isDetail);
        bundle.putBoolean("isLocal", isDetail);
        // A non-null result sends the template to DrawingBoardActivity unless the impact flag is
        // set.
        CanvasBgBean parsingDrawingBoardCanvasData = TemplateDataParsingHelp.parsingDrawingBoardCanvasData(bean, templateInfo);

        // The array is used only inside the non-empty templateInfo branch below, so an empty
        // templateInfo never reaches the loops.
        JSONArray jsonArray = JSON.parseArray(templateInfo);
        boolean isOnlyText = false;
        // isOnlyText stays true only when every element has elementType 3. With labelNum 1 the
        // array holds elements directly; otherwise it holds one array per label. The inner break
        // leaves only the inner loop, but the flag never turns true again. Example:
        // [[{elementType:3}],[{elementType:1}]] gives false, and an empty array gives true.
        if (!TextUtils.isEmpty(templateInfo) && parsingDrawingBoardCanvasData == null) {
            isOnlyText = true;
            if (bean.getLabelNum() == 1) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.getJSONObject(i).getIntValue("elementType") != 3) {
                        isOnlyText = false;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                    for (int j = 0; j < jsonArray1.size(); j++) {
                        if (jsonArray1.getJSONObject(j).getIntValue("elementType") != 3) {
                            isOnlyText = false;
                            break;
                        }
                    }
                }
            }
        }

        // The impact flag always wins. Otherwise DrawingBoardActivity handles empty content,
        // parsed canvas data, text-only content or a new-canvas request, and TemplateEditActivity
        // handles everything else.
        if (TextUtils.isEmpty(templateInfo) || parsingDrawingBoardCanvasData != null || isOnlyText || mUseNewCanvas) {
            if (impactmMachineFlag) {
                gotoActivityNotClose(TemplateEditImpactActivity.class, bundle);
            } else {
                gotoActivityNotClose(DrawingBoardActivity.class, bundle);
            }
        } else {
            if (impactmMachineFlag) {
                gotoActivityNotClose(TemplateEditImpactActivity.class, bundle);
            } else {
                gotoActivityNotClose(TemplateEditActivity.class, bundle);
            }
        }
    }


    @ReactMethod
    public void printTemplate(String config, String templateInfo, int templateType, boolean isUpdate, int paperType, Promise promise) {
        // Uses the same print-mode and machine-type rules as editTemplate.
        TemplateConfigBean bean = JSONObject.parseObject(config, TemplateConfigBean.class);
        int devicePrintMode = Hawk.get("device_print_mode", 2);
        boolean impactmMachineFlag = false;
        if (bean.getMachineType() == 0) {
            switch (paperType) {
                case 1:
                    if (devicePrintMode == 1 || devicePrintMode == 4) {
                        Hawk.put("device_print_mode", 2);
                    }
                    break;
                case 2:
                case 3:
                    if (devicePrintMode == 2 || devicePrintMode == 3) {
                        Hawk.put("device_print_mode", 1);
                    }
                    break;
                default:
                    break;
            }
            if (bean.getPaperType() == 1) {
                bean.setMachineType(1);
            } else {
                bean.setMachineType(2);
            }
        } else {
            switch (bean.getMachineType()) {
                //判断是否在连续模式
                case 1:
                    if (devicePrintMode == 1 || devicePrintMode == 4) {
                        Hawk.put("device_print_mode", 2);
                    }
                    break;
                case 2:
                    Hawk.put("device_print_mode", 1);
                    break;
                // 针式打印
                case 3:
                    Hawk.put("device_print_mode", 4);
                    impactmMachineFlag = true;
                    break;
                default:
                    break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", bean);
        bundle.putString("data_template_content", templateInfo);
        // Unlike editTemplate, the type is always 3, "isLocal" is not set, and neither the
        // text-only check nor the new-canvas check applies.
        bundle.putInt("type", 3);
        bundle.putBoolean("isUpdate", isUpdate);
        CanvasBgBean parsingDrawingBoardCanvasData = TemplateDataParsingHelp.parsingDrawingBoardCanvasData(bean, templateInfo);
        if (TextUtils.isEmpty(templateInfo) || parsingDrawingBoardCanvasData != null) {
            if (impactmMachineFlag) {
                gotoActivityNotClose(TemplateEditImpactActivity.class, bundle);
            } else {
                gotoActivityNotClose(DrawingBoardActivity.class, bundle);
            }
        } else {
            if (impactmMachineFlag) {
                gotoActivityNotClose(TemplateEditImpactActivity.class, bundle);
            } else {
                gotoActivityNotClose(TemplateEditActivity.class, bundle);
            }
        }
        // Resolves with null as soon as the screen is requested, not when printing finishes.
        promise.resolve(null);
    }

    @ReactMethod
    public void closeSecond() {
        // The work is delegated entirely to MainApplication.closeActivity.
        MainApplication.closeActivity();
    }

    @ReactMethod
    public void savePrintMode(int type) {
        // The value is stored without any check and is the mode later read by editTemplate,
        // printTemplate and getPrintMode.
        Hawk.put("device_print_mode", type);
    }

    @ReactMethod
    public void getPrintMode(Promise promise) {
        // The default of 2 is the same one editTemplate and printTemplate use when no mode has
        // been stored.
        int model = Hawk.get("device_print_mode", 2);
        promise.resolve(model);
    }

    @ReactMethod
    public void startInit() {
        // Mode 0 is MODE_PRIVATE. Because commit writes synchronously, "init" is already saved as
        // true when InitEvent is posted.
        SharedPreferences settings = reactContext.getSharedPreferences("init", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("init", true);
        editor.commit();
        EventBus.getDefault().post(new InitEvent());
    }

    @ReactMethod
    public void saveUserId(int userId, String accessToken) {
        // The token is stored in Hawk and also passed to Http.addHeader under the name
        // "accessToken".
        Hawk.put("access_token", accessToken);
        Http.addHeader("accessToken", accessToken);
        Hawk.put("user_id", userId);
    }

    @ReactMethod
    public void getUserId(Promise promise) {
        // Resolves with 0 when no user id has been saved.
        int userId = Hawk.get("user_id", 0);
        promise.resolve(userId);
    }

    @ReactMethod
    public void setLanguage(int type) {
        // Only stores the value; nothing in this method changes the displayed language.
        Hawk.put("language_type", type);
    }

    @ReactMethod
    public void exitApp() {
        // The process is ended without settling anything or notifying JS.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @ReactMethod
    public void playHelpVideo(String url, String videoCoverLink) {
        Activity activity = getCurrentActivity();
        // A player opens only when there is a current activity and AppManager holds no
        // PIPActivity, so a second call while one exists does nothing.
        PIPActivity actTopRtc = AppManager.getInstance().getActivity(PIPActivity.class);
        if (activity != null && actTopRtc == null) {
            Intent intent = new Intent(activity, PIPActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("videoCoverLink", videoCoverLink);
            activity.startActivity(intent);
        }
    }


    @ReactMethod
    public void startScanCodeToGetTemplate() {

        // Takes the activity from KtxActivityManger rather than from getCurrentActivity; with no
        // shown activity the call returns.
        final Activity activity = KtxActivityManger.INSTANCE.getCurrentShowActivity();
        if (activity == null) {
            return;
        }
        XXPermissions.with(activity).permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .unchecked()
                .request((permissions, allGranted) -> {
                    // The scanner needs all three permissions; if any is refused, nothing happens
                    // and JS is not told.
                    if (allGranted) {
                        // The scanner is started on the UI thread. Code 0 emits the scanned string
                        // to JS as "code_scan_result", code 1 toasts the error text, and any other
                        // code is ignored.
                        activity.runOnUiThread(() -> MNScanManager.startScan(activity, (code, data) -> {
                            switch (code) {
                                // 扫码成功
                                case 0:
                                    String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("code_scan_result", result);
                                    break;

                                // 扫码失败
                                case 1:
                                    String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                    Toaster.show(error);
                                    break;

                                default:
                                    break;
                            }
                        }));
                    }
                });
    }

    @ReactMethod
    public void showToast(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Toaster.show(message);
        }
    }

    @ReactMethod
    public void finishReactScreen() {
        // Finishing goes through KtxActivityManger, which picks out RNActivity by its class.
        KtxActivityManger.INSTANCE.finishActivity(RNActivity.class);
    }

}
