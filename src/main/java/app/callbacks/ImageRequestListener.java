/*
 * Glide listener that ImageLoader attaches to its requests. It reads none of its arguments and
 * consumes no event, so loading, display and error handling proceed as they would with no
 * listener.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageRequestListener implements RequestListener<Drawable> {
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
        // false: Glide still shows the image in the view.
        return false;
    }

    /**
     * The GlideException is dropped without being logged.
     */
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target,
                                      boolean isFirstResource) {
        // false: Glide still shows the error drawable.
        return false;
    }
}
