package app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;

import g5.k_2;

import i5.d;

import java.io.File;

import n5.f_2;

import x4.e_2;
import x4.g_2;

/**
 * Builder created by AppRequestManager.a. Each override casts the parent's result back to
 * AppRequestBuilder so chained calls keep this type.
 */
public final class AppRequestBuilder<TranscodeType> extends l_2 {
    public AppRequestBuilder(com.bumptech.glide.c_2 glide, m_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final n5.a_2 A() {
        return (AppRequestBuilder) super.A();
    }

    @Override
    public final l_2 B(f_2 listener) {
        return (AppRequestBuilder) super.B(listener);
    }

    @Override
    public final l_2 C_2(n5.a_2 options) {
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public final l_2 I(Uri uri) {
        return (AppRequestBuilder) super.I(uri);
    }

    @Override
    public final l_2 J(File file) {
        // File, String and model loads all pass the model to M and cast its result.
        return (AppRequestBuilder) M(file);
    }

    @Override
    public final l_2 K(String path) {
        return (AppRequestBuilder) M(path);
    }

    @Override
    public final l_2 L(w4.a_2 model) {
        return (AppRequestBuilder) M(model);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> c_4() {
        return (AppRequestBuilder) super.c_4();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> e(z4.l_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> g(int value) {
        return (AppRequestBuilder) super.g(value);
    }

    public final AppRequestBuilder<TranscodeType> H(f_2<TranscodeType> listener) {
        return (AppRequestBuilder) super.H(listener);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> o(int first, int second) {
        return (AppRequestBuilder) super.o(first, second);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> p(int value) {
        return (AppRequestBuilder) super.p(value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> u(e_2 key) {
        return (AppRequestBuilder) super.u(key);
    }

    @Override
    public final AppRequestBuilder O(d options) {
        return (AppRequestBuilder) super.O(options);
    }

    @Override
    public final n5.a_2 a(n5.a_2 options) {
        // Merging options goes through C_2, the same path as the C_2 override.
        return (AppRequestBuilder) super.C_2(options);
    }

    @Override
    public final Object clone() {
        // Delegates to c_4 so a clone is also an AppRequestBuilder.
        return c_4();
    }

    @Override
    public final n5.a_2 d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public final n5.a_2 f(k_2 strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public final n5.a_2 j() {
        // Sets the inherited flag t on this instance and returns it; the parent is not called.
        t = true;
        return this;
    }

    @Override
    public final n5.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final n5.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final n5.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final n5.a_2 q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public final n5.a_2 t(g_2 option, Object value) {
        return (AppRequestBuilder) super.t(option, value);
    }

    @Override
    public final n5.a_2 v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public final n5.a_2 w(Resources.Theme theme) {
        return (AppRequestBuilder) super.w(theme);
    }

    @Override
    public final n5.a_2 y(x4.l_2 transformation) {
        // The cast to x4.f_2 throws ClassCastException for a transformation of any other type; z
        // is then called with true.
        return (AppRequestBuilder) z((x4.f_2) transformation, true);
    }
}
