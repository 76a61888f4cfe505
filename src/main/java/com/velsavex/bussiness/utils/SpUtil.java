/*
 * Reads and writes single key/value pairs in one private preferences file, "sp_faceyes", through
 * static helpers. Each helper opens the file lazily on first use with the Context it is given and
 * caches the handle in a static field, so later calls ignore their Context. Writes go through
 * commit, which stores the change before it returns.
 */
package com.velsavex.bussiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SpUtil {
    /**
     * Shared handle for every method; it stays null until the first call of any helper.
     */
    private static SharedPreferences sp;

    public static void putBoolean(Context ctx, String key, boolean v) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        // commit blocks until the value is written, and its boolean result is discarded, so a
        // failed write goes unreported.
        sp.edit().putBoolean(key, v).commit();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        // Returns defValue when the key is absent; reading a key that was stored with another type
        // throws ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    public static void putString(Context ctx, String key, String v) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, v).commit();
    }

    public static String getString(Context ctx, String key, String defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        return sp.getString(key, defValue);
    }

    public static void putInt(Context ctx, String key, int v) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, v).commit();
    }

    public static int getInt(Context ctx, String key, int defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    public static void putFloat(Context ctx, String key, float v) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, v).commit();
    }

    public static float getFloat(Context ctx, String key, float defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        return sp.getFloat(key, defValue);
    }

    public static void putStringSet(Context ctx, String key, Set<String> v) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        sp.edit().putStringSet(key, v).commit();
    }

    public static Set<String> getStringSet(Context ctx, String key, Set<String> defValue) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        // Returns defValue, which may be null, when the key is missing.
        return sp.getStringSet(key, defValue);
    }

    public static void remove(Context ctx, String key) {
        if (sp == null) {
            sp = ctx.getSharedPreferences("sp_faceyes", Context.MODE_PRIVATE);
        }
        // Removing a key that is absent leaves the file unchanged; afterwards the getters return
        // their defaults for that key.
        sp.edit().remove(key).commit();
    }
}
