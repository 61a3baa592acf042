// Stand-in for a support library activity (served by no registry): a plain Activity.
package android.support.v4.a;

public class s extends android.app.Activity {
}
