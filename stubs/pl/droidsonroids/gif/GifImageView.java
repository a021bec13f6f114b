/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The served library
 * needs its native library, which cannot load here. A plain ImageView: it shows the image
 * (the first frame of a GIF) without animating it.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
