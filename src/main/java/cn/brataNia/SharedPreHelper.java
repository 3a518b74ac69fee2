/*
 * Remembers, for each push platform, whether its registration succeeded. Each platform has its own
 * private preferences file (xiaomi, getui or jpush) holding one boolean under the key Register.
 * Each register method and its matching isRegister method touch only that platform's file.
 */
package cn.brataNia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * 推送注册缓存数据帮助类
 * 
 * 
 */
public class SharedPreHelper {

    public static void registerXiaomi(final Context context, final boolean isSuccess) {
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("xiaomi", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean("Register", isSuccess);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

    /**
     * Returns false until registerXiaomi has stored a value.
     */
    public static boolean isRegisterXiaomi(final Context context, final boolean isSuccess) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("xiaomi", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Register", false);
    }

    public static void registerGetui(final Context context, final boolean isSuccess) {
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("getui", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean("Register", isSuccess);
        // Same synchronous commit as the Xiaomi setter, writing to the getui file.
        editor.commit();
    }

    /**
     * Returns false until registerGetui has stored a value.
     */
    public static boolean isRegisterGetui(final Context context, final boolean isSuccess) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("getui", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Register", false);
    }

    public static void registerJpush(final Context context, final boolean isSuccess) {
        final SharedPreferences mySharedPreferences = context.getSharedPreferences("jpush", Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean("Register", isSuccess);
        editor.commit();
    }

    /**
     * Returns false until registerJpush has stored a value.
     */
    public static boolean isRegisterJpush(final Context context, final boolean isSuccess) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("jpush", Activity.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Register", false);
    }
}
