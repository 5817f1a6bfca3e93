package com.telsaza.telsaza.billing;

import androidx.compose.ui.platform.e1_2;

import java.util.LinkedHashMap;

/**
 * Each constant's number is the key in valueMap, so the numbers must stay unique; a repeated
 * number would replace the earlier constant.
 */
public enum UserType {
    FREE(0),
    PREMIUM(1),
    AD_FREE(2);

    public static final Companion Companion = new Companion();
    // User types indexed by their numeric value
    public static final LinkedHashMap valueMap;
    private int value;

    private UserType(int value) {
        this.value = value;
    }

    public static final class Companion {
    }

    public final int getValue() {
        return this.value;
    }

    static {
        UserType[] types = values();
        int capacity = e1_2.n(types.length);
        // The capacity is never below 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (UserType type : types) {
            linkedHashMap.put(Integer.valueOf(type.value), type);
        }
        valueMap = linkedHashMap;
    }
}
