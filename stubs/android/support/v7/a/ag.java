// Stand-in for a support library activity (served by no registry): a plain Activity.
package android.support.v7.a;

public class ag extends android.app.Activity {
}
