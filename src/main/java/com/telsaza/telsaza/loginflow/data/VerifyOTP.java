/*
 * Pairs a mobile number, which may not be null, with a numeric OTP, and bases equality and hashing
 * on both.
 */
package com.telsaza.telsaza.loginflow.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyOTP implements Serializable {
    private final int otp;
    private final String mobile_number;

    public String toString() {
        return "VerifyOTP(mobile_number=" + this.mobile_number + ", otp=" + this.otp + ')';
    }

    public VerifyOTP(String mobile_number, int otp) {
        Intrinsics.checkNotNullParameter(mobile_number, "mobile_number");
        this.mobile_number = mobile_number;
        this.otp = otp;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerifyOTP)) {
            return false;
        }
        VerifyOTP verifyOTP = (VerifyOTP) o;
        if (!Intrinsics.areEqual(this.mobile_number, verifyOTP.mobile_number)) {
            return false;
        }
        if (this.otp != verifyOTP.otp) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is the number's string hash times 31 plus the OTP, since an int's hash is the
        // int itself; number 1 with OTP 5 gives 49*31+5 = 1524.
        return (this.mobile_number.hashCode() * 31) + Integer.hashCode(this.otp);
    }
}
