// Stand-in for Firebase Cloud Messaging (stubs/): no server sends messages here. A message is
// handed to a service by starting it with an intent of action MESSAGE_ACTION whose string
// extras are the message's data; HandleIntent turns it into eventName_messagearrived.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
    public static final String MESSAGE_ACTION = "com.google.firebase.MESSAGING_EVENT";

    /** An intent that delivers a data message to the given service. */
    public static Intent messageIntent(Class<?> service, java.util.Map<String, String> data) {
        Intent in = new Intent(BA.applicationContext, service).setAction(MESSAGE_ACTION);
        for (java.util.Map.Entry<String, String> e : data.entrySet())
            in.putExtra(e.getKey(), e.getValue());
        return in;
    }

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        /** True when the intent carries a message; the message event is then raised. */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || !MESSAGE_ACTION.equals(intent.getAction()))
                return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            Map data = new Map();
            data.Initialize();
            if (intent.getExtras() != null)
                for (String k : intent.getExtras().keySet())
                    data.Put(k, String.valueOf(intent.getExtras().get(k)));
            m.setObject(data);
            ba.raiseEvent(null, eventName + "_messagearrived", m);
            return true;
        }
    }

    public static class RemoteMessageWrapper extends AbsObjectWrapper<Map> {
        public Map getData() { return getObject(); }
    }
}
