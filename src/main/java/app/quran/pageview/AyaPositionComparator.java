package app.quran.pageview;

import java.util.Comparator;

import quran.ayapos.AyaNumPositions;

import kotlin.comparisons.ComparisonsKt;

/** Sorts a list of aya's positions by Aya Number */
public final class AyaPositionComparator<T> implements Comparator<T> {
   /**
    * Compares by aya number in ascending order; elements must be AyaNumPositions, or the cast
    * fails.
    */
   @Override
   public final int compare(T ayaNum1, T ayaNum2) {
      return ComparisonsKt.compareValues(((AyaNumPositions)ayaNum1).getAyaNumValue(), ((AyaNumPositions)ayaNum2).getAyaNumValue());
   }
}
