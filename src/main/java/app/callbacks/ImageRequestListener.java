package app.callbacks;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Both callbacks are empty, so load results and failures are ignored.
 */
public final class ImageRequestListener implements v5.e_2<Drawable> {
    @Override
    public final void a(Object obj) {
        Drawable resource = (Drawable) obj;
    }

    @Override
    public final void b(GlideException glideException) {
    }
}
