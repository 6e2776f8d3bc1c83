package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder from this manager is an AppRequestBuilder, which the casts in loadFile,
        // loadPath, asBitmap and asDrawable depend on.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    public final AppRequestBuilder<Drawable> loadFile(File file) {
        return asDrawable()
                .load(file);
    }

    public final AppRequestBuilder<Drawable> loadPath(String file) {
        return asDrawable()
                .load(file);
    }

    @Override
    public final void setRequestOptions(RequestOptions newOptions) {
        // Wrap options that are not app options before storing a copy.
        if (!(newOptions instanceof AppRequestOptions)) {
            // Wrapping guarantees the stored options are AppRequestOptions even when plain RequestOptions
            // is passed.
            newOptions = new AppRequestOptions().apply(newOptions);
        }

        synchronized (this) {
            // Replaced while holding this manager's monitor.
            super.setRequestOptions(newOptions);
        }
    }

    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }
}
