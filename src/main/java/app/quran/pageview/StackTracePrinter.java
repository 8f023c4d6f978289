package app.quran.pageview;

import io.reactivex.functions.Consumer;

/** Prints the stack trace of an error raised while loading the aya number views */
public final class StackTracePrinter<T> implements Consumer<Throwable> {
   public static final StackTracePrinter INSTANCE = new StackTracePrinter();

   public final void accept(Throwable it) {
      if (it != null) {
         it.printStackTrace();
      }

   }
}
