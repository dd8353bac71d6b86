// Stand-in for the B4A runtime (stubs/): service plumbing. StarterHelper makes sure the module
// "starter" is created before any other module runs its create.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public Service getService() { return service; }

    public static class StarterHelper {
        static boolean starterCreated;
        static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();

        static Class<?> starterClass(Context c) {
            try {
                return Class.forName(c.getPackageName() + ".starter");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        /** True when the starter service is ready, else starts it and keeps wl for later. */
        private static boolean ready(Context context, Runnable wl) {
            if (starterCreated)
                return true;
            Class<?> s = starterClass(context);
            if (s == null) {
                starterCreated = true;
                return true;
            }
            if (wl != null)
                waitForLayouts.add(wl);
            context.startService(new Intent(context, s));
            return false;
        }

        public static boolean startFromActivity(BA ba, Runnable wl, boolean isService) {
            return ready(ba.context, wl);
        }

        public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
            if (isStarter)
                return true;
            return ready(ba.context, null);
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated && ba.context.getClass() != starterClass(ba.context))
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** Called by starter once its Service_Create has run: everything that waited runs now. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> l = new ArrayList<>(waitForLayouts);
            waitForLayouts.clear();
            for (Runnable r : l)
                BA.handler.post(r);
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // The foreground flag and baClass are ignored here, so this always calls startService;
            // B4A starts a foreground service when the flag is set on newer Android versions.
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null) {
                Intent inner = intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : null;
                iw.setObject(inner != null ? inner : intent);
            }
            return iw;
        }
    }
}
