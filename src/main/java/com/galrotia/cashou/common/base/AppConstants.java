/*
 * App-wide keys and settings kept as static fields: preference and extra key strings, gender and
 * hardware codes, handler message ids, cache names, storage bucket and folder names, and one live
 * network flag. Several fields are non-final statics, so any code can reassign them at run time.
 * The network observer in CaShouApplication is the only shown code that writes isNetConnect.
 */
package com.galrotia.cashou.common.base;

public class AppConstants {

    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static final String PHONENUMBER = "phonenumber";
    public static final String NIKENAME = "nikename";
    public static final String WEIXINNAME = "weixinname";
    public static final String REALNAME = "realname";
    public static final String GENDER = "gener";
    public static final String BIRTHDAY = "birthday";
    public static final String HEIGHT = "heigth";
    public static final String TOKEN = "token";
    public static final String SCORE = "score";
    /**
     * Prefix string for user alias values; code elsewhere is expected to append a user-specific
     * part to it.
     */
    public static final String BALIAS = "MG_KASHOU_USER_ALIAS_";
    public static String NOINTERNET="网络无法连接";
    public static final int ERRORCODE = 1996;
    public static final String CLEANPUSHTAG = "isCleanJpushTag";
    public static final int MSG_SET_TAGS = 1002;
    public static final int MSG_SET_ALIAS = 1001;

    public static String HEADiMGURL = "user_head_img_url";
    public static String USERID = "userid";
    public static String USERAGE = "userAge";
    public static String HARDWARE = "hardwareType";
    public static int TONGFANG = 0;
    public static int QINGNIU = 1;
    public static String LOGINSTATE = "loginInfo";
    public static String FIRSTLANCH = "firstLanch";
    public static int LOGINONLINE = 1;//1是在线，0是离线
    public static int LOGINOFFLINE = 0;
    public static String USERINFO = "userInfo";
    public static String USERINFOEMPTY = "userInfoEmpty";
    public static String USERINFONOTEEMPTY = "userInfoNotEmpty";



    public static final String SIGNDAYS = "signDays";
    public static final String SIGNINFO = "signInfo";
    private static final String SD_PATH = "/sdcard/kashou/pic/";
    public static final String userPicImgPath = ".jpg";
    public static final String CACHE_KEY="chche_file";
    public static final String CACHE_FRIENDCYCGATHER="FriendCycGatherCache";
    public static final String CACHE_FRIENDCYCMATERIALS="FriendCycMaterialsCache";
    //-------------------------------------阿里云的-----------------------------------------
    public static String endpoint = "http://oss-cn-shanghai.aliyuncs.com";
    /**
     * Bucket name plus key prefixes inside it; each prefix ends with "/" so a file name can be
     * appended directly to form an object key.
     */
    public static String bucketName="kashou";
    public static String objectKey="avatar/";
    public static String agentSubmitDir="default/";
    public static String liveDir="broadcast/";


    /**
     * Starts false and changes only when CaShouApplication's observer gets a connect or disconnect
     * event.
     */
    public static boolean isNetConnect;
}
