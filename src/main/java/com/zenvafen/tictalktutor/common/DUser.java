/*
 * Keeps the signed-in tutor's profile and session in a private SharedPreferences file and mirrors
 * them in one shared DUser. Each overridden setter sets the value in memory and then commits it to
 * disk at once. update() copies the stored values back into the fields only while the login flag
 * is true. updateFromUser and clearUser both go through those setters and end with setLogin, which
 * saves the flag and, on true, reloads the fields.
 */
package com.zenvafen.tictalktutor.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvafen.tictalktutor.model.Tutor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DUser extends Tutor {
    public static final String TAG_SP = "sp_user";
    private static final String LAST_RECORD = "last_record";
    private static final String TAG_SP_USER_ID = "user_id";
    private static final String TAG_SP_USER_NAME = "user_name";
    private static final String TAG_SP_USER_AVATAR = "avatar";
    private static final String TAG_SP_USER_BALANCE = "balance";
    private static final String TAG_SP_USER_NIM_ACCOUNT = "nim_account";
    private static final String TAG_SP_USER_NIM_TOKEN = "nim_token";
    private static final String TAG_SP_USER_MOBILE = "mobile";
    private static final String TAG_SP_USER_LOGIN = "login";
    private static final String TAG_SP_USER_TOKEN = "token";
    SharedPreferences sharedPreferences;

    private static DUser mUser;
    private Context mContext;
    private boolean login;
    private String token;

    private DUser(Context context) {
        // The application context is kept, so the shared instance does not hold on to whatever
        // Context the first caller passed.
        mContext = context.getApplicationContext();
        sharedPreferences = mContext.getSharedPreferences(TAG_SP, Context.MODE_PRIVATE);
        login = loadBoolean(TAG_SP_USER_LOGIN);

        update();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; later Context
     * arguments are not used.
     */
    public static DUser with(Context context) {
        if (mUser == null) {
            mUser = new DUser(context);
        }
        return mUser;
    }

    /**
     * Copies only name, avatar and country id into a new plain Tutor; its other fields are left as
     * new Tutor() sets them.
     */
    public Tutor getTutor(){
        Tutor tutor = new Tutor();
        tutor.setName(mUser.getName());
        tutor.setAvatar(mUser.getAvatar());
        tutor.setCountryId(mUser.getCountryId());
        return tutor;
    }

    public void update(){
        // Missing keys read back as "" for strings, 0 for ints and false for the flag, so a
        // profile that was never saved loads as empty.
        login = loadBoolean(TAG_SP_USER_LOGIN);
        // While logged out, the in-memory fields are left as they are rather than cleared.
        if (this.login){
            this.id = loadInt(TAG_SP_USER_ID);
            this.name = loadString(TAG_SP_USER_NAME);
            this.token = loadString(TAG_SP_USER_TOKEN);
            this.avatar = loadString(TAG_SP_USER_AVATAR);
            this.balance = loadInt(TAG_SP_USER_BALANCE);
            this.nimAccid = loadString(TAG_SP_USER_NIM_ACCOUNT);
            this.nimToken = loadString(TAG_SP_USER_NIM_TOKEN);
            this.mobile = loadString(TAG_SP_USER_MOBILE);
        }
    }

    public void updateFromUser(Tutor user){
        setId(user.getId());
        setAvatar(user.getAvatar());
        setName(user.getName());
        setBalance(user.getBalance());
        setNimAccid(user.getNimAccid());
        setNimToken(user.getNimToken());
        setMobile(user.getMobile());
        // A null or empty token keeps the token already stored, so a profile refresh that carries
        // no token does not wipe it.
        if (user.getToken()!=null && !user.getToken().isEmpty()){
            setToken(user.getToken());
        }
        // Called last: it saves login=true, and update() then reloads every field from what the
        // setters above just committed, so memory and disk agree.
        setLogin(true);
    }

    /**
     * Each reset is committed through its setter; setLogin(false) does not call update(), so the
     * cleared in-memory values stand.
     */
    public void clearUser(){
        setId(0);
        setAvatar("");
        setName("");
        setBalance(0);
        setNimAccid("");
        setNimToken("");
        setToken("");
        setMobile("");
        setLogin(false);
    }

    public void setLogin(boolean isLogin){
        this.login = isLogin;
        // The flag is committed before update() runs, because update() re-reads it from
        // preferences and would skip the reload if it still read false.
        save(TAG_SP_USER_LOGIN, this.login);
        if (this.login){
            update();
        }
    }
    public boolean isLogin(){
        return this.login;
    }

    @Override
    public void setToken(String token){
        this.token = token;
        save(TAG_SP_USER_TOKEN, token);
    }

    @Override
    public String getToken(){
        return this.token;
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        save(TAG_SP_USER_ID, id);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        save(TAG_SP_USER_NAME, name);
    }

    @Override
    public void setAvatar(String avatar) {
        super.setAvatar(avatar);
        save(TAG_SP_USER_AVATAR, avatar);
    }

    @Override
    public void setBalance(int balance) {
        super.setBalance(balance);
        save(TAG_SP_USER_BALANCE, balance);
    }

    @Override
    public void setNimAccid(String nimAccid) {
        super.setNimAccid(nimAccid);
        save(TAG_SP_USER_NIM_ACCOUNT, nimAccid);

    }

    @Override
    public void setNimToken(String nimToken) {
        super.setNimToken(nimToken);
        save(TAG_SP_USER_NIM_TOKEN, nimToken);
    }

    @Override
    public void setMobile(String mobile) {
        super.setMobile(mobile);
        save(TAG_SP_USER_MOBILE, mobile);
    }

    private void save(String key, String value) {
        // commit() writes synchronously on the calling thread, so every setter costs one disk
        // write per field.
        sharedPreferences.edit().putString(key, value).commit();
    }

    private void save(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    private void save(String key, int value) {
        sharedPreferences.edit().putInt(key, value).commit();
    }

    private void save(String key, long value) {
        sharedPreferences.edit().putLong(key, value).commit();
    }

    private void save(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).commit();
    }

    private String loadString(String key) {
        return sharedPreferences.getString(key, "");
    }

    private String loadString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    private boolean loadBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    private boolean loadBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    private int loadInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    private int loadInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    private long loadLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    private long loadLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    private float loadFloat(String key) {
        return sharedPreferences.getFloat(key, 0);
    }

    private float loadFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    private void save(String key, String[] aarry) {
        // Duplicates in the array collapse into one entry, and the array's order is not kept once
        // it is stored as a set.
        Set set = new HashSet();
        set.addAll(Arrays.asList(aarry));
        sharedPreferences.edit().putStringSet(key,set).commit();
    }
}
