package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stands in for ShareSDK's Platform (ShareSDK can't be had): one sign-in and share service. Its
 * client is the account that a system property names as "id,name,gender,icon" (gender "m" or
 * "f"; icon an URL, may be empty); with none set the client is missing. Every outcome reaches the
 * PlatformActionListener on the main thread.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE_IMAGE = 2;
    private static final int ACTION_SHARE = 9;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final String accountProperty;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name, String accountProperty) {
        this.name = name;
        this.accountProperty = accountProperty;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Whether an account is signed in.
     */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * Signs the account out.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Kept only: there is no separate client app to hand the sign-in to.
     */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the client (the account property) is there.
     */
    public boolean isClientValid() {
        return account() != null;
    }

    /**
     * Signs in the client's account and reports it with ACTION_USER_INFOR; onError when there is
     * no account. Only one's own account is known, so account is not looked at.
     */
    public void showUser(String account) {
        final String value = account();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String[] fields = value == null ? null : value.split(",", -1);
                if (fields == null || fields.length < 3 || fields[0].trim().isEmpty()) {
                    if (listener != null) {
                        listener.onError(Platform.this, ACTION_USER_INFOR,
                                new IllegalStateException("no account: set " + accountProperty + "=id,name,gender,icon"));
                    }
                    return;
                }
                String icon = fields.length > 3 ? fields[3].trim() : "";
                db.signIn(fields[0].trim(), fields[1].trim(), fields[2].trim(), icon, UUID.randomUUID().toString());
                HashMap<String, Object> result = new HashMap<>();
                result.put("id", db.getUserId());
                result.put("nickname", db.getUserName());
                result.put("gender", db.getUserGender());
                result.put("icon", icon);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, result);
                }
            }
        });
    }

    /**
     * Sends the content: there is no network behind it, so it is written to the log, and
     * onComplete gets what was sent.
     */
    public void share(final ShareParams params) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> result = new HashMap<>();
                result.put("shareType", params.shareType);
                result.put("title", params.title);
                result.put("text", params.text);
                result.put("titleUrl", params.titleUrl);
                result.put("url", params.url);
                result.put("imageData", params.imageData);
                Log.i("ShareSDK", name + " shares " + result);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }

    private String account() {
        String value = System.getProperty(accountProperty);
        return value == null || value.trim().isEmpty() ? null : value;
    }

    /**
     * What a share sends: the type (1 text, 2 image, 4 web page) and its content.
     */
    public static class ShareParams {
        private int shareType = 1;
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
