/*
 * Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs in native code
 * (libpl_droidsonroids_gif.so), which can't load on the JVM. This one shows images as ImageView
 * does.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
