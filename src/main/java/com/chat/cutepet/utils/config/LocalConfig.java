/*
 * Keeps the logged-in user, token, server settings, friends, remarks and server address in one
 * private SharedPreferences file named config, storing objects as Gson JSON strings. The typed
 * getters and setters all go through the generic get and put. MApplication.context must be set
 * before any call, because each access looks the file up through it.
 */
package com.chat.cutepet.utils.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.cutepet.R;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.entity.UserMark;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 *<p>类描述：本地配置：登录用户、token、应用设置、好友和备注、服务器地址 (SharedPreferences + Gson) </P>
 */
public class LocalConfig {
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String APP_CONFIG = "appConfig";
    private static final String USER_MARK = "userMark";
    private static final String FRIENDS = "friends";
    private static final String SERVER_URL = "serverUrl";
    /**
     * Created eagerly; getInstance and get both hand out this one object.
     */
    private static final LocalConfig instance = new LocalConfig();
    private final Gson gson = new Gson();

    public static LocalConfig getInstance() {
        return instance;
    }

    /**
     * The same instance, used as a key/value store.
     */
    public static LocalConfig get() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * The logged-in user, or null when logged out.
     */
    public UserEntity getUserInfo() {
        // Gson returns null for the empty default. setUserInfo(null) stores the text "null", which
        // also reads back as null.
        return gson.fromJson(get(USER, ""), UserEntity.class);
    }

    public void setUserInfo(UserEntity user) {
        put(USER, gson.toJson(user));
    }

    public String getToken() {
        return get(TOKEN, "");
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    /**
     * The server's settings; an empty one until they have arrived.
     */
    public AppConfig getAppConfig() {
        AppConfig appConfig = gson.fromJson(get(APP_CONFIG, ""), AppConfig.class);
        return appConfig == null ? new AppConfig() : appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        put(APP_CONFIG, gson.toJson(appConfig));
    }

    public List<UserMark> getUserMark() {
        // The TypeToken carries the element type past erasure. Like getFriends, this returns null
        // until something has been stored.
        return gson.fromJson(get(USER_MARK, ""), new TypeToken<List<UserMark>>() {}.getType());
    }

    public void setUserMark(List<UserMark> userMarks) {
        put(USER_MARK, gson.toJson(userMarks));
    }

    public List<ContactsEntity> getFriends() {
        return gson.fromJson(get(FRIENDS, ""), new TypeToken<List<ContactsEntity>>() {}.getType());
    }

    public void setFriends(List<ContactsEntity> friends) {
        put(FRIENDS, gson.toJson(friends));
    }

    /**
     * The server's address: the string resource server_url unless set here.
     */
    public String getServerUrl() {
        return get(SERVER_URL, MApplication.context.getString(R.string.server_url));
    }

    public void setServerUrl(String serverUrl) {
        put(SERVER_URL, serverUrl);
    }

    public String get(String key, String def) {
        return preferences().getString(key, def);
    }

    /**
     * If the key holds a string, as it does after every non-Boolean put, getBoolean throws
     * ClassCastException.
     */
    public boolean get(String key, boolean def) {
        return preferences().getBoolean(key, def);
    }

    public void put(String key, Object value) {
        // Only Booleans keep their type. Anything else, numbers included, is saved through
        // String.valueOf, so a null value becomes "null" and must be read back with the String
        // get.
        if (value instanceof Boolean) {
            // apply changes the in-memory values at once and writes the file in the background.
            preferences().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
