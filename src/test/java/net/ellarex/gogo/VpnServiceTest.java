/*
 * Starts GoGoVpnService directly with a GoGoVpnProfile extra. It checks the local helper's command
 * line and the tunnel that ShadowVpnServiceBuilder recorded, then covers two cases: a killed
 * tun2socks being replaced, and a start that gives up when the tun fd is never taken. run reads
 * the arguments while the service is in state 1 and then calls handleEvent(0), which
 * tunIsSentAgain shows brings the state back to 0, so one test can start the service several
 * times.
 */
package net.ellarex.gogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import net.ellarex.gogo.entity.GoGoVpnProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import standin.Host;
import standin.device.ShadowVpnServiceBuilder;

/**
 * How GoGoVpnService turns a profile into the helpers' arguments and the tunnel, and how it keeps
 * the helpers running. (Short names: see AccelerateTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class VpnServiceTest {
    private GoGoVpnService service;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Only the three modes and obfs vary between cases. Host, port, credentials, key and obfs
     * details stay fixed so the expected argument strings can be written out.
     */
    private GoGoVpnProfile profile(int vpnMode, int aclMode, int encryptMethod, String obfs) {
        GoGoVpnProfile profile = new GoGoVpnProfile();
        profile.setHost("127.0.0.1");
        profile.setPort(8388);
        profile.setUsername("u");
        profile.setPassword("p");
        profile.setLns("lns");
        profile.setVpnMode(vpnMode);
        profile.setAclMode(aclMode);
        profile.setEncryptMethod(encryptMethod);
        profile.setEncryptKey("key");
        profile.setObfs(obfs);
        profile.setObfsHost("h");
        profile.setObfsUri("/");
        profile.setObfsHttpMethod("GET");
        return profile;
    }

    /** Starts the service with the profile and returns libsplocal's arguments. */
    private String run(GoGoVpnProfile profile) {
        RuntimeEnvironment.getApplication().startService(
                new Intent(RuntimeEnvironment.getApplication(), GoGoVpnService.class).putExtra("profile", profile));
        service = Host.runStartedServices(GoGoVpnService.class);
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 1);
        // Calling get() on the Optional throws if no local helper is running, which fails the test
        // at this point.
        String args = helper("libsplocal.so").get().info().arguments().map(a -> String.join(" ", a)).get();
        service.handleEvent(0);
        return args;
    }

    private static Optional<ProcessHandle> helper(String name) {
        return ProcessHandle.current().descendants().filter(p -> p.info().command().orElse("").endsWith(name)).findFirst();
    }

    @Test
    public void arguments() {
        String acl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cn.acl").getAbsolutePath();
        // Full mode with ACL_MODE_PROXY gives --acl-mode 0 and no ACL file. Encrypt method 1
        // becomes salsa20, and http obfs adds host, URI and method.
        String all = run(profile(Key.VPN_MODE_ALL, Key.ACL_MODE_PROXY, 1, "http"));
        assertTrue(all, all.contains("--acl-mode 0 -m salsa20 -k key --obfs http --obfs-host h --obfs-uri / --http-method GET"));
        assertFalse(all.contains("--acl-conf"));
        // The local port argument starts with 12.
        assertTrue(all.contains("-s 127.0.0.1 -p 8388 -b 127.0.0.1 -l 12"));
        assertTrue(all.contains("--socks5-user u --socks5-passwd p --unix-path " + GoGoVpnService.Companion.getProtectPath() + " --lns lns"));
        // In full mode the app's own package is kept out of the tunnel, and both the IPv6 and IPv4
        // default routes are added.
        assertEquals(List.of(RuntimeEnvironment.getApplication().getPackageName()),
                ShadowVpnServiceBuilder.established.disallowedApplications);
        assertEquals(List.of("::/0", "0.0.0.0/0"), ShadowVpnServiceBuilder.established.routes);
        assertEquals(List.of("223.5.5.5"), ShadowVpnServiceBuilder.established.dnsServers);

        // Encrypt method 0 gives -m none with no key argument. An empty obfs, and a null one at
        // the next case, both become --obfs none.
        String ipNoAcl = run(profile(Key.VPN_MODE_IP, Key.ACL_MODE_DISABLED, 0, ""));
        assertTrue(ipNoAcl, ipNoAcl.contains("--acl-mode 0 -m none --obfs none"));
        assertFalse(ipNoAcl.contains("-k "));

        String ipAcl = run(profile(Key.VPN_MODE_IP, Key.ACL_MODE_DIRECT, 0, null));
        // ACL_MODE_DIRECT switches to --acl-mode 1 and passes the absolute path of cn.acl in the
        // files directory.
        assertTrue(ipAcl, ipAcl.contains("--acl-mode 1 --acl-conf " + acl + " -m none --obfs none"));
    }

    @Test
    public void packageModeAndProxy() {
        // In package mode, listing the app itself and a package that is not installed leaves both
        // the allowed and disallowed lists empty.
        GoGoVpnProfile pkg = profile(Key.VPN_MODE_PKG, 0, 0, "");
        pkg.setPkgNames(List.of(RuntimeEnvironment.getApplication().getPackageName(), "com.example.missing"));
        pkg.setDomainMode(true);
        run(pkg);
        assertEquals(List.of(), ShadowVpnServiceBuilder.established.allowedApplications);
        assertEquals(List.of(), ShadowVpnServiceBuilder.established.disallowedApplications);
        // Domain mode sets an HTTP proxy on 127.0.0.1. With domain mode off, no proxy is set.
        assertEquals("127.0.0.1", ShadowVpnServiceBuilder.established.httpProxy.getHost());

        pkg.setDomainMode(false);
        run(pkg);
        assertNull(ShadowVpnServiceBuilder.established.httpProxy);
    }

    @Test
    public void tunIsSentAgain() throws Exception {
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(),
                GoGoVpnService.class).putExtra("profile", profile(0, 0, 0, "")));
        service = Host.runStartedServices(GoGoVpnService.class);
        Host.runUntil(() -> GoGoVpnService.Companion.getState() == 1);
        // The first tun2socks is killed. The wait holds until a process with a different pid has
        // an fd pointing at the tun device.
        ProcessHandle first = helper("libtun2socks.so").get();
        first.destroy();
        Host.runUntil(() -> helper("libtun2socks.so").filter(p -> p.pid() != first.pid()).map(VpnServiceTest::holdsTun).orElse(false));
        service.handleEvent(0);
        assertEquals(0, GoGoVpnService.Companion.getState());
    }

    /** tun2socks never takes the tun fd: the start gives up off the main thread and stops its helpers. */
    @Test
    public void tunNeverReady() throws Exception {
        // The temporary library directory links to the real local helper but replaces tun2socks
        // with a script that sleeps 60 s and never opens the tun fd. nativeLibraryDir is pointed
        // at that directory before the start.
        Path natives = Files.createTempDirectory("helpers");
        Files.createSymbolicLink(natives.resolve("libsplocal.so"),
                Path.of(System.getProperty("standin.nativeLibraryDir"), "libsplocal.so"));
        Path tun2socks = Files.writeString(natives.resolve("libtun2socks.so"), "#!/bin/sh\nexec sleep 60\n");
        tun2socks.toFile().setExecutable(true);
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = natives.toString();
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(),
                GoGoVpnService.class).putExtra("profile", profile(0, 0, 0, "")));
        long begin = System.currentTimeMillis();
        Host.runStartedServices(GoGoVpnService.class);
        // Running the start must return within 5 s, so the wait for tun2socks does not block the
        // calling thread.
        assertTrue(System.currentTimeMillis() - begin < 5000);
        Host.runUntil(() -> helper("libsplocal.so").isPresent());
        // The loop polls every 200 ms for up to 45 s from the start, so the local helper must exit
        // within that window and the state must end at 0.
        while (helper("libsplocal.so").isPresent() && System.currentTimeMillis() - begin < 45_000) {
            Thread.sleep(200);
        }
        assertFalse(helper("libsplocal.so").isPresent());
        assertEquals(0, GoGoVpnService.Companion.getState());
    }

    /**
     * Scans /proc/<pid>/fd for a link whose target ends in /tun. A process that has gone or whose
     * fds cannot be listed counts as false, and so does an unreadable link.
     */
    private static boolean holdsTun(ProcessHandle process) {
        try (var fds = Files.list(Path.of("/proc", Long.toString(process.pid()), "fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith("/tun");
                } catch (Exception e) {
                    return false;
                }
            });
        } catch (Exception e) {
            return false;
        }
    }
}
