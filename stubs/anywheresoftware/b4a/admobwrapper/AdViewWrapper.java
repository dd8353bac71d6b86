// Stand-in for AdMob (stubs/): NEVER SHOWS REAL ADS. The banner is a plain grey view; loading any ad
// succeeds and posts eventName_receivead; showing posts the opened / rewarded / closed events.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public static final Object SIZE_BANNER = "BANNER";
    public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

    private String eventName;
    private String unitId;

    public void Initialize(BA ba, String eventName, String adUnitId) {
        Initialize2(ba, eventName, adUnitId, SIZE_BANNER);
    }

    public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.unitId = adUnitId;
        View v = new View(ba.context);
        v.setBackgroundColor(Color.LTGRAY);
        setObject(v);
        innerInitialize(ba, "", false);
    }

    /** "Loads" an ad: eventName_receivead is posted. */
    public void LoadAd() {
        ba.raiseEventFromUI(getObject(), eventName + "_receivead");
    }

    /** Interstitial ad: LoadAd makes it ready; Show posts adopened then adclosed and uses it up. */
    public static class InterstitialAdWrapper extends AbsObjectWrapper<Object> {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            setObject(adUnitId == null ? "" : adUnitId);
        }

        public void LoadAd() {
            if (ba == null)
                return;
            ready = true;
            ba.raiseEventFromUI(this, eventName + "_receivead");
        }

        public boolean getReady() { return ready; }

        public void Show() {
            if (!ready)
                return;
            ready = false;
            ba.raiseEventFromUI(this, eventName + "_adopened");
            ba.raiseEventFromUI(this, eventName + "_adclosed");
        }
    }

    /** Rewarded video: LoadAd makes it ready; Show posts adopened, rewarded(type), adclosed. */
    public static class RewardedVideoAdWrapper extends AbsObjectWrapper<Object> {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            setObject(this.eventName);
        }

        public void LoadAd(String adUnitId) {
            ready = true;
            ba.raiseEventFromUI(this, eventName + "_receivead");
        }

        public boolean getReady() { return ready; }

        public void Show() {
            if (!ready)
                return;
            ready = false;
            ba.raiseEventFromUI(this, eventName + "_adopened");
            ba.raiseEventFromUI(this, eventName + "_rewarded", (Object) "reward");
            ba.raiseEventFromUI(this, eventName + "_adclosed");
        }
    }
}
