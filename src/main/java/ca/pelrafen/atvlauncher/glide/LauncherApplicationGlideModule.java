/*
 * Configures the app-wide Glide instance: requests default to ARGB_8888 decoding, and four
 * package-manager model types (ComponentName, ApplicationInfo, ActivityInfo, ResolveInfo) are
 * registered so Glide can load each of them straight into a Drawable.
 */
package ca.pelrafen.atvlauncher.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

import loaders.ContextDataLoader;
import loaders.ContextModelLoader;
import loaders.ContextResourceLoader;
import loaders.ContextStreamLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public class LauncherApplicationGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // ARGB_8888 keeps an alpha channel at four bytes per pixel. Set as the default options, it
        // applies to each load unless that request overrides it.
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(options);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // append places each loader after any already registered for the same model and resource
        // types. Each factory keeps the context Glide passed in.
        registry.append(ComponentName.class, Drawable.class, new ContextModelLoader.Factory(context));
        registry.append(ApplicationInfo.class, Drawable.class, new ContextDataLoader.Factory(context));
        registry.append(ActivityInfo.class, Drawable.class, new ContextResourceLoader.Factory(context));
        registry.append(ResolveInfo.class, Drawable.class, new ContextStreamLoader.Factory(context));
    }
}
