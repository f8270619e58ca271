package com.aldavo.workoutengine;

import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What the Android host does at process start and Robolectric does not: each test gets a new process, so the
 * app's singleton beans and the stand-ins' process-wide state start empty, and the manifest's providers that
 * libraries start with (Facebook's init, Picasso's context) are created.
 */
public final class TestHost {

    /**
     * Kept for the whole JVM, so the class scan runs only once across tests.
     */
    private static List<String> classNames;

    private TestHost() {
    }

    /**
     * Call first in each test, before any app code runs.
     */
    public static void startProcess() throws Exception {
        for (String name : classNames()) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A static non-final field of the class's own type is taken to hold an instance
                // and reset to null; final fields cannot be reset this way.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                    // Needed because such fields are usually private.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Robolectric does not create manifest providers on its own, so these two are set up here
        // after the reset.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.aldavo.workoutengine.FacebookInitProvider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.aldavo.workoutengine.com.squareup.picasso");
    }

    /** The app's `*_` singletons and the stand-ins' instances: every compiled class that may hold one. */
    private static List<String> classNames() throws IOException {
        if (classNames == null) {
            // A relative path: it resolves only from the module directory, and only after the main
            // classes are compiled.
            Path classes = Paths.get("target/classes");
            try (Stream<Path> files = Files.walk(classes)) {
                classNames = files.map(path -> classes.relativize(path).toString())
                        .filter(name -> name.endsWith(".class") && !name.contains("$")
                                && (name.startsWith("com/aldavo") || name.startsWith("com/google/firebase")))
                        .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                        .collect(Collectors.toList());
            }
        }
        return classNames;
    }
}
