package app.quran.pageview;

/** Prints the stack trace of an error raised while loading the aya number views */
public final class StackTracePrinter<T> implements g.a.x0.g_2<Throwable> {
   public static final StackTracePrinter INSTANCE = new StackTracePrinter();

   public final void e(Throwable it) {
      if (it != null) {
         it.printStackTrace();
      }

   }
}
