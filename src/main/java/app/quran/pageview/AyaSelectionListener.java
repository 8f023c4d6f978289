package app.quran.pageview;

/**
 * Callback reporting which aya was tapped.
 */
public interface AyaSelectionListener {

  /**
   * position is the tapped aya's index as the caller counts it.
   */
  void onAyaSelected(int position);
}
