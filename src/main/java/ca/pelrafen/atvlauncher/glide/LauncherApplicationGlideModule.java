package ca.pelrafen.atvlauncher.glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d;
import com.bumptech.glide.e_2;
import com.bumptech.glide.i_2;

import l5.a_2;

import loaders.ContextDataLoader;
import loaders.ContextModelLoader;
import loaders.ContextResourceLoader;
import loaders.ContextStreamLoader;

import n5.g_2;

import x4.b_2;

public class LauncherApplicationGlideModule extends a_2 {

    @Override
    public final void a(Context context, d builder) {
        // Decode images as full 32-bit ARGB by default; these options become the default request
        // options for every load.
        g_2 options = new g_2().h(b_2.PREFER_ARGB_8888);
        builder.m = new e_2(options);
    }

    @Override
    public final void b(Context context, c_2 glide, i_2 registry) {
        // Each factory gets the application context, so all four loaders can be served from this
        // registry.
        registry.i(new ContextModelLoader.Factory(context));
        registry.i(new ContextDataLoader.Factory(context));
        registry.i(new ContextResourceLoader.Factory(context));
        registry.i(new ContextStreamLoader.Factory(context));
    }
}
