/*
 * Glide request options whose fluent methods all return AppRequestOptions, so chains on them keep
 * the app type. Every override except lock forwards to RequestOptions and casts the result, which
 * is this object or a clone of it. AppRequestManager.setRequestOptions turns any other options
 * into this type by calling apply on a new instance, so options stored through it are of this
 * type.
 */
package app.glide;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.Bitmap;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestOptions extends RequestOptions {
    @Override
    public final AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> options) {
        // apply copies into this object every value the given options set. That is why new
        // AppRequestOptions().apply(plain) yields app options holding plain's settings.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final AppRequestOptions autoClone() {
        // autoClone makes later changes to locked options act on a clone instead of throwing; that
        // clone is what the cast then receives.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public final AppRequestOptions clone() {
        // The copy starts unlocked, so it can be changed even when this object is locked.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public final AppRequestOptions error(int value) {
        return (AppRequestOptions) super.error(value);
    }

    @Override
    public final AppRequestOptions format(DecodeFormat format) {
        // format picks the bitmap decode format. For example, RGB_565 uses half the memory of
        // ARGB_8888 but has no alpha.
        return (AppRequestOptions) super.format(format);
    }

    @Override
    public final AppRequestOptions lock() {
        // Sets the inherited locked flag on this instance and returns it.
        super.lock();
        // Returns this directly because locking never makes a clone.
        return this;
    }

    @Override
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final AppRequestOptions override(int first, int second) {
        // Width and height in pixels. For example, override(64, 64) loads a 64 by 64 image
        // whatever the size of the view.
        return (AppRequestOptions) super.override(first, second);
    }

    @Override
    public final AppRequestOptions placeholder(int value) {
        return (AppRequestOptions) super.placeholder(value);
    }

    @Override
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public final <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public final AppRequestOptions skipMemoryCache(boolean skip) {
        // When skip is true the load neither reads nor writes the memory cache; the disk cache
        // still follows diskCacheStrategy.
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
}
