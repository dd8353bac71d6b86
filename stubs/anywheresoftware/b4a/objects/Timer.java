// Stand-in for the B4A runtime's Timer (stubs/): raises <event>_tick every interval on the main looper
// while enabled; ticks of a paused module are skipped (BA.raiseEvent). The wrapped object is the timer
// itself and is the Sender of its ticks, so a wrapper set from Sender controls the same timer.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Timer extends AbsObjectWrapper<Object> {

    /** Sets the module, event name and interval of a new timer that starts disabled; a timer this
     *  variable held before is stopped. */
    public void Initialize(BA ba, String eventName, long interval) {
        if (getObject() != null)
            t().setEnabled(false);
        setObject(new Ticker(ba, eventName.toLowerCase(BA.cul) + "_tick", interval));
    }

    public void setEnabled(boolean enabled) { t().setEnabled(enabled); }

    private Ticker t() {
        if (getObject() == null)
            throw new RuntimeException("Timer not initialized.");
        return (Ticker) getObject();
    }

    public static class Ticker {
        final BA ba;
        final String event;
        final long interval;
        boolean enabled;
        /** The pending tick of the current run; each enable starts a new run. */
        private Runnable pending;

        Ticker(BA ba, String event, long interval) {
            this.ba = ba;
            this.event = event;
            this.interval = interval;
        }

        void setEnabled(boolean enabled) {
            if (enabled == this.enabled)
                return;
            this.enabled = enabled;
            if (enabled)
                start();
            else
                stop();
        }

        private void start() {
            final Runnable r = new Runnable() {
                public void run() {
                    if (pending != this || !enabled)
                        return;
                    BA.handler.postDelayed(this, Math.max(1, interval));
                    ba.raiseEvent(Ticker.this, event);
                }
            };
            pending = r;
            BA.handler.postDelayed(r, Math.max(1, interval));
        }

        private void stop() {
            if (pending != null) {
                BA.handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }
}
