/*
 * Wraps the app's default SharedPreferences in static helpers for reading and writing typed values
 * by key. Every method goes through getPref, which opens the preferences once and reuses them.
 * String values are passed through EncryptKt.encrypt on write and EncryptKt.decrypt on read, while
 * long, int and boolean values are stored as they are. Enum values are stored by constant name
 * under their class name and also kept in an in-memory map, so reads after the first one come from
 * memory.
 */
package com.ralvivia.module.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class PrefUtility {

    private static final String TAG = PrefUtility.class.getSimpleName();

    private static SharedPreferences pref;
    /**
     * Cache of enum values keyed by enum class name. putEnum and getEnum fill it, and clearEnum
     * evicts entries from it.
     */
    private static Map<String, Object> enums = new HashMap<>();

    /**
     * Opened on the first call from the context held by Contextor, then reused by all the other
     * methods.
     */
    public static SharedPreferences getPref() {
        if (pref == null) {
            pref = PreferenceManager.getDefaultSharedPreferences(Contextor.getInstance().getContext());
        }
        return pref;
    }

    public static void putGson(String key, String value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString(key, EncryptKt.encrypt(value));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the value can be read back straight away.
        editor.apply();
    }

    public static void put(String key, String value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putString(key, EncryptKt.encrypt(value));
        editor.apply();
    }

    public static void put(String key, Long value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void put(String key, int value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void put(String key, Boolean value) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getPref().edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean contains(String key) {
        return getPref().contains(key);
    }
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPref().getBoolean(key, defaultValue);
    }
    public static Long getLong(String key, Long defaultValue) {
        return getPref().getLong(key,defaultValue);
    }
    public static int getInt(String key, int defaultValue) {
        return getPref().getInt(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        // Reading with a null default separates a missing key from a stored value, so only stored
        // text is decrypted and defaultValue is returned unchanged.
        String value = getPref().getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        return EncryptKt.decrypt(value);
    }

    public static <T extends Enum<T>> void putEnum(Enum<T> enumValue) {
        String enumClassName = enumValue.getClass().getName();
        // The key is the enum's class name, so each enum type holds one value. Storing a value for
        // the same enum replaces the previous one.
        PrefUtility.put(enumClassName, enumValue.name());
        enums.put(enumClassName, enumValue);
    }

    public static void clearEnum(Class<?> enumClass) {
        PrefUtility.put(enumClass.getName(), (String) null);
        enums.remove(enumClass.getName());
    }

    /**
     * Reads are cached per enum class name, so after the first hit later preference changes made
     * outside putEnum are not seen. clearEnum evicts the cached value, so a cleared enum is read
     * from preferences again.
     */
    public static <T extends Enum<T>> T getEnum(Class<T> enumClass, T defaultValue) {
        String enumClassName = enumClass.getName();
        T value = (T) enums.get(enumClassName);
        if (value == null) {
            value = getPrefEnum(enumClass, defaultValue);
            // A default is cached as well. A later call with a different defaultValue still gets
            // the first one until putEnum or clearEnum changes the entry.
            enums.put(enumClassName, value);
        }
        return value;
    }

    private static <T extends Enum<T>> T getPrefEnum(Class<T> enumClass, T defaultValue) {
        String enumClassName = enumClass.getName();
        T value = null;
        String enumName = PrefUtility.get(enumClassName, null);
        if (enumName != null) {
            try {
                value = Enum.valueOf(enumClass, enumName);
            } catch (Exception e) {
                // A stored name with no matching constant is cleared, so the next read finds
                // nothing and returns the default.
                clearEnum(enumClass);
            }
        }
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }
}
