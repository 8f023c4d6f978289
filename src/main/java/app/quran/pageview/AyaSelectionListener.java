package app.quran.pageview;

/**
 * Callback reporting which reader position was chosen.
 */
public interface ReaderPositionListener {

  void onAyaSelected(int position);
}
