/*
 * Resolves the app language from the Hawk-stored language_type, where 0 means follow the device
 * locale, and maps it to agreement and privacy URLs, an HTTP header tag and a server locale
 * string. getCurrentLanguage yields a number from 1 to 5 in auto mode and feeds the URL and header
 * methods. getRemoteCurrentLocaleStr repeats the locale lookup with its own mapping.
 */
package com.lanlatra.xlabel.util;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

public class LanguageUtil {
    // 返回语言编号：1简体中文，2英语，3繁体中文，4韩语，5日语
    public static int getCurrentLanguage() {
        // A stored non-zero value is returned as is with no range check, so the callers' default
        // branches handle unknown numbers.
        int type = Hawk.get("language_type", 0);
        if (type == 0) {//自动
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {//简体中文汉语故返回简体中文
                // Only country TW selects 3 here; zh with HK or any other country gives 1.
                if (locale.getCountry().equals("TW")) {//繁体中文
                    return 3;
                }
                return 1;//简体中文
            }
            if (locale.getLanguage().equals("en")) {//英语
                return 2;
            }
            if(locale.getLanguage().equals("ko")){//韩语
                return 4;
            }
            if(locale.getLanguage().equals("ja")){//日语
                return 5;
            }
            else return 2;
        }//end type=0
        return type;
    }//end CurrentLanguage()

    public static String getUrlAgreement() {
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
            case 3://简体中文、繁体中文
                return com.lanlatra.xlabel.config.XlabelConstant.URL_AGREEMENT;
            case 2://英语
            // Japanese (5) has no case of its own and lands in default, getting the English URL;
            // the privacy switch below does the same.
            default://其他语言
                return com.lanlatra.xlabel.config.XlabelConstant.URL_AGREEMENT_E;
            case 4://韩语
                return com.lanlatra.xlabel.config.XlabelConstant.URL_AGREEMENT_K;
        }
    }

    public static String getUrlPrivacy() {
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
            case 3://简体中文、繁体中文
                return com.lanlatra.xlabel.config.XlabelConstant.URL_PRIVACY;
            case 2://英语
            default://其他语言
                return com.lanlatra.xlabel.config.XlabelConstant.URL_PRIVACY_E;
            case 4://韩语
                return com.lanlatra.xlabel.config.XlabelConstant.URL_PRIVACY_K;
        }
    }

    public static String getHeaderLanguage() {
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
                return "zh-CN";
            case 2://英语
            default://其他语言
                return "en-US";
            case 3:
                return "zh-HK";
            case 4://韩语
                return "ko-KR";
            case 5://日语
                return "ja-JP";
        }
    }
    public static String getRemoteCurrentLocaleStr(){
        int type = Hawk.get("language_type", 0);
        if(type == 0){//自动
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().equals("zh")) {//简体中文
                // Unlike getCurrentLanguage, both tw and hk count as traditional here, compared
                // after toLowerCase.
                if (locale.getCountry().toLowerCase().equals("tw")||locale.getCountry().toLowerCase().equals("hk")) {//繁体中文
                    return "zh_hk";
                }
                else return  "zh_cn";
            }
            else if (locale.getLanguage().equals("en")) {//英语
                return "en";
            }
            else if(locale.getLanguage().equals("ko")){//韩语
                return "korea";
            }
            else if(locale.getLanguage().equals("ja")){//日语
                return "Japanese";
            }
            else if(locale.getLanguage().equals("ru")){//俄语
                return "ru";
            }
            else return "en";
        }
        // Stored numbers use the same 1 to 5 scheme; anything else, such as 6, gives en.
        switch (type){
            case 1:
                return "zh_cn";
            case 2:
                return  "en";
            case 3:
                return  "zh_hk";
            case 4:
                return "korea";
            case 5:
                return  "Japanese";
            default:
                return  "en";
        }
    }

}
