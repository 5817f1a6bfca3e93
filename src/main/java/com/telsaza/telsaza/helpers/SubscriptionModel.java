/*
 * Holds the list of per-topic subscription entries, each pairing a topic id with a count, in the
 * shape that the preferences helper turns into JSON and back.
 */
package com.telsaza.telsaza.helpers;

import java.io.Serializable;
import java.util.List;

public class SubscriptionModel implements Serializable {
    /**
     * This stays null until it is set, since no constructor fills it; the load path supplies an
     * empty list when nothing is stored.
     */
    private List<SubscriptionItemModel> subscriptionItemModelList;

    public static final class SubscriptionItemModel {
        public int count;
        public int topicId;

        public final String toString() {
            return "SubscriptionItemModel{topicId=" + this.topicId + ", count=" + this.count + '}';
        }
    }

    public final String toString() {
        return "SubscriptionModel{subscriptionItemModelList=" + this.subscriptionItemModelList + '}';
    }

    public final List<SubscriptionItemModel> getSubscriptionItemModelList() {
        return this.subscriptionItemModelList;
    }

    public final void setSubscriptionItemModelList(List<SubscriptionItemModel> list) {
        this.subscriptionItemModelList = list;
    }
}
