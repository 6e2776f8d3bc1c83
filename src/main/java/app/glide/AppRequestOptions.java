package app.glide;

import android.content.res.Resources;

import g5.k_2;

import n5.g_2;

import x4.e_2;

import z4.l_2;

/**
 * Each override casts the parent's result to AppRequestOptions, so chained calls keep this type;
 * the cast throws if the parent ever returns another type.
 */
public final class AppRequestOptions extends g_2 {
    @Override
    public final n5.a_2 A() {
        return (AppRequestOptions) super.A();
    }

    @Override
    public final AppRequestOptions a(n5.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final n5.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final n5.a_2 c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public final Object clone() {
        // Copies through c_4 rather than Object.clone, so a clone is made the same way as c_4 and
        // is an AppRequestOptions.
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public final n5.a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public final n5.a_2 e(l_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public final n5.a_2 f(k_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public final n5.a_2 g(int value) {
        return (AppRequestOptions) super.g(value);
    }

    @Override
    public final n5.a_2 h(x4.b_2 format) {
        throw null;
    }

    @Override
    public final n5.a_2 j() {
        // Sets the inherited flag t on this instance and returns it; the parent is not called.
        t = true;
        return this;
    }

    @Override
    public final n5.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final n5.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final n5.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final n5.a_2 o(int first, int second) {
        return (AppRequestOptions) super.o(first, second);
    }

    @Override
    public final n5.a_2 p(int value) {
        return (AppRequestOptions) super.p(value);
    }

    @Override
    public final n5.a_2 q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public final n5.a_2 t(x4.g_2 option, Object value) {
        return (AppRequestOptions) super.t(option, value);
    }

    @Override
    public final n5.a_2 u(e_2 key) {
        return (AppRequestOptions) super.u(key);
    }

    @Override
    public final n5.a_2 v() {
        return (AppRequestOptions) super.v();
    }

    @Override
    public final n5.a_2 w(Resources.Theme theme) {
        return (AppRequestOptions) super.w(theme);
    }

    @Override
    public final n5.a_2 y(x4.l_2 transformation) {
        throw null;
    }
}
