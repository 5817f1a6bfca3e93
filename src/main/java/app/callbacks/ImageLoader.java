package app.callbacks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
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
        RequestOptions baseOptions = new RequestOptions();
        RequestOptions fitCenterOptions = baseOptions.fitCenter();
        RequestOptions signatureOptions = fitCenterOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions requestOptions = signatureOptions;
        if (i != -1) {
            RequestOptions placeholderOptions = requestOptions.placeholder(i);
            requestOptions = placeholderOptions;
        }
        if (i2 != -1) {
            RequestOptions errorOptions = requestOptions.error(i2);
            requestOptions = errorOptions;
        }
        RemConfigModel.Companion companion = RemConfigModel.Companion;
        // The request is given Priority.HIGH. The cache version is the signature, so a new
        // version loads the image again.
        RequestOptions signedOptions = requestOptions.signature(new ObjectKey(RemConfigModel.INSTANCE.getCacheVersion(activity))).priority(Priority.HIGH);
        RequestOptions options = signedOptions;
        RequestManager requestManager = Glide.with(activity.getApplicationContext());
        Objects.requireNonNull(requestManager);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(str).listener(new ImageRequestListener()).apply(options);
        Objects.requireNonNull(requestBuilder);
        // into() chooses the transformation that matches the view's scale type and a Drawable
        // target for the view.
        requestBuilder.into(imageView);
    }
}
