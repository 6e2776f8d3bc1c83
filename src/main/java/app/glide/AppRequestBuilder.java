/*
 * Narrows the return type of Glide's fluent request-builder methods to AppRequestBuilder, so a
 * chain started from the app's request manager keeps this type from load to the last option. Each
 * override forwards to the parent method and casts its result. The cast holds because Glide
 * returns either this builder or a clone of it, and a clone keeps the runtime class.
 * AppRequestManager.as is where these builders are created.
 */
package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.TransitionOptions;

import java.io.File;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Takes the same arguments as Glide's RequestBuilder; transcodeClass is the type the finished
     * request delivers, such as Drawable or Bitmap.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // apply merges the given options into this builder's own, with the given values winning
        // where both set one.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(Uri uri) {
        // load only records the model to fetch; nothing is fetched until the builder is turned
        // into a target, as with into.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(File file) {
        // File, String and model loads all pass the model to the parent and cast its result.
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(String path) {
        return (AppRequestBuilder<TranscodeType>) super.load(path);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        // clone gives an independent copy, so options set on the copy leave this builder
        // unchanged.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> error(int value) {
        // error and placeholder take drawable resource ids: the first is shown when the load
        // fails, the second while it runs.
        return (AppRequestBuilder) super.error(value);
    }

    /**
     * Unlike addListener, which adds to the listeners already set, this drops any earlier
     * listeners and keeps only the given one.
     */
    public final AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder) super.listener(listener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> override(int first, int second) {
        // Glide reads the two values as target width and height in pixels. For example, 200 and
        // 100 load at 200 by 100 instead of the target view's size.
        return (AppRequestBuilder) super.override(first, second);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> placeholder(int value) {
        return (AppRequestBuilder) super.placeholder(value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> signature(Key key) {
        // signature becomes part of the cache key, so changing the key makes cached results for
        // the same model miss.
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (AppRequestBuilder) super.transition(options);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        // Sets the inherited locked flag on this instance and returns it.
        super.lock();
        // Returning this needs no cast. Once locked, Glide refuses further changes to this
        // builder's options unless auto-cloning is on.
        return this;
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants are skipped for resource types they cannot transform, instead of
        // making the load fail.
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public final <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // set stores one typed value under its Option key, replacing any earlier value for that
        // key.
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (AppRequestBuilder) super.theme(theme);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        // Applies the given bitmap transformation in place of any transformation set earlier on
        // this builder.
        return (AppRequestBuilder) super.transform(transformation);
    }
}
