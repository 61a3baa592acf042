/*
 * ListView that hands touches, drawing, size changes and its adapter to an optional FastScroller.
 * The scroller exists only while setFastScrollEnabled(true) is in effect; disabling destroys it
 * and nulls the field. When the scroller does not claim a touch, a lazily created GestureDetector
 * with a ListGestureListener sees the event before normal list handling.
 */
package com.talrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {
  FastScroller fastScroller = null;
  private boolean fastScrollEnabled = false;
  private GestureDetector gestureDetector = null;

  public IndexableListView(Context context) {
    super(context);
  }

  public IndexableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    float x = ev.getX();
    float y = ev.getY();
    // Claims the whole gesture from the list when the scroller accepts the touch point.
    if (fastScroller != null && fastScroller.interceptTouch(x, y)) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (fastScroller != null && fastScroller.onTouchEvent(event)) {
      return true;
    }
    else {
      // Created on the first unclaimed touch; the event still goes on to the list's own scrolling.
      if (gestureDetector == null)
        gestureDetector = new GestureDetector(this.getContext(), new ListGestureListener(this));
      gestureDetector.onTouchEvent(event);
      return super.onTouchEvent(event);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (fastScroller != null)
      fastScroller.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public void draw(Canvas canvas) {
    // The scroller is drawn after the list so it appears on top of the rows.
    super.draw(canvas);
    if (fastScroller != null)
      fastScroller.draw(canvas);
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    // Forwards only when a scroller already exists; enabling later does not hand it this adapter
    // from here.
    if (fastScroller != null)
      fastScroller.setAdapter(adapter);
  }

  @Override
  public boolean isFastScrollEnabled() {
    return this.fastScrollEnabled;
  }

  @Override
  public void setFastScrollEnabled(boolean enable) {
    fastScrollEnabled = enable;
    if (fastScrollEnabled) {
      if (fastScroller == null)
        fastScroller = new FastScroller(this.getContext(), this);
    }
    else {
      if (fastScroller != null) {
        fastScroller.destroy();
        fastScroller = null;
      }
    }
  }
}
