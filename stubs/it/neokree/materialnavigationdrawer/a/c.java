// Stand-in for the drawer library's section (served by no registry).
package it.neokree.materialnavigationdrawer.a;

import android.graphics.*;
import android.widget.*;

import it.neokree.materialnavigationdrawer.a_2;

public class c {
  public final String title;
  public final Object target;
  public final TextView view;
  public int colour = Color.BLACK;

  public c(a_2 drawer, String title, int icon, Object target) {
    this.title = title;
    this.target = target;
    view = new TextView(drawer);
    view.setText(title);
    view.setTextColor(Color.GRAY);
    view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    view.setOnClickListener(v -> drawer.open(this));
  }

  public void a(int colour) {
    this.colour = colour;
  }

  public void a() {
    view.performClick();
  }
}
