/*
 * Holds app-wide integer codes, broadcast action names, intent extra keys, preference keys and the
 * choice of sample rates. Every field is static but not final, so an assignment anywhere changes
 * the value for the whole app. Integer values repeat across groups, so a number on its own does
 * not show which group it belongs to.
 */
package com.app.studio.voicerecordpro.core;

public final class AppConstants {

    public static int TAB_RECORDER = 0;
    public static int TAB_PLAYER = 1;
    public static int TAB_CLOUD = 2;
    public static int TAB_ACTION = 3;
    public static int TAB_SETTINGS = 4;
    public static int TAB_LIST = 5;
    public static int TAB_EXTRA = 6;
    /**
     * Help uses 13, which skips 7 to 12, the numbers taken by the menu and mode codes below.
     */
    public static int TAB_HELP = 13;


    /**
     * Menu codes and edit modes take 7 to 12, continuing after the tab numbers.
     */
    public static int CODE_MENU_RENAME_FILE = 7;
    public static int CODE_MENU_SEND_FILE = 8;
    public static int MODE_NOISE = 9;
    public static int MODE_GAIN = 10;
    public static int MODE_TRIM = 11;
    public static int MODE_EXPORT = 12;

    /**
     * Recorder and player state codes start again from 1 and skip 5. They overlap both groups
     * above: 7 equals CODE_MENU_RENAME_FILE, and 12 equals MODE_EXPORT.
     */
    public static int CODE_RECORD_INIT = 1;
    public static int CODE_RECORDING = 2;
    public static int CODE_MEDIA_STOPED = 3;
    public static int CODE_MEDIA_PLAYING = 4;
    public static int CODE_RECORDING_STOP = 6;
    public static int CODE_UPDATE_FILE_PATH = 7;
    public static int CODE_MENU_DELETE_FILE = 12;


    public static boolean enabled = false;

    //----------------------Broadcasts---------------------------
    public static String BROADCAST_MEDIA_CHANGE_CHOOSE = "BROADCAT_MEDIA_CHANGE_CHOOSE";
    /**
     * Extra keys are separate strings from the action names, so a receiver matches on the action
     * and reads these keys from the intent.
     */
    public static String EXTRA_MEDIA_CHANGE_CHOOSE = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE";
    public static String EXTRA_MEDIA_CHANGE_CHOOSE_IS_LINK = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_IS_LINK";
    public static String EXTRA_MEDIA_CHANGE_CHOOSE_VALUE = "PUT_EXTRACT_MEDIA_CHANGE_CHOOSE_VALUE";
    public static String EXTRA_RESEND_SMS_CODE = "PUT_EXTRACT_CODE_RESEND_SMS";
    public static String EXTRA_MEDIA_FILE_LOADED = "PUT_EXTRACT_MEDIA_FILE_LOADED";

    /**
     * The two strings that follow add a suffix to this action name, so all three are distinct
     * actions.
     */
    public static String BROADCAST_MEDIA_UPDATE_TIME_VALUE = "BROADCAT_MEDIA_UPDATE_TIME_VALUE";
    public static String BROADCAST_MEDIA_UPDATE_TIME_VALUE_TOTAL = "BROADCAT_MEDIA_UPDATE_TIME_VALUE_TOTAL";
    public static String BROADCAST_MEDIA_UPDATE_TIME_VALUE_CURRENT = "BROADCAT_MEDIA_UPDATE_TIME_VALUE_CURRENT";

    //--------------- Preference value-------------------
    public static String PREFERENCE_SAMPLE_RATE_KEY = "PREFERENCE_SAMPLE_RATE_KEY";
    /**
     * The value constant is a different string from its key, so the two cannot collide in one
     * preferences file.
     */
    public static String PREFERENCE_SAMPLE_RATE_VALUE = "PREFERENCE_SAMPLE_RATE_KEY_VALUE";

    /**
     * Sample rates in Hz, in ascending order, so any index into this array lies between 0 and 5.
     */
    public static int[] SAMPLE_RATES = new int[]{8000, 11025, 16000, 22050, 32000, 44100};

    public static String PREFERENCE_TOTAL_SIZE_VALUE = "PREFERENCE_TOTAL_SIZE_KEY_VALUE";

    /**
     * Each dialog broadcast has its own action string, so a receiver registered for one tab's menu
     * does not get another tab's.
     */
    public static String BROADCAST_DIALOG_MENU_RECORDER = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_RECORDER";
    public static String BROADCAST_DIALOG_MENU_PLAYER = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_PLAYER";
    public static String BROADCAST_DIALOG_MENU_CLOUD = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_CLOUD";
    public static String PREFERENCE_CLOUD_FILE_KEY = "PREFERENCE_LIST_SHARE_CLOUD_FILE_KEY";
    public static String PREFERENCE_CLOUD_FILE_VALUE = "PREFERENCE_LIST_SHARE_CLOUD_FILE_VALUE";
    public static String BROADCAST_DIALOG_MENU_ACTION = "BROADCAT_ACTION_DIALOG_CHOOSE_MENU_ACTION";
    public static String BROADCAST_TAB_CHANGE = "BROADCAT_ACTION_TAB_CHANGE";
    public static String BROADCAST_UPLOAD_FILE = "BROADCAT_UPLOAD_FILE";
    public static String BROADCAST_STOP_RECORD_AND_SAVE_FILE = "BROADCAT_ACTION_STOP_RECORD_AND_SAVE_FILE";
    public static String BROADCAST_UPLOADED_FILE = "BROADCAT_ACTION_UPLOADED_FILE";
    public static String BROADCAST_RENAME_MEDIA_FILE = "BROADCAT_RENAME_MEDIA_FILE";
    public static String BROADCAST_DELETE_FILE = "BROADCAT_DELETE_FILE";
    public static String BROADCAST_MODIFY_FILE_NEW_NAME = "BROADCAT_MODIFY_FILE_NEW_NAME";

}
