package app.adjust;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The registry's factory for the launcher states, menus and state machine, chosen by kind.
 * StateProvider builds and injects the object of each kind; this hands every call on to it.
 */
public final class IndexedFactory implements Factory<Object> {

    public final int kind;

    private final StateProvider provider;

    public IndexedFactory(int kind) {
        this.kind = kind;
        this.provider = new StateProvider(kind);
    }

    @Override
    public Object createInstance(Scope scope) {
        return provider.createInstance(scope);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return provider.getTargetScope(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return provider.hasScopeAnnotation();
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return provider.hasProvidesSingletonInScopeAnnotation();
    }
}
