// Stand-in for the drawer library's subheader (served by no registry).
package it.neokree.materialnavigationdrawer.a;

public class d {
  public final android.widget.TextView view;

  public d(android.content.Context context, CharSequence title) {
    view = new android.widget.TextView(context);
    view.setText(title);
  }
}
