package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for ShareSDK's PlatformDb (ShareSDK can't be had): the account a Platform has signed
 * in, empty (nulls) until showUser has succeeded and again after removeAccount.
 */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userGender;
    private String userIcon;
    private String token;

    void signIn(String userId, String userName, String userGender, String userIcon, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userGender = userGender;
        this.userIcon = userIcon;
        this.token = token;
    }

    void clear() {
        signIn(null, null, null, null, null);
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * "m" or "f".
     */
    public String getUserGender() {
        return userGender;
    }

    /**
     * The picture's URL, may be empty.
     */
    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Made at sign-in, one per sign-in.
     */
    public String getToken() {
        return token;
    }

    /**
     * The account as a JSON object's text.
     */
    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userId);
            json.put("nickname", userName);
            json.put("gender", userGender);
            json.put("icon", userIcon);
            json.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
