/*
 * Unrelated helpers that share no state with each other: each static method works only on its
 * arguments. The only shared data are the attribute id arrays, filled once during class
 * initialisation. Static fields and static blocks run top to bottom, so the instances come first,
 * then the arrays, then DEFAULT_INSTANCE. No helper needs another to be called first.
 */
package wakelock;

import android.content.res.Configuration;
import android.os.Binder;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.g_2;

import checks.Intrinsics;

import com.google.android.gms.internal.measurement.n_2;

import compose.Composer;

import content.ContentInfo;

import flags.FlagRegistry;
import flags.FlagSource;
import flags.ValueSupplier;

import functions.ComposableFunction;

import identity.IdentityCall;

import java.util.List;

import mapping.IntMapper;

import math.ComplexNumber;

import search.SearchActivity;

import traversal.NodeVisitor;

import typecheck.TypeChecks;

import viewmodel.ViewModelExtras;

/**
 * Library internals that were merged into CommonHelpers, moved here unchanged. Out of the build
 * (pom.xml): nothing in the app calls them.
 *
 * Static helpers plus styled-attribute id arrays. As IntMapper it returns its input unchanged.
 */
public final class CommonHelpersLibraryInternals implements IntMapper, ValueSupplier {

        public static CommonHelpersLibraryInternals cachedInstance;

        /**
         * Created during class initialisation, before the static block below fills the arrays.
         */
        public static final CommonHelpersLibraryInternals INSTANCE = new CommonHelpersLibraryInternals();

        /**
         * A single object built at class load, so every use of this final field sees the same
         * instance.
         */
        public static final SearchActivity NO_VALUE_MARKER = new SearchActivity("NO_VALUE");

        /**
         * Four entries, indices 0 to 3: border color, border overlay, border width and circle
         * background color.
         */
        public static final int[] CIRCLE_IMAGE_ATTRS;
        /**
         * Six entries: 0 to 2 are the platform summaryOn, summaryOff and disableDependentsState,
         * and 3 to 5 are the app's three in reverse order, so summaryOn sits at both 0 and 5.
         */
        public static final int[] SWITCH_STATE_ATTRS;
        public static final int[] DIALOG_PREFERENCE_ATTRS;
    public static final CommonHelpersLibraryInternals DEFAULT_INSTANCE;
        public static final int[] SIMPLE_SUMMARY_ATTRS;
        public static final int[] LIST_PREFERENCE_SIMPLE_ATTRS;
        public static final int[] LIST_PREFERENCE_ATTRS;

        /**
         * Thirty-six entries: 0 to 15 come from the platform and 16 to 35 from resource classes.
         * key sits at 6 and 26, and the other library's icon, layout and title sit at 23, 27 and
         * 34.
         */
        public static final int[] PREFERENCE_ATTRS;
        public static final int[] PREFERENCE_GROUP_ATTRS;

        public static final int[] MAX_SIZE_ATTRS;
        public static final int[] SEEKBAR_ATTRS;
        public static final int[] SWITCH_PREFERENCE_ATTRS;
        /**
         * Same order as SWITCH_PREFERENCE_ATTRS, so an index read from one array means the same
         * attribute in the other.
         */
        public static final int[] SWITCH_PREFERENCE_COMPAT_ATTRS;

    static {
        // If these arrays are passed to obtainStyledAttributes, each value's index equals its
        // entry's position, so inserting or reordering an entry shifts every later index.
        CIRCLE_IMAGE_ATTRS = new int[]{
                com.telsaza.accounts.R.attr.civ_border_color,
                com.telsaza.accounts.R.attr.civ_border_overlay,
                com.telsaza.accounts.R.attr.civ_border_width,
                com.telsaza.accounts.R.attr.civ_circle_background_color
        };
        // Each name appears twice, once from the platform and once from the app, each at its own
        // index.
        SWITCH_STATE_ATTRS = new int[]{android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState, com.telsaza.accounts.R.attr.disableDependentsState, com.telsaza.accounts.R.attr.summaryOff, com.telsaza.accounts.R.attr.summaryOn};
        // Twelve entries: 0 to 5 are platform attributes in one order and 6 to 11 are the app's in
        // alphabetical order. So dialogTitle sits at 0 and 9, and dialogIcon at 2 and 6.
        DIALOG_PREFERENCE_ATTRS = new int[]{
                android.R.attr.dialogTitle,
                android.R.attr.dialogMessage,
                android.R.attr.dialogIcon,
                android.R.attr.positiveButtonText,
                android.R.attr.negativeButtonText,
                android.R.attr.dialogLayout,
                com.telsaza.accounts.R.attr.dialogIcon,
                com.telsaza.accounts.R.attr.dialogLayout,
                com.telsaza.accounts.R.attr.dialogMessage,
                com.telsaza.accounts.R.attr.dialogTitle,
                com.telsaza.accounts.R.attr.negativeButtonText,
                com.telsaza.accounts.R.attr.positiveButtonText
        };
        // A single entry, so the only valid index is 0.
        SIMPLE_SUMMARY_ATTRS = new int[]{
                com.telsaza.accounts.R.attr.useSimpleSummaryProvider
        };
        // Five entries; useSimpleSummaryProvider sits at index 4 here but at 0 in
        // SIMPLE_SUMMARY_ATTRS.
        LIST_PREFERENCE_SIMPLE_ATTRS = new int[]{
                android.R.attr.entries,
                android.R.attr.entryValues,
                com.telsaza.accounts.R.attr.entries,
                com.telsaza.accounts.R.attr.entryValues,
                com.telsaza.accounts.R.attr.useSimpleSummaryProvider
        };
        // The first four entries of LIST_PREFERENCE_SIMPLE_ATTRS in the same order, so indices 0
        // to 3 mean the same attribute in both arrays.
        LIST_PREFERENCE_ATTRS = new int[]{
                android.R.attr.entries,
                android.R.attr.entryValues,
                com.telsaza.accounts.R.attr.entries,
                com.telsaza.accounts.R.attr.entryValues
        };
        // Three entries come from another library's R class rather than the app's; their position
        // still fixes their index.
        PREFERENCE_ATTRS = new int[]{
                android.R.attr.icon,
                android.R.attr.persistent,
                android.R.attr.enabled,
                android.R.attr.layout,
                android.R.attr.title,
                android.R.attr.selectable,
                android.R.attr.key,
                android.R.attr.summary,
                android.R.attr.order,
                android.R.attr.widgetLayout,
                android.R.attr.dependency,
                android.R.attr.defaultValue,
                android.R.attr.shouldDisableView,
                android.R.attr.fragment,
                android.R.attr.singleLineTitle,
                android.R.attr.iconSpaceReserved,
                com.telsaza.accounts.R.attr.allowDividerAbove,
                com.telsaza.accounts.R.attr.allowDividerBelow,
                com.telsaza.accounts.R.attr.defaultValue,
                com.telsaza.accounts.R.attr.dependency,
                com.telsaza.accounts.R.attr.enableCopying,
                com.telsaza.accounts.R.attr.enabled,
                com.telsaza.accounts.R.attr.fragment,
                com.facebook.stetho.R.attr.icon,
                com.telsaza.accounts.R.attr.iconSpaceReserved,
                com.telsaza.accounts.R.attr.isPreferenceVisible,
                com.telsaza.accounts.R.attr.key,
                com.facebook.stetho.R.attr.layout,
                com.telsaza.accounts.R.attr.order,
                com.telsaza.accounts.R.attr.persistent,
                com.telsaza.accounts.R.attr.selectable,
                com.telsaza.accounts.R.attr.shouldDisableView,
                com.telsaza.accounts.R.attr.singleLineTitle,
                com.telsaza.accounts.R.attr.summary,
                com.facebook.stetho.R.attr.title,
                com.telsaza.accounts.R.attr.widgetLayout
        };
        // Three entries: the platform orderingFromXml at 0, initialExpandedChildrenCount at 1 and
        // the app's orderingFromXml at 2.
        PREFERENCE_GROUP_ATTRS = new int[]{
                android.R.attr.orderingFromXml,
                com.telsaza.accounts.R.attr.initialExpandedChildrenCount,
                com.telsaza.accounts.R.attr.orderingFromXml
        };
        // The platform pair runs width then height and the app pair height then width, so maxWidth
        // sits at 0 and 3 and maxHeight at 1 and 2.
        MAX_SIZE_ATTRS = new int[]{
                android.R.attr.maxWidth,
                android.R.attr.maxHeight,
                com.telsaza.accounts.R.attr.maxHeight,
                com.telsaza.accounts.R.attr.maxWidth
        };
        // Seven entries: the platform layout and max at 0 and 1, then the app's adjustable, min,
        // seekBarIncrement, showSeekBarValue and updatesContinuously at 2 to 6.
        SEEKBAR_ATTRS = new int[]{
                android.R.attr.layout,
                android.R.attr.max,
                com.telsaza.accounts.R.attr.adjustable,
                com.telsaza.accounts.R.attr.min,
                com.telsaza.accounts.R.attr.seekBarIncrement,
                com.telsaza.accounts.R.attr.showSeekBarValue,
                com.telsaza.accounts.R.attr.updatesContinuously
        };
        // Ten entries; switchTextOn and switchTextOff take 3 and 4, so the app's summaryOn sits at
        // 7 here but at 5 in SWITCH_STATE_ATTRS.
        SWITCH_PREFERENCE_ATTRS = new int[]{
                android.R.attr.summaryOn,
                android.R.attr.summaryOff,
                android.R.attr.disableDependentsState,
                android.R.attr.switchTextOn,
                android.R.attr.switchTextOff,
                com.telsaza.accounts.R.attr.disableDependentsState,
                com.telsaza.accounts.R.attr.summaryOff,
                com.telsaza.accounts.R.attr.summaryOn,
                com.telsaza.accounts.R.attr.switchTextOff,
                com.telsaza.accounts.R.attr.switchTextOn
        };
        // Same contents as SWITCH_PREFERENCE_ATTRS but a separate array, so changing one never
        // alters the other.
        SWITCH_PREFERENCE_COMPAT_ATTRS = new int[]{
                android.R.attr.summaryOn,
                android.R.attr.summaryOff,
                android.R.attr.disableDependentsState,
                android.R.attr.switchTextOn,
                android.R.attr.switchTextOff,
                com.telsaza.accounts.R.attr.disableDependentsState,
                com.telsaza.accounts.R.attr.summaryOff,
                com.telsaza.accounts.R.attr.summaryOn,
                com.telsaza.accounts.R.attr.switchTextOff,
                com.telsaza.accounts.R.attr.switchTextOn
        };
    }

        static {
            // Runs after the attribute arrays are set; INSTANCE was created earlier, so the two
            // are distinct objects.
            DEFAULT_INSTANCE = new CommonHelpersLibraryInternals();
        }

    /**
     * Square root of a real value as a complex number; negative values give an imaginary result.
     */
    public static final ComplexNumber sqrtVector(double value) {
        // Example: -4.0 gives 0 + 2i and 9.0 gives 3 + 0i. -0.0 and NaN both fail the comparison
        // and take the real branch.
        return value < 0.0 ? new ComplexNumber(0.0d, Math.sqrt(Math.abs(value))) : new ComplexNumber(Math.sqrt(value), 0.0d);
    }

    /**
       Returns the default creation extras of the given owner, or the empty extras. */

    public static final ViewModelExtras getCreationExtras(g0_2 owner) {
        ViewModelExtras defaultViewModelCreationExtras;
            Intrinsics.checkNotNullParameter(owner, "owner");
            // Owners without default extras get the shared empty instance, never null.
            if (owner instanceof g_2) {
                // A g_2 owner supplies its own extras through getDefaultViewModelCreationExtras.
                defaultViewModelCreationExtras = ((g_2) owner).getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "{\n        owner.defaultV…ModelCreationExtras\n    }");
            } else {
                defaultViewModelCreationExtras = ViewModelExtras.Empty.INSTANCE;
            }
            return defaultViewModelCreationExtras;
    }

    /** Joins the list's elements with commas. */
    public static String joinToString(List list) {

            Intrinsics.checkNotNullParameter(list, "<this>");
            StringBuilder builder = new StringBuilder();
            // The empty prefix and suffix leave no brackets. Example: ["a", null, 'x', 3] gives
            // "a,null,x,3".
            builder.append((CharSequence) "");
            String separator = ",";
            // Right after the increment, count equals index plus one, so it only decides where
            // separators go.
            int count = 0;

            // size is read once, so the list must not change length during the join; get(index) is
            // linear per call on a linked list.
            int size = list.size();
            for (int index = 0; index < size; index++) {
                // The list is raw, so elements arrive as Object and any mix of types is accepted.
                Object element = list.get(index);

                // count starts at 0, so the separator precedes every element but the first; an
                // empty list gives "".
                if (++count > 1) {
                    builder.append((CharSequence) separator);
                }

                boolean isCharSequence;
                // Null goes to the CharSequence branch, where StringBuilder writes it as "null"; a
                // Character is appended as the char itself.
                if (element != null) {
                    isCharSequence = element instanceof CharSequence;
                } else {
                    isCharSequence = true;
                }

                if (isCharSequence) {
                    // A String or any other CharSequence is copied in as its characters, with no
                    // quotes added.
                    builder.append((CharSequence) element);
                } else if (element instanceof Character) {
                    builder.append(((Character) element).charValue());
                } else {
                    // Any other object, such as the Integer 3, goes through String.valueOf, so its
                    // toString decides the text.
                    builder.append((CharSequence) String.valueOf(element));
                }
            }

            builder.append((CharSequence) "");
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
            return result;

    }

    /** Returns true if any of the details' values is set. */
    public static final boolean hasAnyContent(ContentInfo info) {
        Intrinsics.checkNotNullParameter(info, "<this>");
        // Only null counts as unset; an empty value in any field still makes this true.
        return info.primaryData != null || info.secondaryData != null || info.extraData != null;
    }

    /**
     * Passes composer to the function unchanged; the function's return value is discarded.
     */
    public static final void renderComposable(Composer composer, ComposableFunction composable) {
        Intrinsics.checkNotNullParameter(composer, "composer");
        Intrinsics.checkNotNullParameter(composable, "composable");
        // Fails before invoking if the function does not take exactly two arguments.
        TypeChecks.checkArity(composable, 2);
        // The second argument is always the int 1; nothing from the caller changes it.
        composable.invoke(composer, 1);
    }

    /** Depth-first walk that calls the visitor on entering and on leaving each node. */
    public static void traverseNodes(NodeVisitor nodeVisitor, org.jsoup.nodes.g_2 node) {
        // Iterative, so tree depth never grows the call stack. depth counts levels below the start
        // node and never drops below 0.
        org.jsoup.nodes.g_2 next = node;
        int depth = 0;

        while (next != null) {
            // enter runs once for every node the walk reaches, with the depth at that moment; the
            // start node gets 0.
            nodeVisitor.enter(next, depth);
            // A positive i() moves the walk to element 0 of o(), one level deeper; otherwise the
            // current node gets its leave call in the else branch.
            if (next.i() > 0) {
                next = (org.jsoup.nodes.g_2) next.o().get(0);
                ++depth;
            } else {
                // Climbs out of finished subtrees, leaving each node on the way, but stops at
                // depth 0 so it never climbs past the start node.
                while(next.s() == null && depth > 0) {
                    nodeVisitor.leave(next, depth);
                    // Each step to b lowers depth by one, so depth stays equal to the number of
                    // o() steps not yet undone.
                    next = next.b;
                    --depth;
                }

                // The loop above stops either at a node whose s() is non-null or at depth 0, and
                // that node is left here.
                nodeVisitor.leave(next, depth);
                // The start node is left exactly once, then the walk stops, so its siblings are
                // never visited.
                if (next == node) {
                    // Example: a start node whose i() is 0 gets enter at depth 0, skips the climb,
                    // gets leave at depth 0 and ends the walk here, whatever its s() returns.
                    break;
                }

                // Moving to s() keeps the same depth; depth changes only on o() and b steps.
                next = next.s();
            }
        }
    }

    /** Runs the call, retrying with the caller's binder identity cleared if it is refused. */
    public static Object runWithClearedIdentity(IdentityCall action) {
        // Only SecurityException triggers the retry; the action then runs a second time, so it
        // must tolerate a failed first attempt. Exceptions from the retry propagate.
        try {
            // A result from the first call is returned directly, with the calling identity
            // untouched.
            return action.invoke();
        } catch (SecurityException e) {
            // clearCallingIdentity makes the retry run with this process's own identity and
            // returns a token that holds the caller's.
            long identityToken = Binder.clearCallingIdentity();
            try {
                return action.invoke();
            } finally {
                // Restored even if the retry throws, so later binder calls on this thread keep the
                // original caller identity.
                Binder.restoreCallingIdentity(identityToken);
            }
        }
    }

    @Override
    public Object get() {
        FlagSource source = FlagRegistry.source;
        // Evaluated afresh on every call; this object caches nothing.
        return n_2.D.zza().j();
    }

    public CommonHelpersLibraryInternals(boolean enabled, Configuration newConfig) {
    }

    /** Name of a pointer tool type. */
    public static String toolTypeName(int toolType) {
        // 1 Touch, 2 Stylus, 3 Mouse, 4 Eraser; every other value, including 0 and negatives, is
        // Unknown.
        return toolType != 1 ? toolType != 2 ? toolType != 3 ? toolType != 4 ? "Unknown" : "Eraser" : "Stylus" : "Mouse" : "Touch";
    }

    /**
     * Identity mapping: every int, including negatives, maps to itself.
     */
    @Override
    public int map(int i) {
        return i;
    }
}
