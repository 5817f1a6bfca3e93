/*
 * Stores a subscription model as a JSON string in shared preferences under SUBSCRIPTION_MODEL, and
 * load rebuilds the model from that same key with Gson.
 */
package com.telsaza.telsaza.helpers;

import android.content.Context;
import android.util.Log;

import app.callbacks.PrefsManager;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriptionHelper implements Serializable {
    public static SubscriptionHelper instance;
    private Context context;

    public SubscriptionHelper(Context context) {
        this.context = context;
    }

    public final SubscriptionModel loadSubscriptionModel() {
        String subscriptionModelJson = PrefsManager.getInstance(this.context).prefs.getString("SUBSCRIPTION_MODEL", null);
        // When nothing is stored, a new model is made and given an empty list, so a first load
        // hands callers an empty list rather than null; a stored value is returned as Gson parses
        // it.
        SubscriptionModel subscriptionModel = subscriptionModelJson == null ? new SubscriptionModel() : (SubscriptionModel) new Gson().fromJson(subscriptionModelJson, SubscriptionModel.class);
        if (subscriptionModelJson == null) {
            subscriptionModel.setSubscriptionItemModelList(new ArrayList<>());
        }
        Log.d("SubscriptionHelper", "load: subscriptionModel = " + subscriptionModel.toString());
        return subscriptionModel;
    }

    public final void saveSubscriptionModel(SubscriptionModel subscriptionModel) {
        PrefsManager.getInstance(this.context).putString("SUBSCRIPTION_MODEL", new Gson().toJson(subscriptionModel, SubscriptionModel.class));
    }
}
