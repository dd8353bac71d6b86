// Stand-in for the B4A StringUtils library (stubs/): text measuring with Android's StaticLayout.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {

    /** The height in pixels that the text takes in the view when wrapped at the view's width
     *  (its layout width when the view has not been laid out yet), paddings included. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = view.getWidth();
        if (width <= 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.width > 0)
                width = lp.width;
        }
        width -= view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
        if (width <= 0)
            width = (int) Math.ceil(Layout.getDesiredWidth(text, view.getPaint())) + 1;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .build();
        return layout.getHeight() + view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
    }
}
