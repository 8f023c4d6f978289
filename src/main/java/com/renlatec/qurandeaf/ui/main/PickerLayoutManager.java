/*
 * Lays out a RecyclerView as a horizontal picker: LinearLayoutManager places and scrolls the
 * items, and after each layout pass and each horizontal scroll step every attached child is
 * shrunk, and optionally faded, by its distance from the view's horizontal centre. shrinkFactor,
 * visibleFraction and fadeEnabled are read on every pass, so a change shows at the next layout or
 * scroll. Scroll-state changes go to an optional PickerScrollListener. scrollToPositionSmoothly
 * reuses the single smooth scroller built in the constructor.
 */
package com.renlatec.qurandeaf.ui.main;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class PickerLayoutManager extends LinearLayoutManager {
   public float shrinkFactor = 0.66F;
   public float visibleFraction = 0.9F;
   public boolean fadeEnabled = true;
   public RecyclerView.SmoothScroller smoothScroller;
   public PickerLayoutManager.PickerScrollListener listener;

   /**
    * Smooth scrolls use a scroller whose getVerticalSnapPreference() always returns SNAP_TO_START.
    */
   public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
      super(context, orientation, reverseLayout);
      this.smoothScroller = new LinearSmoothScroller(context) {
         @Override
         public int getVerticalSnapPreference() {
            return SNAP_TO_START;
         }
      };
   }

   // Scales (and optionally fades) each child by its distance from the centre
   private void updateItemScales() {
      float parentMid = (float)this.getWidth() / 2.0F;
      // Children at least this far from the centre all get the smallest scale, 1 - shrinkFactor.
      float scaleDownDist = this.visibleFraction * parentMid;

      for(int i = 0; i < this.getChildCount(); ++i) {
         View child = this.getChildAt(i);
         float childMid = (float)(this.getDecoratedLeft(child) + this.getDecoratedRight(child)) / 2.0F;
         // Scale falls linearly from 1 at the centre. For example, with width 1000 the centre is
         // 500 and scaleDownDist is 450, so a child 225 px off centre gets 1 - 0.66 * 225 / 450 =
         // 0.67, and one 450 px or more away gets 0.34.
         float scale = -1.0F * shrinkFactor * (Math.min(scaleDownDist, Math.abs(parentMid - childMid))) / scaleDownDist + 1.0F;
         child.setScaleX(scale);
         child.setScaleY(scale);
         if(fadeEnabled) {
            child.setAlpha(scale);
         }
      }

   }

   public float getShrinkFactor() {
      return this.shrinkFactor;
   }

   public void setShrinkFactor(float shrinkFactor) {
      this.shrinkFactor = shrinkFactor;
   }

   public float getVisibleFraction() {
      return this.visibleFraction;
   }

   public void setVisibleFraction(float visibleFraction) {
      this.visibleFraction = visibleFraction;
   }

   public boolean isFadeEnabled() {
      return this.fadeEnabled;
   }

   public void setFadeEnabled(boolean fadeEnabled) {
      this.fadeEnabled = fadeEnabled;
   }

   public void setListener(PickerLayoutManager.PickerScrollListener listener) {
      this.listener = listener;
   }

   public void scrollToPositionSmoothly(int position) {
      // The same scroller instance is retargeted and started on each call.
      this.smoothScroller.setTargetPosition(position);
      startSmoothScroll(this.smoothScroller);
   }

   @Override
   public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
      int scrolled = 0;
      // Scaling only runs when getOrientation() is HORIZONTAL; otherwise no scroll is consumed and 0 is returned.
      if (this.getOrientation() == HORIZONTAL) {
         scrolled = super.scrollHorizontallyBy(dx, recycler, state);
         // Runs after the parent has moved the children, so the scales match their new positions.
         this.updateItemScales();
      }

      return scrolled;
   }

   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      super.onLayoutChildren(recycler, state);
      // Scaling after layout gives the first frame correct scales before any scroll happens.
      this.updateItemScales();
   }

   @Override
   public void onScrollStateChanged(int state) {
      super.onScrollStateChanged(state);
      PickerLayoutManager.PickerScrollListener listener = this.listener;
      if(listener != null) {
         // SCROLL_STATE_IDLE means the scroll has settled, so the listener gets the position from findLastCompletelyVisibleItemPosition(); any
         // other state reports a scroll start.
         if(state == RecyclerView.SCROLL_STATE_IDLE) {
            // When no item is fully visible, the listener receives RecyclerView.NO_POSITION (-1).
            listener.onPositionSelected(findLastCompletelyVisibleItemPosition());
         } else {
            listener.onScrollStarted();
         }
      }

   }

   public interface PickerScrollListener {
      void onScrollStarted();

      void onPositionSelected(int position);
   }
}
