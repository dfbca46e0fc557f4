/*
 * Checks the app-wide crash handler. After init it appends the deepest cause of a crash to the log
 * file without wiping earlier text, then hands the same throwable to the handler that was the
 * default before. A recording handler stands in for that default, and the real one is put back in
 * finally.
 */
package com.torlarel.torlarel;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Crash log. */
public class CrashLogTest extends TestEnv {

    @Test
    public void rootCauseIsAppendedThenPassedOn() throws Exception {
        // Saved so the finally block can restore the JVM-wide handler; leaving the recorder
        // installed would leak into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passed = new Throwable[1];
        // Installed before init, because assertSame below only holds if the crash handler forwards
        // to whatever was the default when init ran. The one-slot array lets the lambda record the
        // throwable.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passed[0] = e);
        try {
            CrashHandler.getInstance().init(app);
            Path log = Paths.get(AppConfig.LOG_PATH);
            // Existing content in the log; the startsWith check proves the handler appends rather
            // than overwrites.
            Files.write(log, "earlier\n".getBytes(UTF_8));
            Throwable crash = new RuntimeException("outer", new IllegalStateException("root cause"));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            String text = new String(Files.readAllBytes(log), UTF_8);
            assertTrue(text.startsWith("earlier\n"));
            assertTrue(text.contains("java.lang.IllegalStateException: root cause"));
            // Only the root cause is logged, so the wrapper's message must not appear.
            assertFalse(text.contains("outer"));
            assertSame(crash, passed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
