/*
 * Key-value storage in one private SharedPreferences file, with put and get typed by the runtime
 * class of the value or of the default. One Editor, created at class load, is shared by every
 * write method. Each write is applied through SharedPreferencesCompat, which prefers apply and
 * falls back to commit.
 */
package com.att.amzlibra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.att.amzlibra.app.x;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class xSP {

    public static final String FILE_NAME = "share_data";

    /**
     * Both fields are set when the class first loads, so x.app() must already be usable by then.
     * sp is declared before editer, so the getSp() call in editer's initialiser sees it already
     * set.
     */
    public static final SharedPreferences sp = x.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    public static final SharedPreferences.Editor editer = getSp().edit();

    public static SharedPreferences getSp() {
        return sp == null ? x.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) : sp;
    }

    public static SharedPreferences.Editor getEditer() {
        return editer == null ? getSp().edit() : editer;
    }

    /**
     * Types other than String, Integer, Boolean, Float and Long are stored as their toString text,
     * so they can only be read back as strings.
     */
    public static void put(String key, Object object) {

        SharedPreferences.Editor editor = getEditer();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * The default's class picks the getter. get("count", 0) reads an int and returns 0 when the
     * key is absent. A null default becomes "" and reads a string. A default of any other type,
     * such as a Double, returns "error" without reading. If the stored value has a different type,
     * SharedPreferences throws ClassCastException.
     */
    public static Object get(String key, Object defaultObject) {

        if (null == defaultObject)
            defaultObject = "";

        if (defaultObject instanceof String) {
            return getSp().getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return getSp().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return getSp().getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return getSp().getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return getSp().getLong(key, (Long) defaultObject);
        }
        return "error";
    }


    public static void remove(String key) {
        SharedPreferences.Editor editor = getEditer();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear() {
        SharedPreferences.Editor editor = getEditer();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(String key) {
        return getSp().contains(key);
    }

    public static Map<String, ?> getAll() {
        return getSp().getAll();
    }

    /**
     * Calls Editor.apply() through reflection when available, else falls back to commit().
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; a null result means every write uses commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class claz = SharedPreferences.Editor.class;
                return claz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            // Any reflection failure falls through to commit, so the write is still saved,
            // synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
            editor.commit();
        }
    }
}
