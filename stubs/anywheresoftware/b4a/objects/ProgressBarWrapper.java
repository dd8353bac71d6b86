// Stand-in for the B4A runtime's ProgressBar (stubs/): an android.widget.ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected ProgressBar newView(BA ba) {
        // This stub creates Android's default spinner, whereas B4A uses the horizontal bar style.
        return new ProgressBar(ba.context);
    }

    public void setIndeterminate(boolean b) { getObject().setIndeterminate(b); }
    public boolean getIndeterminate() { return getObject().isIndeterminate(); }
    public void setProgress(int p) { getObject().setProgress(p); }
    public int getProgress() { return getObject().getProgress(); }
}
