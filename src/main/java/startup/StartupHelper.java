/*
 * Holds two unrelated start-up hooks: a reflective swap of one static Typeface field for a bundled
 * font, and a billing connection listener. The listener only stores the latest connection code in
 * BillingManager.connectionResponseCode and logs it.
 */
package startup;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.lang.reflect.Field;

import billing.BillingManager;

/**
 * Start-up helpers of the Application: the app-wide font, and the listener of the billing
 * connection started in AnalyticsApplication.onCreate.
 */
public final class StartupHelper implements BillingClientStateListener {
    /** The font that replaces the system ones, from the app's assets. */
    public static final String FONT_ASSET = "NotoSans-Regular.ttf";

    /**
     * Replaces the Typeface static field with the given name (e.g. "DEFAULT", "SANS_SERIF") with
     * the asset font, so views that use that system typeface show the app font. Without the asset
     * the system font stays.
     */
    public static void replaceFont(Context context, String staticTypefaceFieldName) {
        try {
            // createFromAsset throws a RuntimeException when the asset is missing, and the catch
            // below turns that into a warning.
            Typeface font = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // setAccessible lifts the language access checks so that the following set can write
            // the field.
            field.setAccessible(true);
            // The target is null because the field is static; the one font object is then shared
            // by everything that later reads that field.
            field.set(null, font);
        } catch (RuntimeException | NoSuchFieldException | IllegalAccessException e) {
            Log.w("StartupHelper", "Font " + FONT_ASSET + " not applied to " + staticTypefaceFieldName + ": " + e);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // 0 (OK) lets BillingManager.launchSubscription query the subscription.
        BillingManager.connectionResponseCode = billingResult.getResponseCode();
        Log.d("Billing", "Setup finished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        // -1 stands for the lost connection, so any check for 0 fails until setup finishes again.
        BillingManager.connectionResponseCode = -1;
        Log.d("Billing", "Service disconnected");
    }
}
