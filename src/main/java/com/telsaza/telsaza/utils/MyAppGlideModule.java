package com.telsaza.telsaza.utils;

/**
 * Declares no members; everything it does comes from its superclass.
 */
public class MyAppGlideModule extends t5.a_2 {
}
