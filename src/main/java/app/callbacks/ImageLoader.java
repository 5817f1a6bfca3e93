package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.RemConfigModel;

import java.util.Objects;

public final class ImageLoader {

    /**
     * Shows the loading drawable while fetching and the error drawable on failure.
     */
    public final void loadImageFromPath(Activity activity, String str, ImageView imageView) {
        loadImageWithPlaceholders(activity, str, R.drawable.image_loading, R.drawable.image_error, imageView);
    }

    /**
     * i is the placeholder and i2 the error drawable; passing -1 skips either one.
     */
    public final void loadImageWithPlaceholders(Activity activity, String str, int i, int i2, ImageView imageView) {
        v5.f baseOptions = new v5.f();
        DownsampleStrategy.c_2 strategy = DownsampleStrategy.a;
        v5.a_2 fitCenterOptions = baseOptions.r(new m5.m_2());
        fitCenterOptions.a0 = true;
        v5.a_2 signatureOptions = ((v5.f) fitCenterOptions).e(f5.e_2.a);
        v5.a_2 requestOptions = signatureOptions;
        if (i != -1) {
            v5.a_2 placeholderOptions = requestOptions.l(i);
            requestOptions = placeholderOptions;
        }
        if (i2 != -1) {
            v5.a_2 errorOptions = requestOptions.h(i2);
            requestOptions = errorOptions;
        }
        RemConfigModel.Companion companion = RemConfigModel.Companion;
        // The request is given Priority.HIGH.
        v5.a_2 signedOptions = ((v5.f) requestOptions.p(new y5.b_2(RemConfigModel.INSTANCE.getCacheVersion(activity)))).m(Priority.HIGH);
        v5.f options = (v5.f) signedOptions;
        com.bumptech.glide.g_2 requestManager = com.bumptech.glide.b_2.e(activity.getApplicationContext());
        Objects.requireNonNull(requestManager);
        com.bumptech.glide.f requestBuilder = new com.bumptech.glide.f(requestManager.b, requestManager, Drawable.class, requestManager.D)
                .D(str).C(new ImageRequestListener()).a(options);
        Objects.requireNonNull(requestBuilder);
        z5.j_2.a();
        v5.a_2 scaledOptions;
        // Choose the transformation that matches the view's scale type
        if (!v5.a_2.i(requestBuilder.b, 2048) && requestBuilder.P && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    scaledOptions = requestBuilder.clone().j(DownsampleStrategy.c, new m5.h_2());
                    break;
                case CENTER_INSIDE:
                    scaledOptions = requestBuilder.clone().j(DownsampleStrategy.b, new m5.i_2());
                    scaledOptions.a0 = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    scaledOptions = requestBuilder.clone().j(strategy, new m5.m_2());
                    scaledOptions.a0 = true;
                    break;
                case FIT_XY:
                    scaledOptions = requestBuilder.clone().j(DownsampleStrategy.b, new m5.i_2());
                    scaledOptions.a0 = true;
                    break;
                default:
                    scaledOptions = requestBuilder;
                    break;
            }
        } else {
            scaledOptions = requestBuilder;
        }
        com.bumptech.glide.d_2 glideContext = requestBuilder.f0;
        Class transcodeClass = requestBuilder.e0;
        Objects.requireNonNull(glideContext.c);
        w5.e_2 target;
        // A Bitmap transcode gets one target type and any Drawable subtype the other; anything
        // else throws. The builder is created with Drawable.class, so the Drawable branch applies
        // here.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new w5.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new w5.d_2(imageView);
        }
        requestBuilder.B(target, null, scaledOptions, z5.e_2.a);
    }
}
