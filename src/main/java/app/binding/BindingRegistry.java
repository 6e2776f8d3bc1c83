/*
 * Creates typed bindings and records each one in a set.
 */
package app.binding;

import java.util.HashSet;

public class BindingRegistry {

    public final HashSet<Binding<?>> bindings = new HashSet<>();

    public final <T> Binding<T> bind(Class<T> bindingType) {
        final Binding<T> binding = new Binding<>(bindingType);
        // Binding keeps identity equality, so binding the same type twice gives two separate
        // entries.
        bindings.add(binding);
        return binding;
    }
}
