package com.torvavio.ble;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * The person on the scale. gender: 1 is male, anything else female (the app stores 2 for female,
 * BodyScoreCalculator uses 0). height in cm.
 */
public class QNUser {
    String id;
    int height;
    int gender;
    Date birthday;

    public QNUser(String id, int height, int gender, Date birthday) {
        this.id = id;
        this.height = height;
        this.gender = gender;
        this.birthday = birthday;
    }

    public String getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    boolean isMale() {
        return gender == 1;
    }

    /**
     * Whole years from the birthday to the given day; 0 without a birthday.
     */
    int ageAt(Date day) {
        if (birthday == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        now.setTime(day);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * {"id", "height", "gender", "birthday"}, the birthday in epoch milliseconds (absent when
     * there is none).
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("height", height);
            json.put("gender", gender);
            if (birthday != null) {
                json.put("birthday", birthday.getTime());
            }
        } catch (JSONException e) {
            // Only thrown for non-finite numbers, which no field here can hold.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * null when the text is not such an object or has no id, height or gender.
     */
    public static QNUser fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            Date birthday = json.has("birthday") ? new Date(json.getLong("birthday")) : null;
            return new QNUser(json.getString("id"), json.getInt("height"), json.getInt("gender"), birthday);
        } catch (JSONException e) {
            return null;
        }
    }
}
