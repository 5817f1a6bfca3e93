/*
 * Wraps the app's default SharedPreferences behind one process-wide instance, with typed getters
 * for fixed keys and put methods that each apply a single change. Login state comes from three
 * keys: username, API key and user id. The user type is kept as an integer code mapped through
 * UserType.valuesByCode. Callers reach it through getInstance, so all of them read and write the
 * same preferences.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telsaza.telsaza.billing.UserType;
import com.telsaza.telsaza.models.UserProfile;

public final class PrefsManager {
    /**
     * Created on the first getInstance call; later calls return it whatever context they pass.
     */
    public static PrefsManager instance = null;
    public SharedPreferences prefs;

    public PrefsManager(Context context) {
        // Only the preferences are kept, not the context.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * Stores name, email, picture link and mobile number, where a null value removes the key, and
     * then the user type; a code missing from valuesByCode is saved as FREE.
     */
    public static void saveUserProfile(Context context, UserProfile userProfile) {
        PrefsManager prefsManager = getInstance(context);
        prefsManager.putString("PERSON_NAME", userProfile.getName());
        prefsManager.putString("PERSON_EMAIL", userProfile.getEmail());
        prefsManager.putString("PERSON_PROFILE_PIC_LINK", userProfile.getUserImageUrl());
        prefsManager.putString("PERSON_MOBILE_NO", userProfile.getMobileNo());
        UserType.Companion companion = UserType.companion;
        int e = userProfile.getUserTypeCode();
        UserType userType = UserType.FREE;
        UserType userType2 = UserType.valuesByCode.get(e);
        if (userType2 != null) {
            userType = userType2;
        }
        saveUserType(context, userType);
    }

    /**
     * Removes every key in the default preferences, including ones written by other classes, with
     * the write applied in the background.
     */
    public final void clear() {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * The preferences themselves, for keys this class has no accessor for (Kotlin: sharedPreferences).
     */
    public final SharedPreferences getSharedPreferences() {
        return this.prefs;
    }

    /**
     * Returns "N/A" rather than null when no hash is stored.
     */
    public final String getFacebookKeyHash() {
        return this.prefs.getString("FACEBOOK_KEYHASH", "N/A");
    }

    public final String getLoginIssueRequest() {
        return this.prefs.getString("LOGIN_ISSUE_REQUEST_OFFLINE", null);
    }

    public final int getNextClickCount() {
        return this.prefs.getInt("NEXT_CLICK_COUNT", 0);
    }

    public final String getPersonEmail() {
        return this.prefs.getString("PERSON_EMAIL", null);
    }

    public final String getPersonName() {
        return this.prefs.getString("PERSON_NAME", null);
    }

    public final String getPersonProfilePicLink() {
        return this.prefs.getString("PERSON_PROFILE_PIC_LINK", null);
    }

    public final String getSocialLoginApiKey() {
        return this.prefs.getString("SOCIAL_LOGIN_API_KEY", null);
    }

    public final String getSocialLoginUsername() {
        return this.prefs.getString("SOCIAL_LOGIN_USERNAME", null);
    }

    public final String getString(String key) {
        return this.prefs.getString(key, null);
    }

    /**
     * -1 stands for no stored id and makes isLoggedIn false.
     */
    public final int getUserId() {
        return this.prefs.getInt("USER_ID", -1);
    }

    /**
     * With nothing stored, the code of FREE is looked up; the result is whatever valuesByCode maps
     * the code to.
     */
    public final UserType getUserType() {
        UserType userType = UserType.FREE;
        int i = this.prefs.getInt("USER_TYPE", userType.getValue());
        UserType.Companion companion = UserType.companion;
        return UserType.valuesByCode.get(i);
    }

    /**
     * True only when the username and API key are non-null and not blank after trimming and a user
     * id is stored; a username of " " gives false.
     */
    public final boolean isLoggedIn() {
        String socialLoginUsername = getSocialLoginUsername();
        String socialLoginApiKey = getSocialLoginApiKey();
        return socialLoginUsername != null && !socialLoginUsername.trim().isEmpty() && getUserId() != -1
                && socialLoginApiKey != null && !socialLoginApiKey.trim().isEmpty();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * straight after sees the new value.
     */
    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * A null value removes the key, as SharedPreferences does for putString.
     */
    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Stores the type's integer code, which getUserType maps back through valuesByCode.
     */
    public static void saveUserType(Context context, UserType userType) {
        getInstance(context).putInt("USER_TYPE", userType.getValue());
    }
}
