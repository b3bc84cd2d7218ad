/*
 * Reads and writes app settings through Android SharedPreferences. The typed get, put and remove
 * methods use the default shared preferences of the given Context and are synchronized on the
 * class. Each of their writes commits synchronously. Each of them catches any exception and logs
 * it at info level instead of throwing. The object methods use a named private preferences file
 * instead: they store a Java-serialized, Base64-encoded string and reverse that on read, and they
 * are not synchronized. cleanAll empties only the default preferences, not those named files.
 */
package com.galrotia.cashou.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtil {

	public static final String TAG = "YanZi_PreferenceUtil";

	/**
	 * Returns "" when the key is absent. It also returns "" when getString throws, for example a
	 * ClassCastException because the key was stored with putIntPreference.
	 */
	public synchronized static String getPreference(Context ctx, String key) {
		String result = "";
		try {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(ctx);
			result = sharedPreferences.getString(key, "");
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return result;
	}

	/**
	 * defStr is used only when the key is absent; if the lookup throws, result keeps its initial
	 * "" and that is returned instead of defStr.
	 */
	public synchronized static String getPreference(Context ctx, String key,
			String defStr) {
		String result = "";
		try {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(ctx);
			result = sharedPreferences.getString(key, defStr);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return result;
	}

	/**
	 * Same body as the three-argument getPreference, including returning "" rather than defStr
	 * when an exception is caught.
	 */
	public synchronized static String getPreferenceWithDefault(Context ctx,
			String key, String defStr) {
		String result = "";
		try {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(ctx);
			result = sharedPreferences.getString(key, defStr);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return result;
	}

	public synchronized static void putPreference(Context ctx, String key, String value) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			// commit writes synchronously before returning; its boolean result is ignored, so a
			// failed write goes unreported to the caller.
			p.edit().putString(key, value).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	public synchronized static void putPreferenceBoolean(Context ctx, String key, boolean value) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			p.edit().putBoolean(key, value).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	/**
	 * The parameter doubles as the result, so the caller's default is returned both when the key
	 * is absent and when getBoolean throws.
	 */
	public synchronized static boolean getPreferenceBoolean(Context ctx, String key, boolean defaut) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			defaut = p.getBoolean(key, defaut);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return defaut;
	}

	/**
	 * 存入数据以布尔型式
	 * 
	 * @param ctx
	 * @param k
	 * @param v
	 */
	public synchronized static void putPreference(Context ctx, String k, boolean v) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			// Same effect as putPreferenceBoolean; both store under the same default preferences.
			p.edit().putBoolean(k, v).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}

	}

	/**
	 * 删除数据
	 * 
	 * @param ctx
	 * @param k
	 */
	public synchronized static void removePreference(Context ctx, String k) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			p.edit().remove(k).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	/**
	 * 存入数据以长整型式
	 * 
	 * @param ctx
	 * @param k
	 * @param v
	 */
	public synchronized static void putLongPreference(Context ctx, String k, long v) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			p.edit().putLong(k, v).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	public synchronized static long getPreferenceLong(Context ctx, String k, long dft) {
		long result = dft;
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			// A key written with putIntPreference makes getLong throw ClassCastException, so dft
			// is returned in that case.
			result = p.getLong(k, dft);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return result;
	}

	/**
	 * 存入数据以整型式
	 * 
	 * @param ctx
	 * @param k
	 * @param v
	 */
	public synchronized static void putIntPreference(Context ctx, String k, int v) {
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			p.edit().putInt(k, v).commit();
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
	}

	/**
	 * 反序列化
	 *
	 * @param objectString objectString传入需要反序列化的字符串
	 * @return Object
	 */
	private static Object String2Object(String objectString) {
		// Decoding runs before the try, so an exception from Base64.decode on malformed input
		// reaches the caller rather than becoming null.
		byte[] objectBytes = Base64.decode(objectString.getBytes(),
				Base64.DEFAULT);
		Object obj = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(objectBytes);
		try {
			// Any failure here, such as ClassNotFoundException or a class that no longer matches
			// the stored bytes, is printed and yields null, which the caller turns into its
			// default.
			ObjectInputStream ois = new ObjectInputStream(bais);
			obj = ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 序列化
	 *
	 * @param object ... object传入需要序列化的Object
	 * @return String 序列化后的String
	 */
	private static String Object2String(Object object) {
		String objectString = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			// Base64.DEFAULT output contains line breaks; String2Object decodes with the same
			// flag, which accepts them.
			objectString = new String(Base64.encode(baos.toByteArray(),
					Base64.DEFAULT));
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return objectString;
	}

	/**
	 * obj must be Serializable. Otherwise writeObject throws NotSerializableException, an
	 * IOException caught in Object2String, and the null string from there is what gets stored.
	 */
	public static void putObjectPreference(Context ctx, String spFileKey,
			String objectKey, Object obj) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				spFileKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		String objectString = Object2String(obj);
		editor.putString(objectKey, objectString);
		editor.commit();
	}

	/**
	 * 读取以Object对象存入的数据
	 * 
	 * @param ctx
	 * @param spFileKey
	 * @param objectKey
	 * @param defaut
	 * @return
	 */
	public static Object getObjectPreferences(Context ctx, String spFileKey,
			String objectKey, Object defaut) {
		// Yields defaut when the key is missing or when deserialization fails.
		Object obj = null;
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				spFileKey, Context.MODE_PRIVATE); // 本地化文件存储数据
		String objectString = sharedPreferences.getString(objectKey, null);
		if (null != objectString) {
			obj = String2Object(objectString);
		}
		return obj != null ? obj : defaut;
	}

	/**
	 * 获取以整型存入的数据
	 * 
	 * @param ctx
	 * @param k
	 * @param dft
	 * @return
	 */
	public synchronized static int getPreferenceInt(Context ctx, String k, int dft) {
		int result = dft;
		SharedPreferences p;
		try {
			p = PreferenceManager.getDefaultSharedPreferences(ctx);
			result = p.getInt(k, dft);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
		}
		return result;
	}

	/**
	 * 清除所有数据
	 *
	 */
	public static void cleanAll(Context ctx) {
		// Not synchronized. It clears only the default preferences, so values saved with
		// putObjectPreference in their own files survive.
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ctx);
		p.edit().clear().commit();
	}
}
