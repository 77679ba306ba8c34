/*
 * Wraps one private SharedPreferences file. Each getInstance builds a new wrapper over the
 * application context, so all wrappers read and write the same data and hold no screen. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package cn.lanvanix.framework.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's shared preferences: an absent text reads as "". String lists are stored as JSON;
 * storing null clears them.
 */
public class JPrefence {

    private static final String NAME = "jprefence";

    private final SharedPreferences mPreferences;

    private JPrefence(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static JPrefence getInstance(Context context) {
        return new JPrefence(context);
    }

    public String getProperty(String key) {
        return mPreferences.getString(key, "");
    }

    public void setProperty(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getPropertyBool(String key) {
        // An absent key reads false.
        return mPreferences.getBoolean(key, false);
    }

    public ArrayList<String> getArrayListString(String key) {
        String json = getProperty(key);
        // An empty text, whether absent or stored as "", gives null rather than an empty list; a
        // stored "[]" gives an empty list.
        return json.isEmpty() ? null : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public void setArrayListString(String key, ArrayList<String> list) {
        if (list == null) {
            // The key is removed, so a later read returns null.
            mPreferences.edit().remove(key).apply();
        } else {
            setProperty(key, new Gson().toJson(list));
        }
    }
}
