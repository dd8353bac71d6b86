// Stand-in for the Facebook SDK wrapper (stubs/): app-event logging is not rebuilt; it only logs.
package b4a.lib.facebook;

import android.util.Log;

import anywheresoftware.b4a.BA;

public class b4afblib {
    private static final String TAG = "b4afblib";

    public void Initialize(BA ba) { Log.i(TAG, "Initialize (stand-in, no Facebook SDK)"); }
    public void FaceBookLog(BA ba) { Log.i(TAG, "FaceBookLog: app activated"); }
    public void StopLog(BA ba) { Log.i(TAG, "StopLog: app deactivated"); }
}
