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
    public final void loadImageFromPath(Activity activity, String url, ImageView imageView) {
        loadImageWithPlaceholders(activity, url, R.drawable.image_loading, R.drawable.image_error, imageView);
    }

    /**
     * placeholderRes is the placeholder and errorRes the error drawable; -1 skips either one.
     */
    public final void loadImageWithPlaceholders(Activity activity, String url, int placeholderRes, int errorRes, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
        if (placeholderRes != -1) {
            requestOptions = requestOptions.placeholder(placeholderRes);
        }
        if (errorRes != -1) {
            requestOptions = requestOptions.error(errorRes);
        }
        // The request is given Priority.HIGH. The cache version is the signature, so a new
        // version loads the image again.
        RequestOptions options = requestOptions.signature(new ObjectKey(RemConfigModel.INSTANCE.getCacheVersion(activity))).priority(Priority.HIGH);
        RequestManager requestManager = Glide.with(activity.getApplicationContext());
        Objects.requireNonNull(requestManager);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url).listener(new ImageRequestListener()).apply(options);
        Objects.requireNonNull(requestBuilder);
        // into() chooses the transformation that matches the view's scale type and a Drawable
        // target for the view.
        requestBuilder.into(imageView);
    }
}
