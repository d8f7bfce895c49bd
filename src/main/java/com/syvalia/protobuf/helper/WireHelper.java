/*
 * Builds a default instance of a Wire message class by reflection. getDefault finds the message's
 * nested Builder class through getBuilder, creates it with its no-argument constructor, fills each
 * builder field with a default value and then calls build. Fields whose type is itself a message
 * go back through getDefault, so one call returns a whole tree of defaults. Lookup or access
 * failures are printed and either make the call return null or leave that one field unset.
 */
package com.syvalia.protobuf.helper;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

public class WireHelper {

    /**
     * Uses the nested-class binary name, so for Foo it loads Foo$Builder; if that class is
     * missing, ClassNotFoundException goes to the caller.
     */
    private static <T extends Message> Class getBuilder(Class<T> pbClass) throws ClassNotFoundException {
        if (pbClass == null) {
            return null;
        }
        return Class.forName(pbClass.getName() + "$Builder");
    }

    public static <T extends Message> T getDefault(Class<T> pbClass) {
        if (pbClass == null) {
            return null;
        }

        Message.Builder builder = null;
        Class builderClass = null;

        try {
            builderClass = getBuilder(pbClass);
            builder = (Message.Builder) builderClass.getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any reflection failure above leaves one of these null, so the caller gets null rather
        // than a half-built message.
        if (builderClass == null || builder == null) return null;

        for (Field field : builderClass.getDeclaredFields()) {
            try {
                Object value;
                if (Message.class.isAssignableFrom(field.getType())) {
                    value = getDefault((Class<? extends Message>) field.getType());
                } else {
                    if (Modifier.isFinal(field.getModifiers())) {
                        value = null;
                    } else if (field.getType().toString().equals("interface java.util.List")) {
                        value = Internal.newMutableList();
                    } else {
                        // Scalar defaults come from a public static constant on the message class:
                        // a builder field named score is read from DEFAULT_SCORE. Without such a
                        // constant, NoSuchFieldException is printed and the field keeps its
                        // constructor value.
                        Field defaultField = pbClass.getField("DEFAULT_" + field.getName().toUpperCase());
                        value = defaultField.get(null);
                    }
                }
                // A null value, such as a failed recursive default, is not written, so the builder
                // keeps whatever its constructor set.
                if (value != null) {
                    field.set(builder, value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return (T) builder.build();
    }
}
