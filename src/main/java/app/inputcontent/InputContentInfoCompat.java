/*
 * Holds a content URI, its ClipDescription and a link URI behind one Impl interface, with the
 * backing picked when the object is built. On SDK 25 and up, the three values go into a platform
 * InputContentInfo and every Impl call is forwarded to it. Below that, BaseImpl keeps them in
 * fields, returns null from getInputContentInfo and does nothing on requestPermission. Callers go
 * through mImpl, which is final and so never changes after construction.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final Impl mImpl;

    public static interface Impl {
        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    /**
     * The two-argument-URI constructor picks this below SDK 25, where there is no platform object
     * to wrap.
     */
    public static final class BaseImpl implements Impl {
        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public BaseImpl(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mContentUri = uri;
            this.mDescription = clipDescription;
            this.mLinkUri = uri2;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.mDescription;
        }

        @Override
        public final Object getInputContentInfo() {
            // There is no platform object to hand out at this level, so callers get null.
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.mContentUri;
        }

        /**
         * Nothing holds a permission grant here, so the call has no effect.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Uri getLinkUri() {
            return this.mLinkUri;
        }
    }

    public static final class Api25Impl implements Impl {
        public final InputContentInfo mObject;

        public Api25Impl(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mObject = new InputContentInfo(uri, clipDescription, uri2);
        }

        /**
         * Wraps an existing platform object; an argument that is not an InputContentInfo fails the
         * cast with ClassCastException.
         */
        public Api25Impl(Object obj) {
            this.mObject = (InputContentInfo) obj;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.mObject.getDescription();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.mObject;
        }

        @Override
        public final Uri getContentUri() {
            return this.mObject.getContentUri();
        }

        @Override
        public final void requestPermission() {
            this.mObject.requestPermission();
        }

        @Override
        public final Uri getLinkUri() {
            return this.mObject.getLinkUri();
        }
    }

    /**
     * Takes an already built Api25Impl as is, with no SDK check.
     */
    public InputContentInfoCompat(Api25Impl api25Impl) {
        this.mImpl = api25Impl;
    }

    public InputContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // The platform InputContentInfo class exists from SDK 25, so older devices must not
        // construct Api25Impl.
        if (Build.VERSION.SDK_INT >= 25) {
            this.mImpl = new Api25Impl(uri, clipDescription, uri2);
        } else {
            this.mImpl = new BaseImpl(uri, clipDescription, uri2);
        }
    }
}
