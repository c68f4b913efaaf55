/*
 * Lets one view hand touches to several TouchDelegate objects: a down event picks the handler, and
 * later move, up and cancel events of that gesture go to it alone through currentTouchDelegate
 * until up or cancel clears it.
 */
package com.getbase.floatingactionbutton;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

// Forwards touch events to the first registered delegate that accepts the down event.
public class TouchDelegateGroup extends TouchDelegate {

  /**
   * The superclass requires bounds, but onTouchEvent here never calls super, so these bounds are
   * not consulted.
   */
  private static final Rect UNUSED_BOUNDS = new Rect();

  // registered delegates
  private final ArrayList touchDelegates = new ArrayList();
  // delegate that accepted the current gesture
  private TouchDelegate currentTouchDelegate;
  // whether events are forwarded at all
  private boolean enabled;

  /**
   * enabled starts false, so nothing is forwarded until setEnabled(true) is called.
   */
  public TouchDelegateGroup(View view) {
    super(UNUSED_BOUNDS, view);
  }

  public void clearTouchDelegates() {
    touchDelegates.clear();
    currentTouchDelegate = null;
  }

  public void addTouchDelegate(TouchDelegate delegate) {
    this.touchDelegates.add(delegate);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean res = false;
    if (enabled) {
      TouchDelegate delegate = null;
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Delegates are asked in registration order, and later ones are not asked once one
          // accepts.
          for (int i = 0; i < touchDelegates.size(); i++) {
            TouchDelegate current = (TouchDelegate) touchDelegates.get(i);
            if (current.onTouchEvent(event)) {
              delegate = currentTouchDelegate = current;
              return true;
            }
          }
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          delegate = currentTouchDelegate;
          currentTouchDelegate = null;
          break;

        case MotionEvent.ACTION_MOVE:
          delegate = currentTouchDelegate;
          break;
      }

      // Other actions, such as extra pointers going down, leave delegate null and return false.
      if (null != delegate) {
        res = delegate.onTouchEvent(event);
      }
    }

    return res;
  }
}
