/*
 * Draws a letter index along the right edge of an IndexableListView and turns touches on it into
 * jumps in the list. setAdapter takes the sections from a SectionIndexer adapter, and
 * onSizeChanged places the 24 dp bar. A drag picks a section from the touch height and selects its
 * first row. follow, driven by ListGestureListener, moves the highlight to the section of the top
 * visible row.
 */
package com.talrinor.widget;

import android.content.*;
import android.graphics.*;
import android.view.*;
import android.widget.*;

public class FastScroller {
  private final IndexableListView listView;
  private final float density;
  private final Paint paint = new Paint();
  private final RectF bar = new RectF();
  private SectionIndexer indexer = null;
  private Object[] sections = null;
  /**
   * Index of the highlighted section, -1 before any drag or follow.
   */
  private int current = -1;
  private boolean dragging = false;

  public FastScroller(Context context, IndexableListView listView) {
    this.listView = listView;
    density = context.getResources().getDisplayMetrics().density;
    paint.setTextAlign(Paint.Align.CENTER);
  }

  public void draw(Canvas canvas) {
    // Testing the bar's own centre reuses the checks for present sections and a non-empty bar, so
    // nothing is drawn without sections.
    if (!interceptTouch(bar.centerX(), bar.centerY()))
      return;
    paint.setColor(0x40000000);
    canvas.drawRect(bar, paint);
    // Each letter gets an equal slice; for example, a 60 px bar with 3 sections gives 20 px
    // slices.
    float height = bar.height() / sections.length;
    // Text is capped at 14 dp, so a short index does not get huge letters.
    paint.setTextSize(Math.min(height, 14 * density));
    for (int i = 0; i < sections.length; i++) {
      paint.setColor(i == current ? Color.YELLOW : Color.WHITE);
      // The baseline sits half a text size below the middle of slice i, which roughly centres the
      // letter.
      canvas.drawText(sections[i].toString(), bar.centerX(), bar.top + height * i + (height + paint.getTextSize()) / 2, paint);
    }
  }

  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The bar is the rightmost 24 dp over the full height; at density 1 and width 480 it spans x
    // 456 to 480.
    bar.set(w - 24 * density, 0, w, h);
  }

  public boolean interceptTouch(float x, float y) {
    return sections != null && sections.length > 0 && bar.contains(x, y);
  }

  /** True from a touch down on the index until that touch ends. */
  public boolean onTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN)
      dragging = interceptTouch(ev.getX(), ev.getY());
    if (!dragging)
      return false;
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      dragging = false;
    } else {
      // Maps the height to a section and clamps it to the valid range. For example, y 55 in a 60
      // px bar with 3 sections gives 55 / 60 * 3 = 2.75, which truncates to section 2 (P).
      current = Math.max(0, Math.min(sections.length - 1, (int) ((ev.getY() - bar.top) / bar.height() * sections.length)));
      // getPositionForSection finds the section's first row, and the list selects it.
      listView.setSelection(indexer.getPositionForSection(current));
    }
    return true;
  }

  /**
   * Only updates the highlight; drawing it is left to the next draw call.
   */
  void follow(int position) {
    if (indexer != null)
      current = indexer.getSectionForPosition(position);
  }

  public void setAdapter(ListAdapter adapter) {
    // Any other adapter, or null, turns the index off, and draw and touches then do nothing.
    indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
    sections = indexer == null ? null : indexer.getSections();
  }

  public void destroy() {
    setAdapter(null);
  }
}
