// Stand-in for botX.mod.p.ModProtector: not served, and its callers show no work for it.
package botX.mod.p;

import android.app.Activity;

public class ModProtector {
    public static void protect(Activity activity) {
    }
}
