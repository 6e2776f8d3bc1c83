package reflect;

import errors.ReflectionException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls hidden methods by name: invoke finds a method of type with the given name and as many
 * parameters as arguments, calls it on object (static methods ignore it), and wraps the result.
 */
public final class Reflector {

    public final Class<?> type;
    public final Object object;

    public Reflector(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public Reflector invoke(String name, Object... args) {
        for (Class<?> cls = type; cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : object, args);
                        return new Reflector(result == null ? method.getReturnType() : result.getClass(), result);
                    } catch (IllegalArgumentException e) {
                        // Same name and arity but other parameter types: try the next one.
                    } catch (Exception e) {
                        throw new ReflectionException(e);
                    }
                }
            }
        }
        throw new ReflectionException(new NoSuchMethodException(type.getName() + "." + name));
    }
}
