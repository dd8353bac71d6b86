// Stand-in for the B4A runtime's Canvas (stubs/): draws on an android.graphics.Canvas backed by a
// mutable bitmap; Initialize(View) makes that bitmap the view's background (Invalidate shows it).
// Drawing in a fully transparent colour clears the pixels it covers, which the callers use to wipe.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
    /** The directory string that File.DirAssets stands for. */
    public static final String ASSETS_DIR = "AssetsDir";

    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final PorterDuffXfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /** Draws on a bitmap of the view's size that becomes the view's background. */
    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : view.getWidth();
        int h = lp != null && lp.height > 0 ? lp.height : view.getHeight();
        if (w <= 0 || h <= 0)
            throw new IllegalArgumentException("View width and height must be larger than 0.");
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(c);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bmp));
        bitmap = bmp;
        setObject(c);
    }

    /** Draws on the given mutable bitmap. */
    public void Initialize2(Bitmap bmp) {
        if (!bmp.isMutable())
            throw new IllegalArgumentException("Bitmap must be mutable.");
        bitmap = bmp;
        setObject(new Canvas(bmp));
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper b = new BitmapWrapper();
        b.setObject(bitmap);
        return b;
    }

    private Paint paint(int color, boolean filled, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setXfermode(Color.alpha(color) == 0 ? CLEAR : null);
        return paint;
    }

    public void DrawColor(int color) {
        if (Color.alpha(color) == 0)
            getObject().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        else
            getObject().drawColor(color);
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        getObject().drawRect(rect, paint(color, filled, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        getObject().drawCircle(x, y, radius, paint(color, filled, strokeWidth));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        getObject().drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    /** Draws the src part of the bitmap (all of it when src is null) scaled into dest. */
    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
        paint.setXfermode(null);
        paint.setColor(Color.BLACK);
        getObject().drawBitmap(bmp, src, dest, paint);
    }

    /** Bitmap: loads images from a directory or, for File.DirAssets, from the app's assets. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) {
            setObject(decode(dir, fileName, null));
        }

        public void Initialize2(InputStream in) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null)
                throw new RuntimeException("Error loading bitmap.");
            setObject(b);
        }

        /** Loads the image subsampled by a power of two, keeping it at least width x height. */
        public void InitializeSample(String dir, String fileName, int width, int height) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height)
                sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            setObject(decode(dir, fileName, o2));
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) {
            try (InputStream in = open(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null && (o == null || !o.inJustDecodeBounds))
                    throw new RuntimeException("Error loading bitmap: " + fileName);
                return b;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        static InputStream open(String dir, String fileName) throws IOException {
            if (ASSETS_DIR.equals(dir)) {
                try {
                    return BA.applicationContext.getAssets().open(fileName);
                } catch (IOException e) {
                    // asset names are stored in lower case by the B4A packager
                    String lower = fileName.toLowerCase(BA.cul);
                    if (lower.equals(fileName))
                        throw e;
                    return BA.applicationContext.getAssets().open(lower);
                }
            }
            return new FileInputStream(new File(dir, fileName));
        }
    }

    /** Rect: an android.graphics.Rect. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public int getLeft() { return getObject().left; }
        public int getTop() { return getObject().top; }
        public int getRight() { return getObject().right; }
        public int getBottom() { return getObject().bottom; }
    }
}
