/*
 * Carries an email result code together with a server response buffer and an error text, with
 * value equality and hashing built from those three fields. The one constructor leaves
 * internalError null, so instances made through it differ from one another only by the code or the
 * buffer.
 */
package com.telsaza.telsaza.feature.login;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ServerHelperData implements Serializable {
    private final int emailResult;
    private final String internalError;
    private final StringBuffer ourServerResponse;

    public String toString() {
        return "ServerHelperData(emailResult=" + this.emailResult + ", ourServerResponse=" + this.ourServerResponse + ", internalError=" + this.internalError + ')';
    }

    public final int getEmailResult() {
        return this.emailResult;
    }

    public final String getInternalError() {
        return this.internalError;
    }

    public final StringBuffer getOurServerResponse() {
        return this.ourServerResponse;
    }

    public ServerHelperData(int emailResult, StringBuffer ourServerResponse) {
        this.emailResult = emailResult;
        this.ourServerResponse = ourServerResponse;
        this.internalError = null;
    }

    /**
     * Checks the code first, then the buffer and the error text with a null-safe comparison, and
     * stops at the first field that differs.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServerHelperData)) {
            return false;
        }
        ServerHelperData serverHelperData = (ServerHelperData) o;
        if (getEmailResult() != serverHelperData.getEmailResult()) {
            return false;
        }
        if (!Intrinsics.areEqual(getOurServerResponse(), serverHelperData.getOurServerResponse())) {
            return false;
        }
        if (!Intrinsics.areEqual(getInternalError(), serverHelperData.getInternalError())) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three fields with the multiplier 31, and a null field adds 0; for example, code 2
     * with a null buffer and a null error gives (2*31+0)*31 = 1922.
     */
    public int hashCode() {
        int emailHash = Integer.hashCode(getEmailResult());
        int internalErrorHash = 0;
        int result = ((emailHash * 31) + (getOurServerResponse() == null ? 0 : getOurServerResponse().hashCode())) * 31;
        if (getInternalError() != null) {
            internalErrorHash = getInternalError().hashCode();
        }
        return result + internalErrorHash;
    }
}
