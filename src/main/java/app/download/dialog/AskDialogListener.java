/*
 * Callbacks for the two answers an AskDialog reports, one per tapped button.
 */
package app.download.dialog;

public interface AskDialogListener {
void onYes();
void onNo();
}
