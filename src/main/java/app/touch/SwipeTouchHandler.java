/*
 * Decides when a touch gesture on a view becomes a horizontal drag and reports it as a nested
 * scroll. The scroll is started once per gesture and stopped on release or cancel. The caller
 * passes every MotionEvent to handleTouch in order; the down event stores the origin that later
 * moves are measured from.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class SwipeTouchHandler {
   public boolean dragging;
   public float startX;
   public float startY;
   public final View view;
   public final float touchSlop;
   public SwipeTouchHandler(View view, float touchSlop) {
      this.view = view;
      ViewCompat.setNestedScrollingEnabled(view, true);
      this.touchSlop = touchSlop;
   }

   public final void handleTouch(MotionEvent event) {
      int action = event.getAction();
      if (action != 0) {
         if (action == 1 || action == 3) {
            this.dragging = false;
            ViewCompat.stopNestedScroll(this.view);
            return;
         }

         if (action == 2) {
            // For example, with a slop of 8, dx 10 and dy 4 start a drag, while dx 10 and dy 12 do
            // not.
            float dx = Math.abs(event.getX() - this.startX);
            float dy = Math.abs(event.getY() - this.startY);
            // Starts dragging once the move is mostly horizontal and beyond the slop.
            if (!this.dragging && dx >= this.touchSlop && dx > dy) {
               this.dragging = true;
               ViewCompat.startNestedScroll(this.view, View.SCROLL_AXIS_HORIZONTAL);
            }

            return;
         }
      } else {
         this.startX = event.getX();
         this.startY = event.getY();
      }

   }
}
