/*
 * Handles the category list response on the home screen. It repairs the text encoding and hides
 * the loading indicators. When the body is a JSON array, it parses it into CategoryParentModel
 * objects, caches the raw JSON in preferences and hands the array to
 * MainActivity.populateCategories; any other body is only logged.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.models.CategoryParentModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import app.callbacks.PrefsManager;

public final class CategoryResponseHandler implements ServerHit.StringCallback {
    public final MainActivity activity;

    public CategoryResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            // Re-reads UTF-8 bytes that arrived decoded as ISO-8859-1. For example, "é" sent as
            // bytes C3 A9 shows up as "Ã©"; getting those Latin-1 bytes back and decoding them as
            // UTF-8 restores "é". If the charset is unsupported, the text is kept as it was.
            result = new String(result.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Hidden before parsing, so the spinner goes away for valid and invalid responses alike.
        activity.progressBar.setVisibility(View.GONE);
        activity.progressBarFrame.setVisibility(View.GONE);
        Object json = null;
        try {
            // nextValue reads only the first value, so a leading '[' yields a JSONArray. A
            // malformed body leaves json null, which takes the logging branch.
            json = new JSONTokener(result).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json instanceof JSONArray) {
            CategoryParentModel[] parentModelList = new Gson().fromJson(result, CategoryParentModel[].class);
            SharedPreferences.Editor editor = PrefsManager.getInstance(activity).prefs.edit();
            // The repaired text is cached before populateCategories runs, so the stored copy does
            // not depend on the UI update succeeding.
            editor.putString("accounts_init_json", result);
            editor.apply();
            activity.populateCategories(parentModelList);
        } else {
            Log.d(activity.TAG, "Response is not a valid JSON: " + result);
        }
    }
}
