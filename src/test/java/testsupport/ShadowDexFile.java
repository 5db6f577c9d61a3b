package testsupport;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stands in for the host's dex files, which Robolectric does not have: a DexFile lists the
 * classes of the build's output (target/classes), as a phone's dex lists the APK's classes, so
 * that ARouter finds its generated route tables.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * The file name is ignored, so every DexFile lists the same classes whatever path it was
     * given.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Relative to the working directory, so the tests must run from the module root, where
        // target/ lies.
        Path classes = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // target/classes/com/a/B.class gives "com.a.B", a nested class "com.a.B$C"; folders
            // drop out for want of ".class".
            return Collections.enumeration(files.map(file -> classes.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.'))
                    .collect(Collectors.toList()));
        } catch (IOException e) {
            // A missing target/classes fails here; entries() cannot throw a checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Nothing to release: entries() already closes the walk it opens.
     */
    @Implementation
    protected void close() {
    }
}
