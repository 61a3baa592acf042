// Stand-in for the support library's fragment (served by no registry): a framework Fragment.
package android.support.v4.a;

public class p extends android.app.Fragment {
  public void g(android.os.Bundle args) {
    setArguments(args);
  }
}
