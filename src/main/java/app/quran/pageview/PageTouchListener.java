package app.quran.pageview;

import android.view.MotionEvent;
import android.view.View;

/** Forwards touches on the Quran page image to the page's gesture detector */
public final class PageTouchListener implements View.OnTouchListener {
   private final QuranPageView page;

   public PageTouchListener(QuranPageView page) {
      this.page = page;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      return QuranPageView.getGestureDetector(this.page).onTouchEvent(motionEvent);
   }
}
