/*
 * Wraps one mobile number string that is never null, and takes equality and hashing straight from
 * that string.
 */
package com.telsaza.telsaza.loginflow.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class MobileNumber implements Serializable {
    private final String mobile_number;

    public String toString() {
        return "MobileNumber(mobile_number=" + this.mobile_number + ')';
    }

    /**
     * Rejects null with an exception, which lets hashCode call the string's hashCode without a
     * null check.
     */
    public MobileNumber(String mobile_number) {
        Intrinsics.checkNotNullParameter(mobile_number, "mobile_number");
        this.mobile_number = mobile_number;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MobileNumber)) {
            return false;
        }
        return Intrinsics.areEqual(this.mobile_number, ((MobileNumber) o).mobile_number);
    }

    public int hashCode() {
        return this.mobile_number.hashCode();
    }
}
