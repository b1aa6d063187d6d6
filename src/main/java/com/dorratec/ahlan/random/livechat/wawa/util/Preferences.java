/*
 * Reads and writes single string or boolean values in one private SharedPreferences file named
 * after the application id, with each getter supplying a default when the key is absent. Writers
 * go through put(), which queues the change with apply(): the call returns before the value
 * reaches disk, but a read from the same file right after already sees it. Some keys come from
 * AppConfig and the others are the private constants below.
 */
package com.dorratec.ahlan.random.livechat.wawa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorratec.ahlan.random.livechat.wawa.AppConfig;
import com.dorratec.ahlan.random.livechat.wawa.BuildConfig;

/**
 * The user's own profile and app state, kept in the app's private SharedPreferences. Getters whose
 * result the callers use directly never return null.
 */
public class Preferences {

    /**
     * Keys private to this class; the gender, login, image and name keys come from AppConfig
     * instead.
     */
    private static final String PERMISSION_SCREEN = "PERMISSION_SCREEN";
    private static final String TOTAL_HEARTS = "TOTAL_HEARTS";
    private static final String TOTAL_LIKES = "TOTAL_LIKES";
    private static final String CALCULATED_AGE = "CALCULATED_AGE";
    private static final String BIRTHDAY = "BIRTHDAY";
    private static final String SAY_SOMETHING = "SAY_SOMETHING";

    /**
     * Looked up on each call; Android keeps one instance per file name, so repeated calls are
     * cheap and share the same state.
     */
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(BuildConfig.APPLICATION_ID, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static String getGender(Context context) {
        return get(context).getString(AppConfig.userGender, "");
    }

    public static void setGender(Context context, String gender) {
        put(context, AppConfig.userGender, gender);
    }

    /**
     * "1" until the first-run terms dialog has been shown.
     */
    public static String getPermissionScreenValue(Context context) {
        return get(context).getString(PERMISSION_SCREEN, "1");
    }

    public static void setPermissionScreenValue(Context context, String value) {
        put(context, PERMISSION_SCREEN, value);
    }

    public static boolean getIsLogin(Context context) {
        return get(context).getBoolean(AppConfig.isLoggedIn, false);
    }

    /**
     * Writes a boolean directly rather than through put(), which only handles strings.
     */
    public static void setIsLogin(Context context, boolean isLogin) {
        get(context).edit().putBoolean(AppConfig.isLoggedIn, isLogin).apply();
    }

    /**
     * This class offers no matching setter for the image key.
     */
    public static String getImageUrl(Context context) {
        return get(context).getString(AppConfig.userImage, "");
    }

    public static String getTotalHearts(Context context) {
        // Counts are strings, so the default is "0" rather than 0; a caller adding to it must
        // parse it first.
        return get(context).getString(TOTAL_HEARTS, "0");
    }

    public static void setTotalHearts(Context context, String hearts) {
        put(context, TOTAL_HEARTS, hearts);
    }

    public static String getTotalLikes(Context context) {
        return get(context).getString(TOTAL_LIKES, "0");
    }

    public static void setTotalLikes(Context context, String likes) {
        put(context, TOTAL_LIKES, likes);
    }

    public static String getUserName(Context context) {
        return get(context).getString(AppConfig.userFirstName, "");
    }

    public static void setUserName(Context context, String name) {
        put(context, AppConfig.userFirstName, name);
    }

    public static void setKeyCalculatedAge(Context context, String age) {
        put(context, CALCULATED_AGE, age);
    }

    public static void setBirthday(Context context, String birthday) {
        put(context, BIRTHDAY, birthday);
    }

    public static void setSyaSomething(Context context, String text) {
        put(context, SAY_SOMETHING, text);
    }
}
