/*
 * Gathers static helpers, styled-attribute index tables and several small interface answers. The
 * coroutine helpers share context lookups. newScope always leaves a Task in the context, which
 * cancelScope needs and isScopeActive reads, and delayFor asks delayerOf for the delayer that
 * schedules its resume. describeIdentity, debugDescription and identityHashHex build
 * class-and-hash strings for objects and continuations. The instance methods answer the
 * Transcoder, ObjectConstructor, BinderConverter, SlotReusePolicy, CookieProvider and FlagSupplier
 * contracts, mostly with fixed or empty results.
 */
package app.telsaza.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;

import appupdate.AppUpdateService;
import appupdate.AppUpdateServiceProxy;
import appupdate.AppUpdateServiceStub;
import appupdate.BinderConverter;

import buffers.ByteBuffers;

import bytes.ByteArrayResource;

import channels.ReceivePort;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import continuation.Interceptor;
import continuation.Resumable;

import dispatch.ContextScopeImpl;
import dispatch.DispatchedCall;
import dispatch.MainDispatcherHolder;
import dispatch.ScopedCall;

import engine.ResourceHolder;

import factory.TaskFactory;

import fonts.ContextFontLoader;
import fonts.FontFamilyType;
import fonts.FontInterceptors;

import functions.BinaryBlock;

import gif.GifImage;

import graphics.AndroidDrawPath;
import graphics.DrawPath;

import http.CookieProvider;
import http.WebUrl;

import intl.PlatformTextLocale;
import intl.TextLocale;

import intrinsics.ContinuationUtils;

import iteration.ArrayElementIterator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import layout.SlotReusePolicy;

import measurement.FlagRegistry;
import measurement.FlagRegistryHolder;
import measurement.FlagSupplier;

import options.LoadOptions;

import runtime.ComposerHandle;

import scheduling.BackgroundDispatcher;

import shared.SharedState;

import support.ExceptionFactory;
import support.SupportFunctions;

import transcode.Transcoder;

import unit.UnitValue;

/**
 * Library internals that were merged into AppUtils, moved here unchanged. Out of the build (pom.xml):
 * nothing in the app calls them.
 */
public class AppUtilsLibraryInternals implements Transcoder, ObjectConstructor, BinderConverter, SlotReusePolicy, CookieProvider, FlagSupplier {
  /**
   * The class has no instance fields, so INSTANCE, SECONDARY and DEFAULT behave identically
   * through every method shown.
   */
  public static final AppUtilsLibraryInternals INSTANCE = new AppUtilsLibraryInternals();
  public static final AppUtilsLibraryInternals SECONDARY = new AppUtilsLibraryInternals();
  /**
   * One SharedState is created when the class loads, and every reader of this field gets that same
   * object.
   */
  public static final SharedState SHARED_STATE = new SharedState();
  public static final AppUtilsLibraryInternals DEFAULT = new AppUtilsLibraryInternals();
  /**
   * When one of these arrays is passed to obtainStyledAttributes, an element's position is the
   * index at which its value is read back. Reordering or inserting entries shifts every later
   * index.
   */
  public static final int SCROLL_LAYOUT_ATTRS[] = {
      com.telsaza.accounts.R.attr.layout_scrollEffect,
      com.telsaza.accounts.R.attr.layout_scrollFlags,
      com.telsaza.accounts.R.attr.layout_scrollInterpolator
  };
  /**
   * There are 22 entries. The three platform attributes come first at 0 to 2, backgroundTint is at
   * 3, and the two shapeAppearance entries close the table at 20 and 21.
   */
  public static final int BOTTOM_SHEET_ATTRS[] = {
      android.R.attr.maxWidth,
      android.R.attr.maxHeight,
      android.R.attr.elevation,
      com.facebook.stetho.R.attr.backgroundTint,
      com.telsaza.accounts.R.attr.behavior_draggable,
      com.telsaza.accounts.R.attr.behavior_expandedOffset,
      com.telsaza.accounts.R.attr.behavior_fitToContents,
      com.telsaza.accounts.R.attr.behavior_halfExpandedRatio,
      com.telsaza.accounts.R.attr.behavior_hideable,
      com.telsaza.accounts.R.attr.behavior_peekHeight,
      com.telsaza.accounts.R.attr.behavior_saveFlags,
      com.telsaza.accounts.R.attr.behavior_skipCollapsed,
      com.telsaza.accounts.R.attr.gestureInsetBottomIgnored,
      com.telsaza.accounts.R.attr.marginLeftSystemWindowInsets,
      com.telsaza.accounts.R.attr.marginRightSystemWindowInsets,
      com.telsaza.accounts.R.attr.marginTopSystemWindowInsets,
      com.telsaza.accounts.R.attr.paddingBottomSystemWindowInsets,
      com.telsaza.accounts.R.attr.paddingLeftSystemWindowInsets,
      com.telsaza.accounts.R.attr.paddingRightSystemWindowInsets,
      com.telsaza.accounts.R.attr.paddingTopSystemWindowInsets,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay
  };
  /**
   * There are 42 entries, the longest table of chip settings here. closeIcon sits at 25 and
   * textStartPadding is last at 41, so inserting anything before closeIcon moves both.
   */
  public static final int CHIP_ATTRS[] = {
      android.R.attr.textAppearance,
      android.R.attr.textSize,
      android.R.attr.textColor,
      android.R.attr.ellipsize,
      android.R.attr.maxWidth,
      android.R.attr.text,
      android.R.attr.checkable,
      com.telsaza.accounts.R.attr.checkedIcon,
      com.telsaza.accounts.R.attr.checkedIconEnabled,
      com.telsaza.accounts.R.attr.checkedIconTint,
      com.telsaza.accounts.R.attr.checkedIconVisible,
      com.telsaza.accounts.R.attr.chipBackgroundColor,
      com.telsaza.accounts.R.attr.chipCornerRadius,
      com.telsaza.accounts.R.attr.chipEndPadding,
      com.telsaza.accounts.R.attr.chipIcon,
      com.telsaza.accounts.R.attr.chipIconEnabled,
      com.telsaza.accounts.R.attr.chipIconSize,
      com.telsaza.accounts.R.attr.chipIconTint,
      com.telsaza.accounts.R.attr.chipIconVisible,
      com.telsaza.accounts.R.attr.chipMinHeight,
      com.telsaza.accounts.R.attr.chipMinTouchTargetSize,
      com.telsaza.accounts.R.attr.chipStartPadding,
      com.telsaza.accounts.R.attr.chipStrokeColor,
      com.telsaza.accounts.R.attr.chipStrokeWidth,
      com.telsaza.accounts.R.attr.chipSurfaceColor,
      com.facebook.stetho.R.attr.closeIcon,
      com.telsaza.accounts.R.attr.closeIconEnabled,
      com.telsaza.accounts.R.attr.closeIconEndPadding,
      com.telsaza.accounts.R.attr.closeIconSize,
      com.telsaza.accounts.R.attr.closeIconStartPadding,
      com.telsaza.accounts.R.attr.closeIconTint,
      com.telsaza.accounts.R.attr.closeIconVisible,
      com.telsaza.accounts.R.attr.ensureMinTouchTargetSize,
      com.telsaza.accounts.R.attr.hideMotionSpec,
      com.telsaza.accounts.R.attr.iconEndPadding,
      com.telsaza.accounts.R.attr.iconStartPadding,
      com.telsaza.accounts.R.attr.rippleColor,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.showMotionSpec,
      com.telsaza.accounts.R.attr.textEndPadding,
      com.telsaza.accounts.R.attr.textStartPadding
  };
  /**
   * selectionRequired is at 4 and singleSelection is at 6 here, but they are at 1 and 2 in
   * TOGGLE_GROUP_ATTRS, so an index is only valid for the array it was counted in.
   */
  public static final int CHIP_GROUP_ATTRS[] = {
      com.telsaza.accounts.R.attr.checkedChip,
      com.telsaza.accounts.R.attr.chipSpacing,
      com.telsaza.accounts.R.attr.chipSpacingHorizontal,
      com.telsaza.accounts.R.attr.chipSpacingVertical,
      com.telsaza.accounts.R.attr.selectionRequired,
      com.telsaza.accounts.R.attr.singleLine,
      com.telsaza.accounts.R.attr.singleSelection
  };
  /**
   * Two entries: the background color at 0 and the number text color at 1.
   */
  public static final int CLOCK_FACE_ATTRS[] = {
      com.telsaza.accounts.R.attr.clockFaceBackgroundColor,
      com.telsaza.accounts.R.attr.clockNumberTextColor
  };
  /**
   * materialCircleRadius is at 1 here but at 0 in CIRCLE_RADIUS_ATTRS.
   */
  public static final int CLOCK_HAND_ATTRS[] = {
      com.telsaza.accounts.R.attr.clockHandColor,
      com.telsaza.accounts.R.attr.materialCircleRadius,
      com.telsaza.accounts.R.attr.selectorSize
  };
  /**
   * behavior_autoHide is at 0 both here and in AUTO_HIDE_ATTRS, so readers of either table find it
   * at the same index; behavior_autoShrink exists only here, at 1.
   */
  public static final int AUTO_HIDE_SHRINK_ATTRS[] = {
      com.telsaza.accounts.R.attr.behavior_autoHide,
      com.telsaza.accounts.R.attr.behavior_autoShrink
  };
  /**
   * There are 37 entries. fabSize at 7 and fab_size at 27 are different attributes and are read
   * separately; the fab_ group runs from 8 to 27.
   */
  public static final int FAB_ATTRS[] = {
      android.R.attr.enabled,
      com.facebook.stetho.R.attr.backgroundTint,
      com.facebook.stetho.R.attr.backgroundTintMode,
      com.telsaza.accounts.R.attr.borderWidth,
      com.facebook.stetho.R.attr.elevation,
      com.telsaza.accounts.R.attr.ensureMinTouchTargetSize,
      com.telsaza.accounts.R.attr.fabCustomSize,
      com.telsaza.accounts.R.attr.fabSize,
      com.telsaza.accounts.R.attr.fab_colorDisabled,
      com.telsaza.accounts.R.attr.fab_colorNormal,
      com.telsaza.accounts.R.attr.fab_colorPressed,
      com.telsaza.accounts.R.attr.fab_colorRipple,
      com.telsaza.accounts.R.attr.fab_elevationCompat,
      com.telsaza.accounts.R.attr.fab_hideAnimation,
      com.telsaza.accounts.R.attr.fab_label,
      com.telsaza.accounts.R.attr.fab_progress,
      com.telsaza.accounts.R.attr.fab_progress_backgroundColor,
      com.telsaza.accounts.R.attr.fab_progress_color,
      com.telsaza.accounts.R.attr.fab_progress_indeterminate,
      com.telsaza.accounts.R.attr.fab_progress_max,
      com.telsaza.accounts.R.attr.fab_progress_showBackground,
      com.telsaza.accounts.R.attr.fab_shadowColor,
      com.telsaza.accounts.R.attr.fab_shadowRadius,
      com.telsaza.accounts.R.attr.fab_shadowXOffset,
      com.telsaza.accounts.R.attr.fab_shadowYOffset,
      com.telsaza.accounts.R.attr.fab_showAnimation,
      com.telsaza.accounts.R.attr.fab_showShadow,
      com.telsaza.accounts.R.attr.fab_size,
      com.telsaza.accounts.R.attr.hideMotionSpec,
      com.telsaza.accounts.R.attr.hoveredFocusedTranslationZ,
      com.telsaza.accounts.R.attr.maxImageSize,
      com.telsaza.accounts.R.attr.pressedTranslationZ,
      com.telsaza.accounts.R.attr.rippleColor,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.showMotionSpec,
      com.telsaza.accounts.R.attr.useCompatPadding
  };
  public static final int AUTO_HIDE_ATTRS[] = {
      com.telsaza.accounts.R.attr.behavior_autoHide
  };
  /**
   * itemSpacing is at 0 and lineSpacing is at 1.
   */
  public static final int FLOW_LAYOUT_ATTRS[] = {
      com.telsaza.accounts.R.attr.itemSpacing,
      com.telsaza.accounts.R.attr.lineSpacing
  };
  /**
   * Two platform attributes sit at 0 and 1, and foregroundInsidePadding follows at 2.
   */
  public static final int FOREGROUND_ATTRS[] = {
      android.R.attr.foreground,
      android.R.attr.foregroundGravity,
      com.telsaza.accounts.R.attr.foregroundInsidePadding
  };
  /**
   * inputType at 0 is a platform attribute; simpleItemLayout and simpleItems follow at 1 and 2.
   */
  public static final int AUTO_COMPLETE_ATTRS[] = {
      android.R.attr.inputType,
      com.telsaza.accounts.R.attr.simpleItemLayout,
      com.telsaza.accounts.R.attr.simpleItems
  };
  /**
   * There are 21 entries. The insets run left, right, top, bottom at 1 to 4, the same order
   * CALENDAR_ITEM_ATTRS uses at 0 to 3, and strokeWidth is last at 20.
   */
  public static final int BUTTON_ATTRS[] = {
      android.R.attr.background,
      android.R.attr.insetLeft,
      android.R.attr.insetRight,
      android.R.attr.insetTop,
      android.R.attr.insetBottom,
      android.R.attr.checkable,
      com.facebook.stetho.R.attr.backgroundTint,
      com.facebook.stetho.R.attr.backgroundTintMode,
      com.telsaza.accounts.R.attr.cornerRadius,
      com.facebook.stetho.R.attr.elevation,
      com.facebook.stetho.R.attr.icon,
      com.telsaza.accounts.R.attr.iconGravity,
      com.telsaza.accounts.R.attr.iconPadding,
      com.telsaza.accounts.R.attr.iconSize,
      com.telsaza.accounts.R.attr.iconTint,
      com.telsaza.accounts.R.attr.iconTintMode,
      com.telsaza.accounts.R.attr.rippleColor,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.strokeColor,
      com.telsaza.accounts.R.attr.strokeWidth
  };
  /**
   * Three entries: checkedButton at 0, selectionRequired at 1 and singleSelection at 2.
   */
  public static final int TOGGLE_GROUP_ATTRS[] = {
      com.telsaza.accounts.R.attr.checkedButton,
      com.telsaza.accounts.R.attr.selectionRequired,
      com.telsaza.accounts.R.attr.singleSelection
  };
  /**
   * windowFullscreen at 0 is the only platform entry; the nine app entries follow at 1 to 9,
   * ending with yearTodayStyle.
   */
  public static final int CALENDAR_ATTRS[] = {
      android.R.attr.windowFullscreen,
      com.telsaza.accounts.R.attr.dayInvalidStyle,
      com.telsaza.accounts.R.attr.daySelectedStyle,
      com.telsaza.accounts.R.attr.dayStyle,
      com.telsaza.accounts.R.attr.dayTodayStyle,
      com.telsaza.accounts.R.attr.nestedScrollable,
      com.telsaza.accounts.R.attr.rangeFillColor,
      com.telsaza.accounts.R.attr.yearSelectedStyle,
      com.telsaza.accounts.R.attr.yearStyle,
      com.telsaza.accounts.R.attr.yearTodayStyle
  };
  /**
   * There are ten entries, four platform insets first and itemTextColor last at 9.
   */
  public static final int CALENDAR_ITEM_ATTRS[] = {
      android.R.attr.insetLeft,
      android.R.attr.insetRight,
      android.R.attr.insetTop,
      android.R.attr.insetBottom,
      com.telsaza.accounts.R.attr.itemFillColor,
      com.telsaza.accounts.R.attr.itemShapeAppearance,
      com.telsaza.accounts.R.attr.itemShapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.itemStrokeColor,
      com.telsaza.accounts.R.attr.itemStrokeWidth,
      com.telsaza.accounts.R.attr.itemTextColor
  };
  /**
   * buttonTint is at 0 both here and in RADIO_BUTTON_ATTRS, while useMaterialThemeColors is at 2
   * here and at 1 there.
   */
  public static final int CHECK_BOX_ATTRS[] = {
      com.facebook.stetho.R.attr.buttonTint,
      com.telsaza.accounts.R.attr.centerIfNoTextEnabled,
      com.telsaza.accounts.R.attr.useMaterialThemeColors
  };
  public static final int RADIO_BUTTON_ATTRS[] = {
      com.facebook.stetho.R.attr.buttonTint,
      com.telsaza.accounts.R.attr.useMaterialThemeColors
  };
  /**
   * shapeAppearance is at 0 and shapeAppearanceOverlay at 1; other tables hold the same pair at
   * their own indices, such as 20 and 21 in BOTTOM_SHEET_ATTRS.
   */
  public static final int SHAPE_ATTRS[] = {
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay
  };
  /**
   * The platform lineHeight at 1 and the app's lineHeight at 2 are separate ids despite the shared
   * name, so each is read at its own index.
   */
  public static final int LINE_HEIGHT_ATTRS[] = {
      android.R.attr.letterSpacing,
      android.R.attr.lineHeight,
      com.telsaza.accounts.R.attr.lineHeight
  };
  /**
   * The layout is the same as LINE_HEIGHT_ATTRS, except that textAppearance takes index 0 in place
   * of letterSpacing.
   */
  public static final int TEXT_VIEW_ATTRS[] = {
      android.R.attr.textAppearance,
      android.R.attr.lineHeight,
      com.telsaza.accounts.R.attr.lineHeight
  };
  /**
   * There are five entries, from logoAdjustViewBounds at 0 to titleCentered at 4.
   */
  public static final int TOOLBAR_ATTRS[] = {
      com.telsaza.accounts.R.attr.logoAdjustViewBounds,
      com.telsaza.accounts.R.attr.logoScaleType,
      com.telsaza.accounts.R.attr.navigationIconTint,
      com.telsaza.accounts.R.attr.subtitleCentered,
      com.telsaza.accounts.R.attr.titleCentered
  };
  /**
   * There are 35 entries. Four platform attributes sit at 0 to 3, bottomInsetScrimEnabled is at 4,
   * and topInsetScrimEnabled is last at 34.
   */
  public static final int NAVIGATION_VIEW_ATTRS[] = {
      android.R.attr.layout_gravity,
      android.R.attr.background,
      android.R.attr.fitsSystemWindows,
      android.R.attr.maxWidth,
      com.telsaza.accounts.R.attr.bottomInsetScrimEnabled,
      com.telsaza.accounts.R.attr.dividerInsetEnd,
      com.telsaza.accounts.R.attr.dividerInsetStart,
      com.telsaza.accounts.R.attr.drawerLayoutCornerSize,
      com.facebook.stetho.R.attr.elevation,
      com.telsaza.accounts.R.attr.headerLayout,
      com.telsaza.accounts.R.attr.itemBackground,
      com.telsaza.accounts.R.attr.itemHorizontalPadding,
      com.telsaza.accounts.R.attr.itemIconPadding,
      com.telsaza.accounts.R.attr.itemIconSize,
      com.telsaza.accounts.R.attr.itemIconTint,
      com.telsaza.accounts.R.attr.itemMaxLines,
      com.telsaza.accounts.R.attr.itemRippleColor,
      com.telsaza.accounts.R.attr.itemShapeAppearance,
      com.telsaza.accounts.R.attr.itemShapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.itemShapeFillColor,
      com.telsaza.accounts.R.attr.itemShapeInsetBottom,
      com.telsaza.accounts.R.attr.itemShapeInsetEnd,
      com.telsaza.accounts.R.attr.itemShapeInsetStart,
      com.telsaza.accounts.R.attr.itemShapeInsetTop,
      com.telsaza.accounts.R.attr.itemTextAppearance,
      com.telsaza.accounts.R.attr.itemTextColor,
      com.telsaza.accounts.R.attr.itemVerticalPadding,
      com.telsaza.accounts.R.attr.menu,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.subheaderColor,
      com.telsaza.accounts.R.attr.subheaderInsetEnd,
      com.telsaza.accounts.R.attr.subheaderInsetStart,
      com.telsaza.accounts.R.attr.subheaderTextAppearance,
      com.telsaza.accounts.R.attr.topInsetScrimEnabled
  };
  /**
   * A single-entry table like this one is read back at index 0 only.
   */
  public static final int CIRCLE_RADIUS_ATTRS[] = {
      com.telsaza.accounts.R.attr.materialCircleRadius
  };
  public static final int INSET_FOREGROUND_ATTRS[] = {
      com.telsaza.accounts.R.attr.insetForeground
  };
  public static final int OVERLAP_TOP_ATTRS[] = {
      com.telsaza.accounts.R.attr.behavior_overlapTop
  };
  /**
   * There are ten entries. The five cornerFamily values sit at 0 to 4 and the five cornerSize
   * values at 5 to 9, in the same corner order, so a corner's size index is its family index plus
   * 5; for example, TopLeft is at 3 and 8.
   */
  public static final int CORNER_ATTRS[] = {
      com.telsaza.accounts.R.attr.cornerFamily,
      com.telsaza.accounts.R.attr.cornerFamilyBottomLeft,
      com.telsaza.accounts.R.attr.cornerFamilyBottomRight,
      com.telsaza.accounts.R.attr.cornerFamilyTopLeft,
      com.telsaza.accounts.R.attr.cornerFamilyTopRight,
      com.telsaza.accounts.R.attr.cornerSize,
      com.telsaza.accounts.R.attr.cornerSizeBottomLeft,
      com.telsaza.accounts.R.attr.cornerSizeBottomRight,
      com.telsaza.accounts.R.attr.cornerSizeTopLeft,
      com.telsaza.accounts.R.attr.cornerSizeTopRight
  };
  /**
   * There are eight entries, with maxWidth at 0 and maxActionInlineWidth last at 7.
   */
  public static final int SNACKBAR_ATTRS[] = {
      android.R.attr.maxWidth,
      com.telsaza.accounts.R.attr.actionTextColorAlpha,
      com.telsaza.accounts.R.attr.animationMode,
      com.telsaza.accounts.R.attr.backgroundOverlayColorAlpha,
      com.facebook.stetho.R.attr.backgroundTint,
      com.facebook.stetho.R.attr.backgroundTintMode,
      com.facebook.stetho.R.attr.elevation,
      com.telsaza.accounts.R.attr.maxActionInlineWidth
  };
  /**
   * There are 16 entries. The platform fontFamily at 10 and the app's fontFamily at 12 are
   * distinct ids that are read separately, and textLocale is last at 15.
   */
  public static final int TEXT_APPEARANCE_ATTRS[] = {
      android.R.attr.textSize,
      android.R.attr.typeface,
      android.R.attr.textStyle,
      android.R.attr.textColor,
      android.R.attr.textColorHint,
      android.R.attr.textColorLink,
      android.R.attr.shadowColor,
      android.R.attr.shadowDx,
      android.R.attr.shadowDy,
      android.R.attr.shadowRadius,
      android.R.attr.fontFamily,
      android.R.attr.textFontWeight,
      com.telsaza.accounts.R.attr.fontFamily,
      com.telsaza.accounts.R.attr.fontVariationSettings,
      com.facebook.stetho.R.attr.textAllCaps,
      com.telsaza.accounts.R.attr.textLocale
  };
  /**
   * With one entry, textInputLayoutFocusedRectEnabled is always at index 0.
   */
  public static final int FOCUSED_RECT_ATTRS[] = {
      com.telsaza.accounts.R.attr.textInputLayoutFocusedRectEnabled
  };
  /**
   * There are 67 entries. Seven platform attributes sit at 0 to 6, then the app's box, counter,
   * icon, error, helper, hint, password, placeholder, prefix, shape, start icon and suffix
   * settings follow, ending with suffixTextColor at 66.
   */
  public static final int TEXT_INPUT_LAYOUT_ATTRS[] = {
      android.R.attr.enabled,
      android.R.attr.textColorHint,
      android.R.attr.maxWidth,
      android.R.attr.minWidth,
      android.R.attr.hint,
      android.R.attr.maxEms,
      android.R.attr.minEms,
      com.telsaza.accounts.R.attr.boxBackgroundColor,
      com.telsaza.accounts.R.attr.boxBackgroundMode,
      com.telsaza.accounts.R.attr.boxCollapsedPaddingTop,
      com.telsaza.accounts.R.attr.boxCornerRadiusBottomEnd,
      com.telsaza.accounts.R.attr.boxCornerRadiusBottomStart,
      com.telsaza.accounts.R.attr.boxCornerRadiusTopEnd,
      com.telsaza.accounts.R.attr.boxCornerRadiusTopStart,
      com.telsaza.accounts.R.attr.boxStrokeColor,
      com.telsaza.accounts.R.attr.boxStrokeErrorColor,
      com.telsaza.accounts.R.attr.boxStrokeWidth,
      com.telsaza.accounts.R.attr.boxStrokeWidthFocused,
      com.telsaza.accounts.R.attr.counterEnabled,
      com.telsaza.accounts.R.attr.counterMaxLength,
      com.telsaza.accounts.R.attr.counterOverflowTextAppearance,
      com.telsaza.accounts.R.attr.counterOverflowTextColor,
      com.telsaza.accounts.R.attr.counterTextAppearance,
      com.telsaza.accounts.R.attr.counterTextColor,
      com.telsaza.accounts.R.attr.endIconCheckable,
      com.telsaza.accounts.R.attr.endIconContentDescription,
      com.telsaza.accounts.R.attr.endIconDrawable,
      com.telsaza.accounts.R.attr.endIconMode,
      com.telsaza.accounts.R.attr.endIconTint,
      com.telsaza.accounts.R.attr.endIconTintMode,
      com.telsaza.accounts.R.attr.errorContentDescription,
      com.telsaza.accounts.R.attr.errorEnabled,
      com.telsaza.accounts.R.attr.errorIconDrawable,
      com.telsaza.accounts.R.attr.errorIconTint,
      com.telsaza.accounts.R.attr.errorIconTintMode,
      com.telsaza.accounts.R.attr.errorTextAppearance,
      com.telsaza.accounts.R.attr.errorTextColor,
      com.telsaza.accounts.R.attr.expandedHintEnabled,
      com.telsaza.accounts.R.attr.helperText,
      com.telsaza.accounts.R.attr.helperTextEnabled,
      com.telsaza.accounts.R.attr.helperTextTextAppearance,
      com.telsaza.accounts.R.attr.helperTextTextColor,
      com.telsaza.accounts.R.attr.hintAnimationEnabled,
      com.telsaza.accounts.R.attr.hintEnabled,
      com.telsaza.accounts.R.attr.hintTextAppearance,
      com.telsaza.accounts.R.attr.hintTextColor,
      com.telsaza.accounts.R.attr.passwordToggleContentDescription,
      com.telsaza.accounts.R.attr.passwordToggleDrawable,
      com.telsaza.accounts.R.attr.passwordToggleEnabled,
      com.telsaza.accounts.R.attr.passwordToggleTint,
      com.telsaza.accounts.R.attr.passwordToggleTintMode,
      com.telsaza.accounts.R.attr.placeholderText,
      com.telsaza.accounts.R.attr.placeholderTextAppearance,
      com.telsaza.accounts.R.attr.placeholderTextColor,
      com.telsaza.accounts.R.attr.prefixText,
      com.telsaza.accounts.R.attr.prefixTextAppearance,
      com.telsaza.accounts.R.attr.prefixTextColor,
      com.telsaza.accounts.R.attr.shapeAppearance,
      com.telsaza.accounts.R.attr.shapeAppearanceOverlay,
      com.telsaza.accounts.R.attr.startIconCheckable,
      com.telsaza.accounts.R.attr.startIconContentDescription,
      com.telsaza.accounts.R.attr.startIconDrawable,
      com.telsaza.accounts.R.attr.startIconTint,
      com.telsaza.accounts.R.attr.startIconTintMode,
      com.telsaza.accounts.R.attr.suffixText,
      com.telsaza.accounts.R.attr.suffixTextAppearance,
      com.telsaza.accounts.R.attr.suffixTextColor
  };
  /**
   * textAppearance is at 0, enforceMaterialTheme at 1 and enforceTextAppearance at 2.
   */
  public static final int THEME_ENFORCEMENT_ATTRS[] = {
      android.R.attr.textAppearance,
      com.telsaza.accounts.R.attr.enforceMaterialTheme,
      com.telsaza.accounts.R.attr.enforceTextAppearance
  };
  /**
   * There are 23 entries, all from the app's R class, from spinner_arrow_animate at 0 to
   * spinner_preference_name at 22.
   */
  public static final int SPINNER_ATTRS[] = {
      com.telsaza.accounts.R.attr.spinner_arrow_animate,
      com.telsaza.accounts.R.attr.spinner_arrow_animate_duration,
      com.telsaza.accounts.R.attr.spinner_arrow_drawable,
      com.telsaza.accounts.R.attr.spinner_arrow_gravity,
      com.telsaza.accounts.R.attr.spinner_arrow_padding,
      com.telsaza.accounts.R.attr.spinner_arrow_show,
      com.telsaza.accounts.R.attr.spinner_arrow_tint,
      com.telsaza.accounts.R.attr.spinner_debounce_duration,
      com.telsaza.accounts.R.attr.spinner_dismiss_notified_select,
      com.telsaza.accounts.R.attr.spinner_divider_color,
      com.telsaza.accounts.R.attr.spinner_divider_show,
      com.telsaza.accounts.R.attr.spinner_divider_size,
      com.telsaza.accounts.R.attr.spinner_item_array,
      com.telsaza.accounts.R.attr.spinner_item_height,
      com.telsaza.accounts.R.attr.spinner_popup_animation,
      com.telsaza.accounts.R.attr.spinner_popup_animation_style,
      com.telsaza.accounts.R.attr.spinner_popup_background,
      com.telsaza.accounts.R.attr.spinner_popup_elevation,
      com.telsaza.accounts.R.attr.spinner_popup_focusable,
      com.telsaza.accounts.R.attr.spinner_popup_height,
      com.telsaza.accounts.R.attr.spinner_popup_max_height,
      com.telsaza.accounts.R.attr.spinner_popup_width,
      com.telsaza.accounts.R.attr.spinner_preference_name
  };

  // Expands the 3x3 values of the matrix into a 4x4 column-major array.
  public static final void expandToMatrix4(float[] setFrom, Matrix matrix) {
    // setFrom must hold at least 16 floats. getValues fills only the first nine, in row-major
    // order, and all nine are read into locals before any write because the output slots overlap
    // them. Writing in place without those copies would read back values that were already
    // overwritten. For example, a translation by (10, 20) comes out as 1,0,0,0, 0,1,0,0, 0,0,1,0,
    // 10,20,0,1.
    matrix.getValues(setFrom);
    float scaleX = setFrom[0];
    float skewX = setFrom[1];
    float translateX = setFrom[2];
    float skewY = setFrom[3];
    float scaleY = setFrom[4];
    float translateY = setFrom[5];
    float persp0 = setFrom[6];
    float persp1 = setFrom[7];
    float persp2 = setFrom[8];
    // Each group of four is one column. Column 0 is scaleX, skewY, 0, persp0. The third row and
    // column stay identity, so z passes through the 2D transform unchanged.
    setFrom[0] = scaleX;
    setFrom[1] = skewY;
    setFrom[2] = 0.0f;
    setFrom[3] = persp0;
    setFrom[4] = skewX;
    setFrom[5] = scaleY;
    setFrom[6] = 0.0f;
    setFrom[7] = persp1;
    setFrom[8] = 0.0f;
    // With an array of 9 to 15 floats, this write or a later one throws
    // ArrayIndexOutOfBoundsException after the earlier slots have already been rewritten.
    setFrom[9] = 0.0f;
    setFrom[10] = 1.0f;
    setFrom[11] = 0.0f;
    setFrom[12] = translateX;
    setFrom[13] = translateY;
    setFrom[14] = 0.0f;
    // The perspective terms end up in the bottom row, in slots 3, 7 and 15, and the translation
    // ends up in slots 12 and 13, which is where a column-major layout puts the fourth row and
    // fourth column.
    setFrom[15] = persp2;
  }

  public static final boolean isMainThread() {
    // This is true only on the thread that runs the main looper. A thread with no looper gets null
    // here, so the result is false.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * The result is the class name, '@' and the identity hash in zero-padded hex; for example, an
   * ArrayList whose hash is 0x1f gives "ArrayList@000001f".
   */
  public static final String describeIdentity(Object obj) {
    String simpleName;
    // An anonymous class has an empty simple name, so its full binary name is used instead.
    if (obj.getClass().isAnonymousClass()) {
      simpleName = obj.getClass().getName();
    } else {
      simpleName = obj.getClass().getSimpleName();
    }
    Object[] objArr = new Object[1];
    // The hash is boxed into a one-element array for String.format's varargs, and copyOf yields an
    // equal copy, so the output is the same as passing objArr directly.
    objArr[0] = Integer.valueOf(System.identityHashCode(obj));
    // %07x pads the identity hash to at least seven hex digits, e.g. 0xabc gives "0000abc". Longer
    // hashes print all their digits. A null obj throws NullPointerException.
    String format = String.format("%07x", Arrays.copyOf(objArr, 1));
    return simpleName + '@' + format;
  }

  /**
   * Unlike describeIdentity, this takes the hash from identityHashHex without padding, so 0x1f
   * appears as "1f".
   */
  public static final String debugDescription(Resumable continuation) {
    String description;
    if (continuation instanceof DispatchedCall) {
      // DispatchedCall instances are described by their own toString, with no hash appended.
      description = continuation.toString();
    } else {
      try {
        // Building the string calls the continuation's own toString, which may throw. The fallback
        // uses only the class name and identity hash.
        description = continuation + "@" + identityHashHex(continuation);
      } catch (Throwable e) {
        // getClass and identityHashHex never run the continuation's own toString, so this fallback
        // does not hit the failure that sent control here.
        description = continuation.getClass().getName() + "@" + identityHashHex(continuation);
      }
    }
    return description;
  }

  public static final Locale javaLocale(TextLocale locale) {
    // platformLocale must be a PlatformTextLocale, or the cast throws ClassCastException.
    return ((PlatformTextLocale) locale.platformLocale).javaLocale;
  }

  public static final DrawPath newPath() {
    // Every call wraps its own new, empty Path, so two returned paths never share geometry.
    return new AndroidDrawPath(new Path());
  }

  public static void cancelScope(Scope scope) {
    // Only the scope's context is searched, and any Task found there is cancelled with a null
    // cause.
    Task task = scope.getScopeContext().get(Task.Key.INSTANCE);
    // cancelScope throws IllegalStateException when the scope's context has no Task.
    if (task == null) {
      throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
    }
    task.cancel(null);
  }

  public static final void cancelConsumed(ReceivePort channel, Throwable cause) {
    CancellationException cancellation = null;
    // A null cause cancels the channel with no exception. A CancellationException cause is passed
    // on as it is. Any other Throwable is wrapped in a CancellationException that keeps it as the
    // cause.
    if (cause != null) {
      // A CancellationException cause, such as one raised by an earlier cancel, is reused rather
      // than being wrapped a second time.
      if (cause instanceof CancellationException) {
        cancellation = (CancellationException) cause;
      }
      if (cancellation == null) {
        cancellation = ExceptionFactory.cancellation("Channel was consumed, consumer had failed", cause);
      }
    }
    channel.cancel(cancellation);
  }

  public static final Object runInScope(BinaryBlock block, Resumable continuation) {
    // The call is bound to the caller continuation's own context.
    ScopedCall call = new ScopedCall<>(continuation.getContext(), continuation);
    // The same ScopedCall fills both of the first two arguments, block comes last, and whatever
    // comes back is returned unchanged.
    return androidx.appcompat.widget.n_2.y(call, call, block);
  }

  public static final FontFamilyType.Resolver createFontResolver(Context context) {
    // Each call builds a fresh resolver from a loader over context and the interceptors created
    // for that same context; nothing is cached between calls.
    return new FontFamilyResolverImpl(new ContextFontLoader(context), FontInterceptors.create(context));
  }

  public static final Object delayFor(long timeMillis, Resumable continuation) {
    // A zero or negative delay returns at once without suspending or checking for cancellation.
    if (timeMillis <= 0L) {
      return UnitValue.INSTANCE;
    }
    CancellableCall call = new CancellableCall<>(ContinuationUtils.intercepted(continuation), 1);
    // Cancellability is set up before the resume is scheduled.
    call.initCancellability();
    // Long.MAX_VALUE schedules nothing, so the call stays suspended until it is cancelled.
    if (timeMillis < Long.MAX_VALUE) {
      // delayerOf picks the interceptor's own Delayer when it has one and DefaultDelayer
      // otherwise; for example, a 500 ms delay under an interceptor that is not a Delayer is
      // scheduled on DefaultDelayer.
      delayerOf(call.getContext()).scheduleResume(timeMillis, call);
    }
    Object result = call.getResult();
    // COROUTINE_SUSPENDED must be passed back unchanged so the caller suspends too. Any other
    // result means the call already completed, and it is reported as Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return UnitValue.INSTANCE;
  }

  public static ApiException toApiException(Status status) {
    // A non-null F yields the resolvable subclass. Otherwise a plain ApiException is built from
    // the same status.
    if (status.F != null) {
      return new ResolvableApiException(status);
    }
    return new ApiException(status);
  }

  public static final Delayer delayerOf(CoroutineContext context) {
    int marker = Interceptor.INIT_MARKER;
    // A context with no interceptor gives null here, and the instanceof test below rejects null as
    // well.
    CoroutineContext.Element element = context.get(Interceptor.Key.INSTANCE);
    Delayer delayer;
    if (element instanceof Delayer) {
      delayer = (Delayer) element;
    } else {
      delayer = null;
    }
    // delayerOf never returns null. When the interceptor element is missing or does not implement
    // Delayer, DefaultDelayer.INSTANCE is used.
    return delayer == null ? DefaultDelayer.INSTANCE : delayer;
  }

  // Maps a string id (0-6) to its localized text, or "" for any other id.
  public static final String resolveString(int stringId, ComposerHandle composer) {
    // The group key is a fixed constant and must be paired with the endGroup call below. Every
    // branch falls through to that call, so an early return would leave the group open.
    composer.startGroup(-726638443);
    // The configuration is read only to register a dependency on it. A configuration change such
    // as a locale switch then makes this code run again and fetch the string anew.
    composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    // The context is taken from the composition's local, so strings come from that context's
    // resources.
    Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
    String string;
    if (stringId == 0) {
      string = resources.getString(com.telsaza.accounts.R.string.navigation_menu);
    } else if (stringId == 1) {
      string = resources.getString(com.telsaza.accounts.R.string.close_drawer);
    } else if (stringId == 2) {
      string = resources.getString(com.telsaza.accounts.R.string.close_sheet);
    } else if (stringId == 3) {
      string = resources.getString(com.telsaza.accounts.R.string.default_error_message);
    } else if (stringId == 4) {
      string = resources.getString(com.telsaza.accounts.R.string.dropdown_menu);
    } else if (stringId == 5) {
      string = resources.getString(com.telsaza.accounts.R.string.range_start);
    } else if (stringId == 6) {
      string = resources.getString(com.telsaza.accounts.R.string.range_end);
    } else {
      // An id outside 0 to 6, such as 7 or -1, gives "" without any resource lookup, and the group
      // still closes below.
      string = "";
    }
    composer.endGroup();
    return string;
  }

  public static final Scope scopeOf(androidx.lifecycle.d0_2 viewModel) {
    // The tag map may be null, and lookups on it are synchronized on the map itself.
    HashMap tags = viewModel.a;
    Object existing;
    if (tags == null) {
      existing = null;
    } else {
      synchronized (tags) {
        // This key string is the same one stored with the new scope in the return statement; if
        // only one of them changed, every lookup would miss and a new scope would be built each
        // time.
        existing = viewModel.a.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
      }
    }
    // A value of any other type stored under the key throws ClassCastException here.
    Scope scope = (Scope) existing;
    // A scope already stored under the key is reused, so repeated calls for one view model share a
    // single task.
    if (scope != null) {
      return scope;
    }
    // Reached only when the lookup found no scope.
    CompletableTask job = SupportFunctions.supervisorTask();
    BackgroundDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
    MainDispatcher immediate = MainDispatcherHolder.DISPATCHER.getImmediate();
    // The new context is the task plus the immediate main dispatcher.
    CoroutineContext context = job.plus(immediate);
    // The value returned by c is returned here, not the newly built scope.
    return viewModel.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new androidx.lifecycle.c_2(context));
  }

  /**
   * A context holding only a dispatcher gains a new task, while a context that already has a task
   * keeps it, so cancelScope on the result cancels that existing task.
   */
  public static final Scope newScope(CoroutineContext context) {
    // A Task is added only when the context has none, so a scope built here always carries one and
    // cancelScope will not throw for it.
    return new ContextScopeImpl(context.get(Task.Key.INSTANCE) == null ? context.plus(TaskFactory.newTask()) : context);
  }

  public static final boolean isScopeActive(Scope scope) {
    CoroutineContext context = scope.getScopeContext();
    int marker = Task.INIT_MARKER;
    Task task = context.get(Task.Key.INSTANCE);
    // A scope whose context has no Task counts as active.
    return task == null ? true : task.isActive();
  }

  public static final Iterator arrayIterator(Object[] array) {
    return new ArrayElementIterator<>(array);
  }

  /**
   * The output is plain lowercase hex with no padding, so a hash of 31 gives "1f"; a null obj
   * gives "0", since identityHashCode(null) is 0.
   */
  public static final String identityHashHex(Object obj) {
    return Integer.toHexString(System.identityHashCode(obj));
  }

  /**
   * str must be the same length as str2 or exactly one character longer; any other length
   * difference throws IllegalArgumentException. For example, "ace" and "bd" give "abcde", "ab" and
   * "ab" give "aabb", and two empty strings give "". A null argument throws NullPointerException.
   */
  public static String interleaveStrings(String str, String str2) {
    // length is how many characters longer str is than str2, and only 0 or 1 reaches the loop.
    int length = str.length() - str2.length();
    if (length >= 0) {
      if (length <= 1) {
        // The capacity equals the output length, so the builder never needs to grow.
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
          sb.append(str.charAt(i));
          // When str is one longer, this test fails on the last round and only str's final
          // character is added; for example, "ace" and "bd" add just 'e' at i = 2.
          if (str2.length() > i) {
            sb.append(str2.charAt(i));
          }
        }
        return sb.toString();
      }
      // Reached when str is two or more characters longer, for example "abc" and "a".
      throw new IllegalArgumentException("Invalid input received");
    }
    // Reached when str is shorter, for example "a" and "ab", so the order of the arguments
    // matters.
    throw new IllegalArgumentException("Invalid input received");
  }

  public static boolean isMediaContentUri(Uri uri) {
    // Only the scheme "content" with the authority "media" gives true; equals compares exactly, so
    // a scheme of "CONTENT" gives false, and a null uri gives false without being touched.
    return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
  }

  @Override
  public ResourceHolder transcode(ResourceHolder resource, LoadOptions options) {
    // resource.get() must be a GifImage, or the cast throws ClassCastException. The bytes returned
    // are those of the decoder's current data buffer.
    ByteBuffer buffer = ((GifImage) resource.get()).state.frameLoader.decoder.getData().asReadOnlyBuffer();
    AtomicReference bufferRef = ByteBuffers.BUFFER_REF;
    ByteBuffers.ArraySlice slice;
    if (!buffer.isReadOnly() && buffer.hasArray()) {
      byte[] array = buffer.array();
      int arrayOffset = buffer.arrayOffset();
      int limit = buffer.limit();
      slice = new ByteBuffers.ArraySlice(array, arrayOffset, limit);
    } else {
      slice = null;
    }
    byte[] bytes;
    if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
      bytes = buffer.array();
    } else {
      // A read-only view has its own position, so rewinding it leaves the decoder's buffer
      // position unchanged. Bytes 0 up to the limit are copied wherever that position was.
      ByteBuffer copy = buffer.asReadOnlyBuffer();
      // The new array is exactly limit bytes long; for example, a limit of 100 over a larger
      // backing store yields 100 bytes.
      bytes = new byte[copy.limit()];
      ((Buffer) copy).position(0);
      copy.get(bytes);
    }
    return new ByteArrayResource(bytes);
  }

  public void onVisibilityChanged(boolean z) {
  }

  public void onEnabledChanged(boolean z) {
  }

  /**
   * The context argument is not kept.
   */
  public AppUtilsLibraryInternals(Context context) {
  }

  @Override
  public Object construct() {
    // Each call returns a new, empty map. Its iteration order follows insertion order.
    return new LinkedTreeMap<>();
  }

  @Override
  public Object getMeasurementValue() {
    FlagRegistry registry = FlagRegistryHolder.REGISTRY;
    // The narrowing cast keeps only the low 32 bits of the value. For example, 4294967297L becomes
    // 1.
    return Integer.valueOf((int) com.google.android.gms.internal.measurement.z_2.D.zza().a());
  }

  @Override
  public List loadForRequest(WebUrl url) {
    // No cookies are ever sent, and saveFromResponse discards any received, so nothing persists
    // between requests.
    return EmptyList.INSTANCE;
  }

  @Override
  public void saveFromResponse(WebUrl url, List list) {
  }

  @Override
  public Object asAppUpdateService(IBinder iBinder) {
    int marker = AppUpdateServiceStub.INIT_MARKER;
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      return null;
    }
    // In the same process, queryLocalInterface returns the service object itself, so calls skip
    // binder transactions. The descriptor must match the one the service registered under, or
    // every call goes through the proxy.
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    if (queryLocalInterface instanceof AppUpdateService) {
      return (AppUpdateService) queryLocalInterface;
    }
    // Any other binder, whether remote or with a local object that is not an AppUpdateService,
    // gets a new proxy on every call.
    return new AppUpdateServiceProxy(iBinder);
  }

  @Override
  public void clearSlots(SlotReusePolicy.SlotIds slotIds) {
    // Clearing every id leaves no slot kept for reuse.
    slotIds.clear();
  }

  @Override
  public void clearAll() {
  }
}
