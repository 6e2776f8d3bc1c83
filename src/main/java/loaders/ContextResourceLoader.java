/*
 * Glide loader for ActivityInfo models. The Factory supplies the context, and the inherited
 * Fetcher calls loadDrawable, which reads the drawables through the ActivityInfo itself rather
 * than by component name.
 */
package loaders;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads the banner, else the icon, of an ActivityInfo (e.g. a leanback launcher entry).
 */
public final class ContextResourceLoader extends ContextDrawableLoader<ActivityInfo> {
    public ContextResourceLoader(Context context) {
        super(context);
    }

    @Override
    public Drawable loadDrawable(Context context, ActivityInfo model) throws Exception {
        Drawable banner = model.loadBanner(context.getPackageManager());
        // A null banner selects the icon, so this yields a drawable whenever loadIcon does.
        return banner != null ? banner : model.loadIcon(context.getPackageManager());
    }

    public static final class Factory implements ModelLoaderFactory<ActivityInfo, Drawable> {
        public final Context context;

        public Factory(Context context) {
            // Prefers the application context and falls back to the given context when it is null.
            // Every loader built here shares that context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @NonNull
        @Override
        public ModelLoader<ActivityInfo, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ContextResourceLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
