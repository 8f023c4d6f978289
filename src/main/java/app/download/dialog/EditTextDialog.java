/*
 * Asks the user for a line of text in an Android dialog. The constructor inflates edittext_dialog,
 * shows a title, prefills an editable field and labels two buttons. It then wires the yes view to
 * pass the field's current text to EditTextDialogListener.onYes and the no view to call onNo. Taps
 * leave the dialog open, so closing it is up to the listener.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.renlatec.qurandeaf.R;
import app.audio.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class EditTextDialog extends Dialog {
  @NotNull
  public String contentText;
  @NotNull
  public final String title;
  @NotNull
  public String yesText;
  @NotNull
  public String noText;
  public final boolean cancelable;
  @NotNull
  public final  EditTextDialogListener listener;

  @NotNull
  public final  String getTitle() {
    return this.title;
  }

  @NotNull
  public final  String getContentText() {
    return this.contentText;
  }

  /**
   * Changes the field only; the EditText keeps whatever text it already shows, and the label
   * setters below behave the same way.
   */
  public final  void setContentText(@NotNull  String contentText) {
    this.contentText = contentText;
  }

  @NotNull
  public final  String getYesText() {
    return this.yesText;
  }

  public final  void setYesText(@NotNull  String yesText) {
    this.yesText = yesText;
  }

  @NotNull
  public final  String getNoText() {
    return this.noText;
  }

  public final  void setNoText(@NotNull  String noText) {
    this.noText = noText;
  }

  public final boolean isCancelable() {
    return this.cancelable;
  }

  @NotNull
  public final  EditTextDialogListener getListener() {
    return this.listener;
  }
  public EditTextDialog(@NotNull Context context,@NotNull  String title, @NotNull String contentText,
                              @NotNull  String yesText,@NotNull  String noText,
                              boolean cancelable,@NotNull  EditTextDialogListener listener) {
    super(context);
    this.title = title;
    this.contentText = contentText;
    this.yesText = yesText;
    this.noText = noText;
    this.cancelable = cancelable;
    this.listener = listener;
    // Null-checked because getWindow may return null; the transparent background leaves only the
    // layout's views visible.
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    // Has to come before the findViewById calls, which look up views inside this layout.
    setContentView(com.renlatec.qurandeaf.R.layout.edittext_dialog);
    this.setCancelable(this.cancelable);

    ((EditText)this.findViewById(R.id.editText)).setText(contentText);
    TextView textView = (TextView)this.findViewById(R.id.yesTextView);
    textView.setText(yesText);
    textView = (TextView)this.findViewById(R.id.noTextView);
    textView.setText(noText);
    textView = (TextView)this.findViewById(R.id.titleTextView);
    textView.setText(title);
    textView = (TextView)this.findViewById(R.id.yesTextView);
    AppUtilsKt.setOnClickListenerWithSound(textView, new Function1<View, Unit>() {
      @Override
      public Unit invoke(@NotNull View it) {
        // Reads the EditText at tap time, so the value is what the user typed, not the contentText
        // given to the constructor; a field prefilled with "a.mp3" and edited to "b.mp3" yields
        // "b.mp3".
        EditTextDialog.this.getListener().onYes(((EditText)EditTextDialog.this.findViewById(R.id.editText)).getText().toString());
        return Unit.INSTANCE;
      }


    });
    textView = (TextView)this.findViewById(R.id.noTextView);
    AppUtilsKt.setOnClickListenerWithSound(textView, new Function1<View, Unit>() {
      @Override
      public Unit invoke(@NotNull View it) {
        // The cancel path carries no text, and returning Unit.INSTANCE satisfies Kotlin's
        // Function1.
        EditTextDialog.this.getListener().onNo();
        return Unit.INSTANCE;
      }

    });

  }
}
