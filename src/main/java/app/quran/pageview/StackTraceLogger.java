package app.quran.pageview;

/**
 * Prints the stack trace of an error raised while loading a page.
 */
public final class StackTraceLogger<T> implements g.a.x0.g_2<Throwable> {
   public static final StackTraceLogger INSTANCE = new StackTraceLogger();

   public final void e(Throwable it) {
      if (it != null) {
         it.printStackTrace();
      }

   }
}
