/*
 * Shared settings holder: per-area force flags with version codes, label colours, ad switches,
 * counters, prices, a saved-post limit, a toolbar option, a screen timeout and an ad network
 * number. The single INSTANCE holds all of them, starting from the defaults declared here and
 * changing only when a setter is called; the class itself never loads or saves those fields.
 * getCacheVersion is the exception, reading its value from PrefsManager's preference store on each
 * call instead of from a field.
 */
package com.telsaza.telsaza.models;

import android.content.Context;

import java.io.Serializable;

import app.callbacks.PrefsManager;

import kotlin.jvm.internal.Intrinsics;

public final class RemConfigModel implements Serializable {
    /**
     * Static handle to the empty Companion class; it holds no settings.
     */
    public static final Companion Companion = new Companion();

    /**
     * Built once when the class initialises, through the private constructor; all callers share
     * it, so a setter call is seen by every later getter call.
     */
    public static final RemConfigModel INSTANCE = new RemConfigModel();
    /**
     * Force flags for the named areas start false; each pairs with a VersionCode long below that
     * starts at 0, and the two are set independently.
     */
    private boolean forceAccounts;
    private boolean forceEnglishtan;
    private boolean forceExcel;
    private boolean forceGrammar;
    private boolean forceGst;
    private boolean forceMaths;
    private boolean forceTax;
    private boolean forceTelsaza;
    /**
     * Public and mutable with no accessor, so callers read and assign it directly; it starts
     * false.
     */
    public boolean isUpToDate;

    private boolean forceGstExam;

    /**
     * Starts at 0; the class never increments it, so setLaunchCount must be given the full new
     * value.
     */
    private long launchCount;

    /**
     * Colour defaults, here and for the five additional label colours, are #RRGGBB hex strings;
     * setters store whatever string they receive, null included.
     */
    private String labelColor = "#428bca";

    private long forceGstExamVersionCode;

    private long forceAccountsVersionCode;

    private long forceEnglishtanVersionCode;

    private long forceTelsazaVersionCode;

    private long forceExcelVersionCode;

    private long forceMathsVersionCode;

    private long forceGrammarVersionCode;

    private long forceGstVersionCode;

    private long forceTaxVersionCode;

    private String additionalLabelFirstColor = "#5cb85c";

    private String additionalLabelSecondColor = "#424646";
    private String additionalLabelThirdColor = "#10b8ea";
    private String additionalLabelFourthColor = "#da3c59";
    private String additionalLabelFifthColor = "#088e87";
    /**
     * Defaults until overwritten: topics force-update counter 10, postAd true, numberOfPosts 5,
     * questionButtonPressAd true.
     */
    private long topicsForceUpdateCounter = 10;
    private boolean postAd = true;
    private long numberOfPosts = 5;
    private boolean questionButtonPressAd = true;

    /**
     * No initialiser, like savedPostsListCount, so it reads 0 until its setter runs.
     */
    private long questionButtonPressInPostPage;
    private boolean savedPostsListAds = true;
    private long savedPostsListCount;

    /**
     * Defaults: topic subscribe counter 10, newPrice 2000 and oldPrice 3000; newPrice can be set
     * but has no getter here.
     */
    private long topicSubscribeCounter = 10;
    private long newPrice = 2000;
    private long oldPrice = 3000;

    /**
     * Starts false until setReverseConversationsOfEng is called.
     */
    private boolean reverseConversationsOfEng;

    /**
     * Defaults to 100; setMaxSavedPosts stores any long unchanged, including 0 or a negative
     * value.
     */
    private long maxSavedPosts = 100;

    /**
     * Never null: it starts as NOTIFICATION and setToolbarOption refuses null.
     */
    private ToolbarOption toolbarOption = ToolbarOption.NOTIFICATION;

    /**
     * 180 seconds, that is 3 minutes, unless changed by setScreenTimeoutInSeconds.
     */
    private long screenTimeoutInSeconds = 180;

    /**
     * Starts at 1; setAdNetwork replaces it with any long.
     */
    private long adNetwork = 1;

    // Stored cache version, or 1 when none has been saved yet.
    public final long getCacheVersion(Context context) {
        // -1 doubles as the missing-value marker, so a stored -1 is also reported as 1, while any
        // other stored value, 0 included, comes back unchanged; the store is read again on every
        // call.
        long cacheVersion = PrefsManager.getInstance(context).prefs.getLong("CACHE_VERSION", -1);
        if (cacheVersion == -1) {
            return 1L;
        }
        return cacheVersion;
    }

    public final long getMaxSavedPosts() {
        return this.maxSavedPosts;
    }

    public final long getNumberOfPosts() {
        return this.numberOfPosts;
    }

    public final long getOldPrice() {
        return this.oldPrice;
    }

    public final boolean isPostAd() {
        return this.postAd;
    }

    public final boolean isQuestionButtonPressAd() {
        return this.questionButtonPressAd;
    }

    public final long getQuestionButtonPressInPostPage() {
        return this.questionButtonPressInPostPage;
    }

    public final boolean isReverseConversationsOfEng() {
        return this.reverseConversationsOfEng;
    }

    public final boolean isSavedPostsListAds() {
        return this.savedPostsListAds;
    }

    public final long getSavedPostsListCount() {
        return this.savedPostsListCount;
    }

    public final long getScreenTimeoutInSeconds() {
        return this.screenTimeoutInSeconds;
    }

    public final ToolbarOption getToolbarOption() {
        return this.toolbarOption;
    }

    public final long getTopicSubscribeCounter() {
        return this.topicSubscribeCounter;
    }

    public final long getTopicsForceUpdateCounter() {
        return this.topicsForceUpdateCounter;
    }

    public final void setAdNetwork(long adNetwork) {
        this.adNetwork = adNetwork;
    }

    public final long getAdNetwork() {
        return this.adNetwork;
    }

    public final String getAdditionalLabelFifthColor() {
        return this.additionalLabelFifthColor;
    }

    public final String getAdditionalLabelFirstColor() {
        return this.additionalLabelFirstColor;
    }

    public final String getAdditionalLabelFourthColor() {
        return this.additionalLabelFourthColor;
    }

    /**
     * Colour setters accept null, after which the matching getter returns null rather than the
     * default colour.
     */
    public final void setAdditionalLabelFifthColor(String additionalLabelFifthColor) {
        this.additionalLabelFifthColor = additionalLabelFifthColor;
    }

    public final void setAdditionalLabelFirstColor(String additionalLabelFirstColor) {
        this.additionalLabelFirstColor = additionalLabelFirstColor;
    }

    public final void setAdditionalLabelFourthColor(String additionalLabelFourthColor) {
        this.additionalLabelFourthColor = additionalLabelFourthColor;
    }

    public final void setAdditionalLabelSecondColor(String additionalLabelSecondColor) {
        this.additionalLabelSecondColor = additionalLabelSecondColor;
    }

    public final void setAdditionalLabelThirdColor(String additionalLabelThirdColor) {
        this.additionalLabelThirdColor = additionalLabelThirdColor;
    }

    public final String getAdditionalLabelSecondColor() {
        return this.additionalLabelSecondColor;
    }

    public final String getAdditionalLabelThirdColor() {
        return this.additionalLabelThirdColor;
    }

    /**
     * Each force setter changes only its flag or only its version code, so updating an area fully
     * takes two calls.
     */
    public final void setForceAccounts(boolean forceAccounts) {
        this.forceAccounts = forceAccounts;
    }

    public final void setForceAccountsVersionCode(long forceAccountsVersionCode) {
        this.forceAccountsVersionCode = forceAccountsVersionCode;
    }

    public final void setForceEnglishtan(boolean forceEnglishtan) {
        this.forceEnglishtan = forceEnglishtan;
    }

    public final void setForceEnglishtanVersionCode(long forceEnglishtanVersionCode) {
        this.forceEnglishtanVersionCode = forceEnglishtanVersionCode;
    }

    public final void setForceExcel(boolean forceExcel) {
        this.forceExcel = forceExcel;
    }

    public final void setForceExcelVersionCode(long forceExcelVersionCode) {
        this.forceExcelVersionCode = forceExcelVersionCode;
    }

    public final void setForceGrammar(boolean forceGrammar) {
        this.forceGrammar = forceGrammar;
    }

    public final void setForceGrammarVersionCode(long forceGrammarVersionCode) {
        this.forceGrammarVersionCode = forceGrammarVersionCode;
    }

    public final void setForceGst(boolean forceGst) {
        this.forceGst = forceGst;
    }

    public final void setForceGstVersionCode(long forceGstVersionCode) {
        this.forceGstVersionCode = forceGstVersionCode;
    }

    public final void setForceMaths(boolean forceMaths) {
        this.forceMaths = forceMaths;
    }

    public final void setForceMathsVersionCode(long forceMathsVersionCode) {
        this.forceMathsVersionCode = forceMathsVersionCode;
    }

    public final void setForceTax(boolean forceTax) {
        this.forceTax = forceTax;
    }

    public final void setForceTaxVersionCode(long forceTaxVersionCode) {
        this.forceTaxVersionCode = forceTaxVersionCode;
    }

    /**
     * Force getters return exactly what the last setter stored, or false and 0 if none has run.
     */
    public final boolean isForceAccounts() {
        return this.forceAccounts;
    }

    public final void setForceTelsaza(boolean forceTelsaza) {
        this.forceTelsaza = forceTelsaza;
    }

    public final long getForceAccountsVersionCode() {
        return this.forceAccountsVersionCode;
    }

    public final void setForceTelsazaVersionCode(long forceTelsazaVersionCode) {
        this.forceTelsazaVersionCode = forceTelsazaVersionCode;
    }

    public final boolean isForceEnglishtan() {
        return this.forceEnglishtan;
    }

    public final void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * Overwrites rather than adds: to count one more launch, pass getLaunchCount() + 1.
     */
    public final void setLaunchCount(long launchCount) {
        this.launchCount = launchCount;
    }

    public final long getForceEnglishtanVersionCode() {
        return this.forceEnglishtanVersionCode;
    }

    public final void setMaxSavedPosts(long maxSavedPosts) {
        this.maxSavedPosts = maxSavedPosts;
    }

    public final boolean isForceExcel() {
        return this.forceExcel;
    }

    public final void setNewPrice(long newPrice) {
        this.newPrice = newPrice;
    }

    public final long getForceExcelVersionCode() {
        return this.forceExcelVersionCode;
    }

    public final void setNumberOfPosts(long numberOfPosts) {
        this.numberOfPosts = numberOfPosts;
    }

    public final boolean isForceGrammar() {
        return this.forceGrammar;
    }

    public final void setOldPrice(long oldPrice) {
        this.oldPrice = oldPrice;
    }

    public final long getForceGrammarVersionCode() {
        return this.forceGrammarVersionCode;
    }

    /**
     * postAd, questionButtonPressAd and savedPostsListAds start true and read true until a setter
     * passes false.
     */
    public final void setPostAd(boolean postAd) {
        this.postAd = postAd;
    }

    public final boolean isForceGst() {
        return this.forceGst;
    }

    public final void setQuestionButtonPressAd(boolean questionButtonPressAd) {
        this.questionButtonPressAd = questionButtonPressAd;
    }

    public final long getForceGstVersionCode() {
        return this.forceGstVersionCode;
    }

    public final void setQuestionButtonPressInPostPage(long questionButtonPressInPostPage) {
        this.questionButtonPressInPostPage = questionButtonPressInPostPage;
    }

    public final boolean isForceMaths() {
        return this.forceMaths;
    }

    public final void setReverseConversationsOfEng(boolean reverseConversationsOfEng) {
        this.reverseConversationsOfEng = reverseConversationsOfEng;
    }

    public final long getForceMathsVersionCode() {
        return this.forceMathsVersionCode;
    }

    public final void setSavedPostsListAds(boolean savedPostsListAds) {
        this.savedPostsListAds = savedPostsListAds;
    }

    public final boolean isForceTax() {
        return this.forceTax;
    }

    public final void setSavedPostsListCount(long savedPostsListCount) {
        this.savedPostsListCount = savedPostsListCount;
    }

    public final long getForceTaxVersionCode() {
        return this.forceTaxVersionCode;
    }

    /**
     * Takes seconds, the same unit as the field and its 180 default.
     */
    public final void setScreenTimeoutInSeconds(long screenTimeoutInSeconds) {
        this.screenTimeoutInSeconds = screenTimeoutInSeconds;
    }

    public final boolean isForceTelsaza() {
        return this.forceTelsaza;
    }

    /**
     * checkNotNullParameter throws for null before the assignment, so a failed call leaves the
     * previous option in place.
     */
    public final void setToolbarOption(ToolbarOption toolbarOption) {
        Intrinsics.checkNotNullParameter(toolbarOption, "<set-?>");
        this.toolbarOption = toolbarOption;
    }

    public final long getForceTelsazaVersionCode() {
        return this.forceTelsazaVersionCode;
    }

    public final void setTopicSubscribeCounter(long topicSubscribeCounter) {
        this.topicSubscribeCounter = topicSubscribeCounter;
    }

    public final String getLabelColor() {
        return this.labelColor;
    }

    public final void setTopicsForceUpdateCounter(long topicsForceUpdateCounter) {
        this.topicsForceUpdateCounter = topicsForceUpdateCounter;
    }

    public final long getLaunchCount() {
        return this.launchCount;
    }

    /**
     * Empty: no fields or methods, so every setting lives on INSTANCE.
     */
    public static final class Companion {
    }

    /**
     * Private, so no other class can call new; INSTANCE is the one object the class makes for
     * itself.
     */
    private RemConfigModel() {
    }

}
