/*
 * Prints the stack trace of an error passed from the page data load, ignoring null.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

public final class StackTraceLogger<T> implements Consumer<Throwable> {
   public static final StackTraceLogger INSTANCE = new StackTraceLogger();

   public final void accept(Throwable it) {
      if (it != null) {
         it.printStackTrace();
      }

   }
}
