/*
 * Receives the text the user confirmed, or a no answer, from an EditTextDialog.
 */
package app.download.dialog;

import org.jetbrains.annotations.NotNull;

public interface  EditTextDialogListener {
void onYes(@NotNull String value);
void  onNo();
}
