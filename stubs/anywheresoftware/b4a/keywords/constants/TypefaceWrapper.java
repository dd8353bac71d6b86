// Stand-in for the B4A runtime's Typeface keyword (stubs/): a wrapper of android.graphics.Typeface and
// font loading from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static final HashMap<String, Typeface> loaded = new HashMap<>();

    /** The font file of the assets (loaded once, then shared). */
    public static Typeface LoadFromAssets(String fileName) {
        Typeface t = loaded.get(fileName);
        if (t == null) {
            t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
            loaded.put(fileName, t);
        }
        return t;
    }
}
