// Stand-in for the Play Games service (stubs/): the answer of a leaderboard or stats call, raised as <EventName>(Map) once SetResultEvent names the sub.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class PendingResultWrapper extends AbsObjectWrapper<Map> {
    PendingResultWrapper(Map result) { setObject(result); }

    /** Builds a result map with StatusCode and the given key / value pairs. */
    static Map result(int statusCode, Object... keysAndValues) {
        Map m = new Map();
        m.Initialize();
        m.Put("StatusCode", statusCode);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Raises ba's sub EventName with the result map (posted, held while the activity is paused). */
    public void SetResultEvent(BA ba, String EventName) {
        Events.raise(ba, this, null, EventName, getObject());
    }
}
