/*
 * Callback handed the current RepeatCount whenever the state changes.
 */
package app.quran.pageview;

public interface RepeatCountListener {
  void onStateChanged(RepeatSelectorView.RepeatCount currentState);
}
