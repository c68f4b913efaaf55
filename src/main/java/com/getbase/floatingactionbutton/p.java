package com.getbase.floatingactionbutton;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

// Forwards touch events to the first registered delegate that accepts the down event.
public class p extends TouchDelegate {

  /**
   * Shared by every instance and passed only to satisfy the superclass constructor; the overridden
   * onTouchEvent never consults it.
   */
  private static final Rect a = new Rect();

  // registered delegates
  private final ArrayList b = new ArrayList();
  // delegate that accepted the current gesture
  private TouchDelegate c;
  // whether events are forwarded at all
  private boolean d;

  public p(View view) {
    super(a, view);
  }

  /**
   * Also drops the captured delegate, so a stale one gets no further events.
   */
  public void a() {
    b.clear();
    c = null;
  }

  public void a(TouchDelegate delegate) {
    this.b.add(delegate);
  }

  public void a(boolean d) {
    this.d = d;
  }

  /**
   * Returns false while disabled, and for any action other than down, move, up and cancel.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean res = false;
    if (d) {
      TouchDelegate delegate = null;
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // The first delegate that accepts the down event owns the gesture; later ones are not
          // asked.
          for (int i = 0; i < b.size(); i++) {
            TouchDelegate current = (TouchDelegate) b.get(i);
            if (current.onTouchEvent(event)) {
              delegate = c = current;
              return true;
            }
          }
          break;
        // Forwards the ending event, then clears the capture for the next gesture.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          delegate = c;
          c = null;
          break;

        case MotionEvent.ACTION_MOVE:
          delegate = c;
          break;
      }

      if (null != delegate) {
        res = delegate.onTouchEvent(event);
      }
    }

    return res;
  }
}
