/*
 * Stores each user as one JSON file in the app storage directory, named by EncryptUtils.encrypt of
 * the user id plus ".qnu". saveUser, loadUser and deleteUser all build that path through
 * userFilePath. listUsers instead scans the directory for every ".qnu" file, so it finds users
 * without knowing their ids.
 */
package com.torvavio.ble;

import android.content.Context;

import com.torvavio.ble.utils.EncryptUtils;
import com.torvavio.ble.utils.StorageUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class QNUserStore {
    Context context;

    public QNUserStore(Context context){
        this.context = context;
    }

    List<QNUser> listUsers(){
        String parentPath = StorageUtils.getStorageDir(this.context);

        File root = new File(parentPath);

        // The filter keeps only files with the user extension, so the ".qnd" resistance caches
        // that share this directory are excluded.
        File[] files = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getAbsolutePath().endsWith(".qnu");
            }
        });

        List<QNUser> users = new ArrayList<>();

        // listFiles returns null when the directory does not exist or cannot be read, and the
        // method gives an empty list instead.
        if (files == null){
            return users;
        }

        for (File file : files) {
            String userJson = StorageUtils.readFileContent(file);
            // A file whose content does not parse to a user is skipped. Each kept file is parsed
            // twice.
            if (QNUser.fromJson(userJson) != null){
                users.add(QNUser.fromJson(userJson));
            }
        }

        return users;
    }

    /** 保存用户 */
    public void saveUser(QNUser user){
        String filePath = userFilePath(user.id);
        StorageUtils.writeFile(user.toJson(), filePath);
    }

    public void deleteUser(String userId){
        String filePath = userFilePath(userId);
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public  QNUser loadUser(String userId){
        String filePath = userFilePath(userId);
        String userJson = StorageUtils.readFile(filePath);
        return QNUser.fromJson(userJson);
    }

    String userFilePath(String userId){
        String parentPath = StorageUtils.getStorageDir(this.context);
        String fileName = EncryptUtils.encrypt(userId) + ".qnu";
        // The name is appended with no separator, so the storage directory string must already end
        // with one.
        return parentPath + fileName;
    }
}
