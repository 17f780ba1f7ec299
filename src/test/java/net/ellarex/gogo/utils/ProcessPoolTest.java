/*
 * Checks that GuardedProcessPool restarts a command that keeps exiting, calling the callback each
 * time, and stops restarting after killAll. The command's working directory must be the app's
 * files directory.
 */
package net.ellarex.gogo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ProcessPoolTest {
    @Test
    public void restartsWhatDiesUntilKilled() throws Exception {
        Host.start();
        GuardedProcessPool pool = new GuardedProcessPool();
        AtomicInteger restarts = new AtomicInteger();
        // Each run appends its working directory to the file started and exits with status 3 at
        // once, so every run needs a restart.
        pool.start(List.of("sh", "-c", "pwd >> started; exit 3"), () -> {
            restarts.incrementAndGet();
            return Unit.INSTANCE;
        });
        Host.runUntil(() -> restarts.get() >= 2);
        pool.killAll();
        int after = restarts.get();
        Thread.sleep(1500);
        // An unchanged count after 1.5 s shows that no restart came after killAll.
        assertEquals(after, restarts.get());
        java.io.File dir = net.ellarex.gogo.App.app.getDeviceContext().getFilesDir();
        // The relative file started lands in the files directory only if pwd ran there.
        assertEquals(dir.getCanonicalPath(), java.nio.file.Files.readAllLines(new java.io.File(dir, "started").toPath()).get(0));
    }
}
