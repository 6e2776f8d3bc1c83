/*
 * Pairs a bound type with an optional value or provider; a kind tag records which form the binding
 * takes.
 */
package app.binding;

import javax.inject.Provider;

public final class Binding<T> {

    public T value;
    public Provider<? extends T> provider;

    public final Class<T> type;
    public BindingKind kind;

    public Binding(Class<T> bindingType) {
        this.type = bindingType;
        this.kind = BindingKind.SIMPLE;
    }

    /**
     * Assigning the provider field directly does not update kind.
     */
    public final void setValue(T value) {
        this.value = value;
        this.kind = BindingKind.INSTANCE;
    }

    public enum BindingKind {
        SIMPLE,
        CLASS,
        INSTANCE,
        PROVIDER_INSTANCE,
        PROVIDER_CLASS;
    }
}
