/*
 * Helpers that launch QQ or WeChat and report whether a launch was started, turn a VIEW or MAIN
 * intent's data URI into a file path, show or hide the soft keyboard, and map a permission list to
 * a purpose code. The package manager and system services come from MainApplication's instance,
 * not from the passed context. Most helpers return false, "" or nothing early when an input or
 * service is null.
 */
package com.lanlatra.xlabel.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.function.utils.fileUriUtils;

import java.util.List;

public class XLabelUtils {
  public static Boolean openQQApp(Context context){
    Boolean isSuccess = false;
    if (context==null){
      return isSuccess;
    }

    // Null here means QQ has no launcher entry, e.g. when it is not installed, and the result is
    // then false.
    Intent launchIntentForPackage = MainApplication.getInstance().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
    if (launchIntentForPackage==null){
      return isSuccess;
    }
    launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);

    // True only means startActivity returned without throwing.
    context.startActivity(launchIntentForPackage);
    isSuccess = true;

    return isSuccess;
  }


  /**
   * Same steps as openQQApp, for the WeChat package.
   */
  public static Boolean openWeChatApp(Context context){
    Boolean isSuccess = false;
    if (context==null){
      return isSuccess;
    }

    Intent launchIntentForPackage = MainApplication.getInstance().getPackageManager().
                                    getLaunchIntentForPackage("com.tencent.mm");
    if (launchIntentForPackage==null){
      return isSuccess;
    }

    launchIntentForPackage.addCategory(Intent.CATEGORY_LAUNCHER);

    context.startActivity(launchIntentForPackage);
    isSuccess = true;

    return isSuccess;
  }


  /**
   * Only VIEW and MAIN actions are handled, and any other action returns "". An exception during
   * conversion is caught and also gives "", so callers cannot tell a failure apart from an
   * unhandled action.
   */
  public static String getIntentActionPath(String intentAction,Intent intent){

    try {
      if (TextUtils.equals(Intent.ACTION_VIEW, intentAction) || TextUtils.equals(Intent.ACTION_MAIN, intentAction)) {

        Uri uri = intent.getData();
        if (uri==null){
          Log.d("dev","getActionPath uri is null");
          return "";
        }

        return fileUriUtils.uriToFileApiQ(MainApplication.getInstance(), uri);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    return "";

  }

  public static void showSoftKeyboard(EditText editText) {
    if (editText==null){
      return;
    }

    InputMethodManager im = (InputMethodManager) MainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

    if (im==null){
      return;
    }

    // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
    im.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
  }

  public static void hideSoftKeyboard(EditText editText) {
    if (editText==null){
      return;
    }
    InputMethodManager im = (InputMethodManager) MainApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (im==null){
      return;
    }
    // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
    im.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
  }


  /**
   * The checks run in order: both storage permissions plus camera give 3, both storage permissions
   * give 1, fine location gives 2, and anything else gives 0. A list holding storage, camera and
   * location therefore gives 3. A null list throws.
   */
  public static int checkPermissionsPurpose(List<String> permissionList) {

    if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
            permissionList.contains(Manifest.permission.CAMERA)
    ) {
      return 3;
    } else if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      return 1;
    } else if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
      return 2;
    } else {
      return 0;
    }

  }
}
