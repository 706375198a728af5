/*
 * Restarts the app into a given activity when the default locale differs from the one recorded on
 * the previous check. The recorded value is a country-plus-language key kept in the default
 * SharedPreferences. The first check only records the key.
 */
package com.yh.vfit.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 主要是为了处理 用户的语言选择了与之前不同的语言 启动应用的主界面
 */
public class LanguageUtil {
    private static final String LAST_LANGUAGE="lastLanguage";
   public static String getLocaleKey(Locale locale){
       if(locale!=null){
           // Country comes first, so country US with language en gives "USen".
           return locale.getCountry()+locale.getLanguage();
       }
       else {
           return "";
       }
   }

   public static boolean restartIfLanguageChanged(Activity activity, Class<?> clazz){
       Locale locale=Locale.getDefault();
       if(locale!=null){
           SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(activity);
           String lastLanguageKey=sharedPreferences.getString(LAST_LANGUAGE,"");
           String currentLanguageKey=getLocaleKey(locale);
           // Nothing recorded yet, so the current key is saved and no restart happens.
           if(TextUtils.isEmpty(lastLanguageKey)){
               sharedPreferences.edit().putString(LAST_LANGUAGE,currentLanguageKey).commit();
               return false;
           }
           else if(lastLanguageKey.equals(currentLanguageKey)){
               return false;
           }
           else {
               // commit writes synchronously, so the new key is stored before restartApp ends the
               // process.
               sharedPreferences.edit().putString(LAST_LANGUAGE,currentLanguageKey).commit();
               restartApp(activity,clazz);
               return true;
           }
       }
       else {
           return false;
       }
   }

   public static void restartApp(Activity activity, Class<?> clazz){
       Intent intent=new Intent(activity,clazz);
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
       activity.startActivity(intent);
       // The new cleared task is started first, then the current process is killed, so nothing
       // after this call runs.
       Process.killProcess(Process.myPid());
       System.exit(0);
   }
}
