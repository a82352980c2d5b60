/*
 * Checks that ServiceDownload, started with a package to fetch, opens one connection while that
 * download runs, and asks for the install again each time it is started once the file is saved. A
 * loopback socket plays the package server by hand, so the test decides when bytes arrive. It
 * sends headers and half the body, starts the service a second time and checks that no new
 * connection comes. Then it sends the rest and waits for the install screen.
 */
package com.billy.sdclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.util.SdCardUtil;

import com.common.download.PDownloadPkgEntity;
import com.common.download.ServiceDownload;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The rules the upgrade download rests on (issue 8, job 5). */
@RunWith(RobolectricTestRunner.class)
public class UpkeepRulesTest {

	private final AppRunner runner = new AppRunner();

	@BeforeClass
	public static void before() throws ReflectiveOperationException {
		UpkeepJobsTest.endProcess();
	}

	@After
	public void after() throws ReflectiveOperationException {
		UpkeepJobsTest.endProcess();
	}

	/**
	 * A start while the package downloads starts no second download; once the package is there,
	 * each start offers its install again.
	 */
	@Test
	public void downloadServiceRunsOneDownloadAtATimeAndOffersADownloadedPackageEachTime() throws Exception {
		new File(SdCardUtil.getPkgCachePath()).mkdirs();
		shadowOf(runner.app().getPackageManager()).setCanRequestPackageInstalls(true);
		NotificationManager notices = (NotificationManager) runner.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Port 0 takes any free port, and the socket listens only on loopback, so the package URL
		// below reaches this socket and nothing else.
		try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			PDownloadPkgEntity pkg = new PDownloadPkgEntity();
			pkg.pkgUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/sdclean_1.1.apk";
			pkg.verCode = 2;
			pkg.verName = "1.1";
			pkg.name = "SD卡清理";
			Intent start = new Intent(runner.app(), ServiceDownload.class).putExtra("key_public", pkg);
			ServiceController<ServiceDownload> service = Robolectric.buildService(ServiceDownload.class, start).create();
			// Flags 0, start id 1; later starts use ids 2, 3 and 4 so each counts as a new start
			// command.
			service.startCommand(0, 1);
			slow.setSoTimeout(10_000);
			try (Socket first = slow.accept()) {
				OutputStream out = first.getOutputStream();
				// The header promises 4 bytes but only "PK" follows, so the download stays open
				// waiting for two more while the second start is tried.
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 4\r\n\r\nPK".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				// the download has begun: its notice is up
				for (int i = 0; i < 100 && shadowOf(notices).getNotification(65536) == null; i++) {
					runner.step(100);
				}
				assertNotNull(shadowOf(notices).getNotification(65536));
				service.startCommand(0, 2);
				slow.setSoTimeout(1000);
				// No second connection within one second shows the second start began no second
				// download.
				assertThrows(SocketTimeoutException.class, slow::accept);
				// These two bytes complete the promised length of 4. Leaving the try block closes
				// the socket, which ends the response.
				out.write(new byte[] {3, 4});
			}
			for (int i = 0; i < 100 && shadowOf(runner.app()).peekNextStartedActivity() == null; i++) {
				runner.step(100);
			}
			assertEquals(Intent.ACTION_VIEW, shadowOf(runner.app()).getNextStartedActivity().getAction());
			// These starts are checked right after startCommand with no stepping, so the install
			// is offered at once. The saved name is the URL's file name, then "_" and verCode 2,
			// then "_" and verName 1.1, then ".apk": sdclean_1.1.apk_2_1.1.apk.
			for (int i = 3; i <= 4; i++) {
				service.startCommand(0, i);
				Intent install = shadowOf(runner.app()).getNextStartedActivity();
				assertTrue(install.getData().getPath().endsWith("sdclean_1.1.apk_2_1.1.apk"));
			}
		}
	}
}
