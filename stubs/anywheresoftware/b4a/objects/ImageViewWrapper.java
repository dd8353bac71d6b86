// Stand-in for the B4A runtime (stubs/): ImageView; Bitmap and Gravity set how the image shows.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView newView(BA ba) {
        ImageView v = new ImageView(ba.context);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        return v;
    }

    public void setBitmap(Bitmap bmp) {
        getObject().setImageBitmap(bmp);
    }

    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void setGravity(int g) {
        if (g == Gravity.FILL)
            getObject().setScaleType(ImageView.ScaleType.FIT_XY);
        else if (g == Gravity.CENTER)
            getObject().setScaleType(ImageView.ScaleType.CENTER);
        else
            getObject().setScaleType(ImageView.ScaleType.FIT_START);
    }
}
