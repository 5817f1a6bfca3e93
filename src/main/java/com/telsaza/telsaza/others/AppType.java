/*
 * Lists the app variants as an enum and exposes one shared instance.
 */
package com.telsaza.telsaza.others;

public final class AppType {
    public enum App { TELSAZA, ACCOUNTS, ENGLISHTAN, EXCEL, GST, MATHS, TAX, GST_EXAM }

    public static final AppType INSTANCE = new AppType();
}
