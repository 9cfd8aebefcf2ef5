package com.ralvivia.data.bugaboo.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralvivia.module.utils.Contextor;
import com.ralvivia.module.utils.EncryptKt;

import java.util.HashMap;
import java.util.Map;

public class PrefUtility {

    private static final String TAG = "PrefUtility";
    /**
     * Per-process cache of enum values keyed by enum class name; clearEnum evicts a cached value,
     * remove does not.
     */
    private static Map<String, Object> enums = new HashMap<>();
    private static SharedPreferences pref;

    public static SharedPreferences getPref() {
        if (pref == null) {
            // Created lazily from the application context held by Contextor; that context must be
            // set before any read or write.
            pref = PreferenceManager.getDefaultSharedPreferences(Contextor.getInstance().getContext());
        }
        return pref;
    }

    public static void putGson(String key, String value) {
        SharedPreferences.Editor edit = getPref().edit();
        // Strings are stored encrypted, so readers must go through get, which decrypts; reading
        // the raw preference returns ciphertext.
        edit.putString(key, EncryptKt.encrypt(value));
        edit.apply();
    }

    public static void put(String key, String value) {
        SharedPreferences.Editor edit = getPref().edit();
        edit.putString(key, EncryptKt.encrypt(value));
        edit.apply();
    }

    public static void put(String key, Long value) {
        SharedPreferences.Editor edit = getPref().edit();
        // Unboxes value, so a null Long throws NullPointerException.
        edit.putLong(key, value);
        edit.apply();
    }

    public static void put(String key, int value) {
        SharedPreferences.Editor edit = getPref().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void put(String key, Boolean value) {
        SharedPreferences.Editor edit = getPref().edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor edit = getPref().edit();
        edit.remove(key);
        edit.apply();
    }

    public static boolean contains(String key) {
        return getPref().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPref().getBoolean(key, defaultValue);
    }

    public static Long getLong(String key, Long defaultValue) {
        return getPref().getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPref().getInt(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        String value = getPref().getString(key, null);
        // A missing key returns defaultValue without decrypting.
        if (value == null) {
            return defaultValue;
        }
        return EncryptKt.decrypt(value);
    }


    public static <T extends Enum<T>> void putEnum(Enum<T> value) {
        // The key is the enum class name, which is the same key getEnum and clearEnum build from
        // the class.
        String key = value.getClass().getName();
        PrefUtility.put(key, value.name());
        // Update the cached value for this enum type
        enums.put(key, value);
    }

    public static void clearEnum(Class<?> enumClass) {
        // Storing a null string removes the key under SharedPreferences semantics, and the cached
        // value is evicted, so later reads fall back to the default.
        PrefUtility.put(enumClass.getName(), (String) null);
        enums.remove(enumClass.getName());
    }

    /**
     * Get the stored setting for an enum type.
     *
     * @param enumClass    the type to store
     * @param defaultValue the value to return if there is no setting
     * @param <T>          the enum type
     * @return the stored value for the enum, or the default value if there is none
     */
    public static <T extends Enum<T>> T getEnum(Class<T> enumClass, T defaultValue) {
        String key = enumClass.getName();
        T result = (T) enums.get(key);
        if (result == null) {
            // A default returned here is cached too, so a later stored value is not seen until
            // putEnum updates the cache.
            result = getPrefEnum(enumClass, defaultValue);
            enums.put(key, result);
        }
        return result;
    }

    private static <T extends Enum<T>> T getPrefEnum(Class<T> enumClass,
                                                     T defaultValue) {
        String key = enumClass.getName();
        String name = PrefUtility.get(key, null);
        T result = null;
        if (name != null) {
            try {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // e.g. after a constant is renamed.
                result = Enum.valueOf(enumClass, name);
            } catch (Exception e) {
                // Stored name is not a valid constant; get rid of the setting.
                PrefUtility.clearEnum(enumClass);
            }
        }
        return result != null ? result : defaultValue;
    }
}
