/*
 * Holds app-wide values as public static, non-final fields: uppercase name strings for user and
 * block-list data, SD and HD video frame sizes, call and display timings, an upload limit and the
 * isOnCall flag; since nothing is final, any code can reassign any of them at run time.
 */
package com.dorratec.ahlan.random.livechat.wawa;

public class AppConfig {


    public static String userLocale = "USER_LOCALE";
    public static String userId = "USER_ID";
    public static String userFirstName = "USER_FIRST_NAME";
    public static String userGender = "USER_GENDER";
    public static String userImage = "USER_IMAGE";
    public static String preferredGender = "PREFERRED_GENDER";


    public static String isLoggedIn = "IS_LOGGED_IN";
    public static String isHD = "IS_HD";

    public static String blockedUsersArray = "BLOCKED_USERS_ARRAY";
    public static String blockByUserIdArray = "BLOCK_BY_USER_ID_ARRAY";


    /**
     * SD is 640 by 480 (a 4:3 frame) and HD below is 1280 by 720 (a 16:9 frame).
     */
    public static int SD_VIDEO_HEIGHT = 480;
    public static int SD_VIDEO_WIDTH = 640;

    public static int HD_VIDEO_HEIGHT = 720;
    public static int HD_VIDEO_WIDTH = 1280;

    public static boolean isOnCall = false;


    public static int CALL_CONNECT_TIME_ACTIVE = 5; // active = 5
    public static int CALL_CONNECT_TIME_PASSIVE = 10; // passive = 10
    public static String userType = "active"; // active or passive


    /**
     * 10 * 1000 gives 10000 ms, ten seconds; the message time below gives 2000 ms.
     */
    public static int VIDEO_PAGE_COIN_VISIBLE_TIME = 10 * 1000;  // IN Mil Second
    public static int VIDEO_PAGE_MESSAGE_VISIBLE_TIME = 2 * 1000;  // IN Mil Second
    public static int RANDOM_CALL_AUTO_ACCEPT_TIME = 5;


    public static int MAX_IMAGE_UPLOADS = 6;

}
