// Replacement for a class module (stubs/): opens the Play store page of a developer or an app by an
// ACTION_VIEW intent (market: link, or the play.google.com web page where nothing handles market:).
package b4a.example;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import anywheresoftware.b4a.BA;

public class intentid {
    private BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    /** The developer page of the company with that id. */
    public String _opencompany_googleplay(String id) {
        open("market://dev?id=" + id, "https://play.google.com/store/apps/dev?id=" + id);
        return "";
    }

    /** The page of the app with that package name. */
    public String _openapp_googleplay(String packageName) {
        open("market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
        return "";
    }

    private void open(String market, String web) {
        BA a = ba == null ? null : ba.getActivityBA();
        Context c = a != null && a.activity != null ? a.activity : BA.applicationContext;
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(market));
        if (in.resolveActivity(c.getPackageManager()) == null)
            in = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(in);
        } catch (ActivityNotFoundException e) {
            Log.w("intentid", "No activity for " + in.getData());
        }
    }
}
