package com.telsaza.telsaza.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each constant's number is the key in valuesByCode, so the numbers must stay unique; a repeated
 * number would replace the earlier constant.
 */
public enum UserType {
    FREE(0),
    PREMIUM(1),
    AD_FREE(2);

    public static final Companion companion = new Companion();
    // User types indexed by their numeric value
    public static final Map<Integer, UserType> valuesByCode;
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
        int capacity = types.length < 3 ? types.length + 1 : (int) (types.length / 0.75f + 1.0f);
        // The capacity is never below 16.
        LinkedHashMap<Integer, UserType> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (UserType type : types) {
            linkedHashMap.put(Integer.valueOf(type.value), type);
        }
        valuesByCode = linkedHashMap;
    }
}
