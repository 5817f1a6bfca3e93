/*
 * Holds a profile update made of six nullable text fields plus a required list of learning
 * choices, and compares, hashes and prints instances by all seven. The list is the one field that
 * must not be null, and both constructors keep that true.
 */
package com.telsaza.telsaza.loginflow.data;

import java.io.Serializable;
import java.util.List;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileV2 implements Serializable {
    private final String email;
    private final String name;
    private final String pin_code;
    private final String school_or_not;
    private final String which_class;
    private final String which_stream;
    /**
     * The list is stored as the reference passed in, not copied, so a caller who later changes the
     * list also changes this object's equality and hash.
     */
    private final List<String> want_to_learn;

    public String toString() {
        return "UpdateProfileV2(name=" + this.name + ", email=" + this.email + ", school_or_not=" + this.school_or_not + ", which_class=" + this.which_class + ", which_stream=" + this.which_stream + ", want_to_learn=" + this.want_to_learn + ", pin_code=" + this.pin_code + ')';
    }

    public UpdateProfileV2(String name, String email, String school_or_not, String which_class, String which_stream, List<String> want_to_learn, String pin_code) {
        // Only the list is checked; each of the six strings may be null.
        Intrinsics.checkNotNullParameter(want_to_learn, "want_to_learn");
        this.name = name;
        this.email = email;
        this.school_or_not = school_or_not;
        this.which_class = which_class;
        this.which_stream = which_stream;
        this.want_to_learn = want_to_learn;
        this.pin_code = pin_code;
    }

    /**
     * Fields are compared in the order name, email, school_or_not, which_class, which_stream,
     * want_to_learn, pin_code; the lists match only when they hold equal elements in the same
     * order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateProfileV2)) {
            return false;
        }
        UpdateProfileV2 updateProfileV2 = (UpdateProfileV2) o;
        if (!Intrinsics.areEqual(this.name, updateProfileV2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, updateProfileV2.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.school_or_not, updateProfileV2.school_or_not)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.which_class, updateProfileV2.which_class)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.which_stream, updateProfileV2.which_stream)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.want_to_learn, updateProfileV2.want_to_learn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pin_code, updateProfileV2.pin_code)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int pinCodeHash = 0;
        // The list's hash is used without a null test because the constructor check guarantees a
        // list. For the no-argument instance, every string adds 0 and the empty list adds 1, which
        // gives 1*31 = 31.
        int result = (((((((((((this.name == null ? 0 : this.name.hashCode()) * 31) + (this.email == null ? 0 : this.email.hashCode())) * 31) + (this.school_or_not == null ? 0 : this.school_or_not.hashCode())) * 31) + (this.which_class == null ? 0 : this.which_class.hashCode())) * 31) + (this.which_stream == null ? 0 : this.which_stream.hashCode())) * 31) + this.want_to_learn.hashCode()) * 31;
        if (this.pin_code != null) {
            pinCodeHash = this.pin_code.hashCode();
        }
        return result + pinCodeHash;
    }

    public UpdateProfileV2() {
        this(null, null, null, null, null, Collections.<String>emptyList(), null);
    }
}
