/*
 * Holds helpers for a slot-recording composer alongside a word-boundary iterator setup. Each
 * effect helper opens groups, compares its keys against the composer's record, and stores a new
 * EffectDisposer or LaunchedTask only when a key changed or the slot is still empty, then closes
 * both groups. createCompositionScope builds a work scope whose job is a child of the composer's
 * effect job.
 */
package app.monitor;

import app.telsaza.utils.AppUtils;
import async.ChildWork;
import async.WorkHandle;
import async.WorkScope;

import composition.EffectDisposer;
import composition.LaunchedTask;
import composition.SlotRecorder;
import composition.StateHolder;

import functions.BinaryFunction;
import functions.UnaryFunction;
import functions.ViewModelInitializer;

import java.text.BreakIterator;
import java.util.HashMap;
import java.util.Locale;

import kotlin.coroutines.CoroutineContext;

import text.CharSequenceIterator;

public final class WordSegmenter {
   public static WordSegmenter instance;
   public static final StateHolder sharedHolder;

   public WordSegmenter(CharSequence sequence, int index, Locale locale) {
      if (!(sequence.length() >= 0)) {
         throw new IllegalArgumentException("input start index is outside the CharSequence".toString());
      } else if (!(index >= 0 && index <= sequence.length())) {
         throw new IllegalArgumentException("input end index is outside the CharSequence".toString());
      } else {
         // Word boundaries follow the rules of the given locale, and iteration starts at index.
         BreakIterator wordIterator = BreakIterator.getWordInstance(locale);
         Math.max(0, -50);
         Math.min(sequence.length(), index + 50);
         wordIterator.setText(new CharSequenceIterator(sequence, index));
      }
   }

   public WordSegmenter() {
      new HashMap<>();
   }

   public static final void sideEffect(ViewModelInitializer effect, SlotRecorder composer) {
      // The fixed integers identify this call site in the composer's slot record; every startGroup
      // must be matched by an endGroup in reverse order.
      composer.startGroup(-1288466761);
      composer.recordSideEffect(effect);
      composer.endGroup();
   }

   static {
      sharedHolder = new StateHolder();
   }

   public static final void disposableEffect(Object key, UnaryFunction effect, SlotRecorder composer) {
      composer.startGroup(-1371986847);
      composer.startGroup(1157296644);
      boolean changed = composer.changed(key);
      Object remembered = composer.rememberedValue();
      // The remembered disposer is reused while the key compares equal; a new key or an empty slot
      // replaces it.
      if (changed || remembered == SlotRecorder.Companion.EMPTY) {
         remembered = new EffectDisposer(effect);
         composer.updateRememberedValue(remembered);
      }

      composer.endGroup();
      composer.endGroup();
   }

   public static final void launchedEffect(Object key, BinaryFunction block, SlotRecorder composer) {
      composer.startGroup(1179185413);
      CoroutineContext context = composer.getEffectContext();
      composer.startGroup(1157296644);
      boolean changed = composer.changed(key);
      Object remembered = composer.rememberedValue();
      // The task is recreated only on a key change or an empty slot, so recompositions with the
      // same key keep the running task.
      if (changed || remembered == SlotRecorder.Companion.EMPTY) {
         remembered = new LaunchedTask(context, block);
         composer.updateRememberedValue(remembered);
      }

      composer.endGroup();
      composer.endGroup();
   }

   public static final void launchedEffectForKeys(Object firstKey, Object secondKey, BinaryFunction block, SlotRecorder composer) {
      composer.startGroup(590241125);
      CoroutineContext context = composer.getEffectContext();
      composer.startGroup(511388516);
      boolean firstChanged = composer.changed(firstKey);
      boolean secondChanged = composer.changed(secondKey);
      Object remembered = composer.rememberedValue();
      // The non-short-circuit | makes changed() run for both keys, so both slot reads happen in
      // order even when the first key already changed.
      if (firstChanged | secondChanged || remembered == SlotRecorder.Companion.EMPTY) {
         remembered = new LaunchedTask(context, block);
         composer.updateRememberedValue(remembered);
      }

      composer.endGroup();
      composer.endGroup();
   }

   public static final WorkScope createCompositionScope(CoroutineContext coroutineContext, SlotRecorder composer) {
      WorkHandle.Key key = WorkHandle.Key.INSTANCE;
      CoroutineContext context = composer.getEffectContext();
      // The parent job comes from the composer's effect context, and ChildWork links the new scope
      // to it. The caller's context is added last, so its elements override those of the effect
      // context.
      WorkHandle parent = context.get(key);
      ChildWork child = new ChildWork(parent);
      return AppUtils.createScope(context.plus(child).plus(coroutineContext));
   }
}
