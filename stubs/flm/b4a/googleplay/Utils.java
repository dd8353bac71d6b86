// Stand-in for the Play Games utilities (stubs/): Google's own screens are not there, so StartActivityForResult answers "cancelled" at once through GPC_onActivityResult.
package flm.b4a.googleplay;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class Utils {
    /** Raises ba's GPC_onActivityResult(RequestKey, RESULT_CANCELED, Null), posted. */
    public static void StartActivityForResult(BA ba, Intent intent, String RequestKey) {
        Events.raise(ba, null, null, "gpc_onactivityresult", RequestKey, Activity.RESULT_CANCELED, null);
    }

    /** The StatusCode of a result map (-1 when it has none). */
    public static int GetStatusCode(Map result) {
        Object o = result == null || !result.IsInitialized() ? null : result.Get("StatusCode");
        return o instanceof Number ? ((Number) o).intValue() : -1;
    }
}
