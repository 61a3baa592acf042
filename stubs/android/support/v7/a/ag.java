// Stand-in for a support library activity, under a name that no registry serves: a plain Activity.
package android.support.v7.a;

public class ag extends android.app.Activity {
}
