// Stand-in for the B4A runtime's IntentWrapper (stubs/): a wrapper of android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An intent of the action with the uri as its data (no data when uri is empty). */
    public void Initialize(String action, String uri) {
        Intent in = new Intent(action);
        if (uri != null && uri.length() > 0)
            in.setData(Uri.parse(uri));
        setObject(in);
    }

    public boolean HasExtra(String name) { return getObject().hasExtra(name); }

    /** The extra's value as stored (any type), or null. */
    public Object GetExtra(String name) {
        Bundle b = getObject().getExtras();
        return b == null ? null : b.get(name);
    }
}
