package com.belrarel.client.view;

import android.content.Context;
import android.text.TextUtils;

import com.belrarel.client.AppData;
import com.belrarel.client.manager.LockPatternManager;
import com.belrarel.client.model.LockPattern;
import com.belrarel.client.utils.Util;

/**
 * Keeps the gesture pattern of the logged-in user (AppData.getUserId) through LockPatternManager.
 * A drawn pattern is stored as Util.encryptBase64 of Util.md5 of its text; LockPatternView turns
 * it back into the md5 with Util.getLockPatternFromBase64 and compares that with the md5 of the
 * next gesture.
 */
public class LockPatternUtils {

    private final LockPatternManager mManager;

    private LockPatternUtils(Context context) {
        mManager = new LockPatternManager(context);
    }

    /**
     * A fresh helper on every call: it holds no state besides the manager, and the database
     * session comes from the application each time.
     */
    public static LockPatternUtils getInstanceLockPattern(Context context) {
        return new LockPatternUtils(context);
    }

    /**
     * True when the current user has a non-empty stored pattern.
     */
    public boolean savedPatternExists() {
        return !TextUtils.isEmpty(getPattern());
    }

    /**
     * The stored (encoded) pattern of the current user, or null when there is none.
     */
    public String getPattern() {
        LockPattern lockPattern = mManager.getLockPattern();
        return lockPattern == null ? null : lockPattern.getLockPattern();
    }

    /**
     * Stores a freshly drawn pattern, given as LockPatternView.getPatterns returns it.
     */
    public void saveLockPattern(String pattern) {
        saveLockPatternWithNotEncry(Util.encryptBase64(Util.md5(pattern)));
    }

    /**
     * Stores a value that is already encoded, such as one read back with getPattern.
     */
    public void saveLockPatternWithNotEncry(String encodedPattern) {
        mManager.saveLockPattern(new LockPattern(AppData.getUserId(), encodedPattern));
    }

    /**
     * Empties the current user's pattern; the patterns of other users stay.
     */
    public void clearLock() {
        saveLockPatternWithNotEncry("");
    }
}
