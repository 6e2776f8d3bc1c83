/*
 * Base of the package-manager drawable loaders. A subclass supplies loadDrawable. buildLoadData
 * wraps each model in a Fetcher keyed by the model itself, and the Fetcher runs loadDrawable with
 * the loader's context and reports either the drawable or the failure to Glide's callback.
 */
package loaders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Glide model loader that turns a package-manager model into a Drawable with the application
 * context (the four loaders LauncherApplicationGlideModule registers build on it).
 */
public abstract class ContextDrawableLoader<Model> implements ModelLoader<Model, Drawable> {
    public final Context context;

    public ContextDrawableLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the drawable for the model, or null when there is none.
     */
    public abstract Drawable loadDrawable(Context context, Model model) throws Exception;

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // The cache key is the model alone, so the model's equals and hashCode decide cache hits.
        // Width, height and options are ignored, so every requested size of one model maps to one
        // key.
        return new LoadData<>(new ObjectKey(model), new Fetcher<>(this, model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Every model of the type parameter is accepted, and none is turned away before loading.
        return true;
    }

    public static final class Fetcher<Model> implements DataFetcher<Drawable> {
        public final ContextDrawableLoader<Model> loader;
        public final Model model;

        public Fetcher(ContextDrawableLoader<Model> loader, Model model) {
            this.loader = loader;
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            try {
                Drawable drawable = loader.loadDrawable(loader.context, model);
                if (drawable == null) {
                    // A null drawable is reported as a failure with the model in its message,
                    // never handed to onDataReady.
                    callback.onLoadFailed(new IllegalStateException("No drawable for " + model));
                } else {
                    callback.onDataReady(drawable);
                }
            } catch (Exception e) {
                // Any exception from loadDrawable, such as a lookup of a package that is not
                // installed, becomes a load failure instead of escaping to Glide.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL marks the drawable as read on the device, not fetched from a remote source.
            return DataSource.LOCAL;
        }
    }
}
