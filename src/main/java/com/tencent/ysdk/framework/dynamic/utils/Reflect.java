/*
 * Wraps either a Class, for static calls and constructors, or an instance, for instance calls.
 * call walks the type and then its superclasses and invokes the first declared method whose name,
 * argument count and argument types fit. The result is wrapped again, so calls can chain and get
 * unwraps the final value. create does the same over the wrapped type's own constructors.
 */
package com.tencent.ysdk.framework.dynamic.utils;

import com.tencent.ysdk.framework.dynamic.exception.ReflectException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls into a class or an object by reflection, non-public members included. A primitive
 * parameter takes its boxed argument; a null argument fits any object parameter. Every failure
 * comes out as a ReflectException.
 */
public class Reflect {

    private final Object object;
    /**
     * True when the wrapped object is a Class. Then only static methods qualify and invoke gets a
     * null receiver.
     */
    private final boolean isClass;

    private Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    public static Reflect on(Object object) {
        // A Class passed here is treated as the class itself, not as an instance of
        // java.lang.Class.
        return new Reflect(object, object instanceof Class);
    }

    public static Reflect on(String name, ClassLoader classLoader) {
        try {
            // The true flag initialises the class through the given loader. A missing class or a
            // failing static initialiser becomes a ReflectException.
            return new Reflect(Class.forName(name, true, classLoader), true);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    private Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    /**
     * Calls the method of that name whose parameters take the arguments; the result is wrapped in
     * turn (null for a void method).
     */
    public Reflect call(String name, Object... args) {
        // A subclass's methods are checked before its superclass's, so an override wins over what
        // it overrides. getDeclaredMethods has no fixed order, so when two overloads both fit,
        // either may be chosen. Interfaces are not walked.
        for (Class<?> type = type(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && fits(method.getParameterTypes(), args)
                        && (!isClass || Modifier.isStatic(method.getModifiers()))) {
                    try {
                        accessible(method);
                        // For a void method, invoke gives null, which is wrapped as a Reflect
                        // holding null. A result that is itself a Class is still wrapped as an
                        // instance.
                        return on(method.invoke(isClass ? null : object, args), false);
                    } catch (InvocationTargetException e) {
                        // Unwraps the exception thrown inside the target, so the ReflectException
                        // carries the real cause rather than the reflection wrapper.
                        throw new ReflectException(e.getCause());
                    } catch (Exception e) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
        // Reached when nothing fits. For example, call("init") on a type whose only init takes one
        // argument ends here with "for 0 arguments".
        throw new ReflectException("no method " + name + " on " + type().getName() + " for " + args.length + " arguments");
    }

    /**
     * Makes an instance with the constructor whose parameters take the arguments.
     */
    public Reflect create(Object... args) {
        // Only the wrapped type's own constructors are tried; for a wrapped instance, this means
        // its runtime class.
        for (Constructor<?> constructor : type().getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                try {
                    accessible(constructor);
                    return on(constructor.newInstance(args), false);
                } catch (InvocationTargetException e) {
                    throw new ReflectException(e.getCause());
                } catch (Exception e) {
                    throw new ReflectException(e);
                }
            }
        }
        throw new ReflectException("no constructor of " + type().getName() + " for " + args.length + " arguments");
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) object;
    }

    private static Reflect on(Object result, boolean isClass) {
        return new Reflect(result, isClass);
    }

    private static void accessible(AccessibleObject member) {
        // Lets private and package-private members be invoked as well.
        member.setAccessible(true);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // With an int parameter and an Integer argument, wrapper gives Integer.class and
            // isInstance is true, so the argument fits. A null argument fails only a primitive
            // parameter. A Long argument for an int parameter fails, since no widening is done.
            if (args[i] == null ? types[i].isPrimitive() : !wrapper(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrapper(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == char.class) {
            return Character.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        }
        // Only void remains among the primitives. No argument is an instance of Void, so such a
        // parameter never fits.
        return Void.class;
    }
}
