/*
 * Gesture listener that, on each scroll, tells the list's fast scroller which row is first visible
 * so the index highlight follows the list.
 */
package com.talrinor.widget;

import android.view.*;

public class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
  private final IndexableListView listView;

  public ListGestureListener(IndexableListView listView) {
    this.listView = listView;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (listView.fastScroller != null)
      listView.fastScroller.follow(listView.getFirstVisiblePosition());
    // Returns false, reporting the scroll as not consumed.
    return false;
  }
}
