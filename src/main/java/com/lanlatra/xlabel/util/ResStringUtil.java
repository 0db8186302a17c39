/*
 * Keeps one static Context, set by init, and uses it to look up string resources and to change the
 * locale of that context's resources. getString needs init to have run first, while updateLocale
 * simply does nothing until then.
 */
package com.lanlatra.xlabel.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ResStringUtil {

    private static Context context=null;

  public static void init(Context context) {
    ResStringUtil.context = context;
  }


    public static String getString(int strKey){
        return context.getString(strKey);

    }

    /**
     * desc:切换系统语言
     * @param aimLocale 要切换的语言
     */

    public static void updateLocale(Locale aimLocale) {

        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            Configuration configuration = context.getResources().getConfiguration();
            // API 17 and up use setLocale, and older releases set the public locale field.
            if (Build.VERSION.SDK_INT >= 17) {
                configuration.setLocale(aimLocale);
            } else {
                configuration.locale = aimLocale;
            }
            // Writes the changed configuration back so later lookups through this context use the
            // new locale.
            context.getResources().updateConfiguration(configuration, displayMetrics);
        }
    }
}
