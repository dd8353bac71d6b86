// Stand-in for the B4A runtime (stubs/): tracks the message boxes an activity shows, so that a
// pausing activity can dismiss them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> open = new ArrayList<>();

    public static void register(Dialog d) { open.add(d); }

    public static void dismiss(boolean onlyMsgboxes) {
        isDismissing = true;
        for (Dialog d : new ArrayList<>(open)) {
            if (d.isShowing()) d.dismiss();
        }
        open.clear();
    }
}
