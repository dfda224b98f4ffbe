/*
 * Stand-in for the device's dex files under Robolectric (the host here): a DexFile lists the classes
 * of the class path, as an installed app's dex lists the app's classes. ARouter finds its route
 * classes this way.
 */
package stubhost;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File file = new File(entry);
                try {
                    if (file.isDirectory()) {
                        try (Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(file.toPath())) {
                            paths.map(p -> file.toPath().relativize(p).toString()).forEach(p -> add(names, p));
                        }
                    } else if (file.getName().endsWith(".jar") && !file.getName().startsWith("android-all")) {
                        try (JarFile jar = new JarFile(file)) {
                            jar.stream().forEach(e -> add(names, e.getName()));
                        }
                    }
                } catch (IOException ignored) {
                    // an unreadable class path entry holds no classes for the app
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - 6).replace('/', '.').replace(File.separatorChar, '.'));
        }
    }
}
