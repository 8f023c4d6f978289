package app.quran.pageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles taps on the page and reports the tapped position to the page view.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
   /**
    * Returning true from onDown is required, or the detector never reports a tap.
    */
   private final QuranPageView page;

   public GestureListener(QuranPageView page) {
      super();
      this.page = page;
   }

   @Override
   public boolean onDown(MotionEvent event) {
      return true;
   }

   /**
    * Confirmed taps only, so a double tap yields no aya selection; the coordinates are view pixels
    * on the page image.
    */
   @Override
   public boolean onSingleTapConfirmed(MotionEvent event) {
      if (event != null) {
         QuranPageView.dispatchTap(this.page, (int)event.getX(), (int)event.getY());
      }

      return super.onSingleTapConfirmed(event);
   }
}
