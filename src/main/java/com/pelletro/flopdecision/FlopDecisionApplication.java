/*
 * Process-wide holder that screens and tests reach through getInstance. onCreate records the
 * screen size, opens the settings file and builds the one greenDAO session on flopdecision.db. The
 * settings and data methods read fields that onCreate sets, so they need it to have run first.
 * exit finishes the open screens through BaseActivity's list.
 */
package com.pelletro.flopdecision;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.pelletro.flopdecision.Enity.DaoMaster;
import com.pelletro.flopdecision.Enity.DaoSession;
import com.pelletro.flopdecision.Enity.FlopData;
import com.pelletro.flopdecision.Enity.FlopDataDao;
import com.pelletro.flopdecision.Utils.BaseActivity;
import com.umeng.union.api.UMUnionApi;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;
import java.util.Set;

/**
 * Holds the app's settings (SharedPreferences) and its one greenDAO session, and closes every
 * open screen on exit.
 */
public class FlopDecisionApplication extends Application {
    private static FlopDecisionApplication instance;
    /**
     * Screen size in pixels at start; HandleFunction01.loadBitmapFromView gives a bitmap mWidth
     * wide, as the tests check.
     */
    public static int mWidth;
    public static int mHeight;
    private SharedPreferences preferences;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        preferences = getSharedPreferences("flopdecision", MODE_PRIVATE);
        // DevOpenHelper drops both tables on a schema version change; getWritableDb opens or
        // creates the file here, before the first screen.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "flopdecision.db").getWritableDb()).newSession();
        ToastUtil.init(this);
    }

    public static FlopDecisionApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public long getLongData(String key) {
        // A key never written reads as 0; getBooleanData likewise gives false.
        return preferences.getLong(key, 0);
    }

    public void setLongData(String key, long value) {
        // apply() writes to disk in the background, but a read straight after already sees the new
        // value.
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Inserts the entity, or replaces its row when it has an id already; returns the row id. */
    public Long insertData(Object data) {
        // Example: a new FlopData with a null id gets the next row id, which is also set on the
        // object; passing that object again replaces the same row.
        return daoSession.insertOrReplace(data);
    }

    public <T> List<T> queryAll(Class<T> entityClass) {
        return daoSession.loadAll(entityClass);
    }

    public List<FlopData> queryById(Long id) {
        // Returns a list even though ids are unique; it is empty when no template has that id.
        return daoSession.getFlopDataDao().queryBuilder().where(FlopDataDao.Properties.Id.eq(id)).list();
    }

    public void deleteAll(Class<?> entityClass) {
        daoSession.deleteAll(entityClass);
    }

    public void deleteData(Object data) {
        daoSession.delete(data);
    }

    /** Deletes one option row (FlopData02). */
    public void deleteById(Long id) {
        daoSession.getFlopData02Dao().deleteByKey(id);
    }

    /** Deletes the templates (FlopData) with these ids. */
    public void deleteById(Set<Long> ids) {
        // Runs in one transaction, so either every listed template is deleted or none is.
        daoSession.getFlopDataDao().deleteByKeyInTx(ids);
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Finishes every open screen of the app. */
    public void exit() {
        BaseActivity.finishAll();
    }

    public void loadFloatingBannerAd(Activity activity, UMUnionApi.AdCloseListener listener) {
        UMUnionApi.loadFloatingBannerAd(activity, listener);
    }
}
