// Stand-in for the drawer library's activity (served by no registry): a working drawer.
package it.neokree.materialnavigationdrawer;

import android.content.*;
import android.graphics.*;
import android.os.*;
import android.support.v4.app.*;
import android.view.*;
import android.widget.*;

import java.util.*;

import it.neokree.materialnavigationdrawer.a.c;
import it.neokree.materialnavigationdrawer.a.d;

public abstract class a_2 extends FragmentActivity {
  private final List<c> sections = new ArrayList<>();
  private final List<d> subheaders = new ArrayList<>();
  private LinearLayout drawer;
  private LinearLayout bottom;
  private View header;
  private View content;
  private c current;
  private int backPattern;

  public abstract void a(Bundle savedInstanceState);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    drawer = new LinearLayout(this);
    drawer.setOrientation(LinearLayout.VERTICAL);
    bottom = new LinearLayout(this);
    drawer.addView(bottom);
    root.addView(drawer);
    content = new LinearLayout(this);
    content.setId(View.generateViewId());
    root.addView(content, new LinearLayout.LayoutParams(0, -1, 1));
    setContentView(root);
    a(savedInstanceState);
    sections.get(0).a();
  }

  public c a(String title, int icon, Object target) {
    return new c(this, title, icon, target);
  }

  public c a(String title, int icon) {
    return new c(this, title, icon, null);
  }

  public void d(c section) {
    sections.add(section);
    drawer.addView(section.view, drawer.indexOfChild(bottom));
  }

  public void f(c section) {
    bottom.addView(section.view);
  }

  public void a(CharSequence title) {
    d subheader = new d(this, title);
    subheaders.add(subheader);
    drawer.addView(subheader.view, drawer.indexOfChild(bottom));
  }

  public void setDrawerHeaderCustom(View view) {
    drawer.removeView(header);
    drawer.addView(header = view, 0);
  }

  public List<c> s() {
    return sections;
  }

  public List<d> t() {
    return subheaders;
  }

  public void e(c section) {
    sections.remove(section);
    drawer.removeView(section.view);
  }

  public void a(d subheader) {
    subheaders.remove(subheader);
    drawer.removeView(subheader.view);
  }

  public c c(String title) {
    for (c section : sections)
      if (section.title.equals(title))
        return section;
    return null;
  }

  public c r() {
    return current;
  }

  public void b(int backPattern) {
    this.backPattern = backPattern;
  }

  public void open(c section) {
    if (section.target instanceof Intent) {
      startActivity((Intent) section.target);
    } else if (section.target != null) {
      if (current != null)
        current.view.setTextColor(Color.GRAY);
      current = section;
      section.view.setTextColor(section.colour);
      getSupportFragmentManager().beginTransaction().replace(content.getId(), (Fragment) section.target).commit();
      getSupportFragmentManager().executePendingTransactions();
    }
  }

  @Override
  public void onBackPressed() {
    // Back pattern 1: back from any other section opens the first.
    if (backPattern == 1 && current != sections.get(0))
      sections.get(0).a();
    else
      super.onBackPressed();
  }
}
