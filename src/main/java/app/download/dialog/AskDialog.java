/*
 * Shows a yes/no prompt as an Android dialog. The constructor inflates the ask_dialog layout and
 * fills in the message and the two button labels. It then routes taps on the yes and no views to
 * the onYes and onNo methods of the AskDialogListener it was given. Neither tap dismisses the
 * dialog, so the listener has to close it.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renlatec.qurandeaf.R;
import app.audio.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AskDialog extends Dialog {
  @NotNull
   public String contentText;
  @NotNull
   public String yesText;
  @NotNull
   public String noText;
   public final boolean cancelable;
  @NotNull
   public final AskDialogListener listener;

  @NotNull
  public final  String getContentText() {
    return this.contentText;
  }

  /**
   * Only the field changes; the TextView filled in the constructor keeps its old text, and the
   * same holds for the other two label setters.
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
  public final AskDialogListener getListener() {
    return this.listener;
  }

  public AskDialog(@NotNull Context context,@NotNull  String contentText, @NotNull String yesText,@NotNull  String noText,
               boolean cancelable,@NotNull  AskDialogListener listener) {
    super(context);
    this.contentText = contentText;
    this.yesText = yesText;
    this.noText = noText;
    this.cancelable = cancelable;
    this.listener = listener;

    // getWindow can return null, hence the check; the transparent background leaves only the
    // layout's own views visible.
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Must run before the findViewById calls below, which search this layout and would otherwise
    // return null.
    setContentView(com.renlatec.qurandeaf.R.layout.ask_dialog);
    // Passes the constructor flag to Dialog, which uses it to decide whether the back key can
    // cancel the dialog.
    this.setCancelable(this.cancelable);

    final AskDialog dialog = this;
    TextView textView = (TextView)dialog.findViewById(R.id.contentTextView);
    textView.setText(contentText);
    textView = (TextView)dialog.findViewById(R.id.yesTextView);
    textView.setText(yesText);
    textView = (TextView)dialog.findViewById(R.id.noTextView);
    textView.setText(noText);
    textView = (TextView)dialog.findViewById(R.id.yesTextView);
    // Kotlin's Function1 must return a value, so the callback returns Unit.INSTANCE; the listener
    // is fetched through the getter at tap time.
    AppUtilsKt.setOnClickListenerWithSound(textView, new Function1<View, Unit>() {
      @Override
      public Unit invoke(@NotNull View it) {
        dialog.getListener().onYes();
        return Unit.INSTANCE;
      }


    });

      textView = (TextView)dialog.findViewById(R.id.noTextView);
    AppUtilsKt.setOnClickListenerWithSound(textView, new Function1<View, Unit>() {
      @Override
      public Unit invoke(@NotNull View it) {
        dialog.getListener().onNo();
        return Unit.INSTANCE;
      }



    });

  }
}
