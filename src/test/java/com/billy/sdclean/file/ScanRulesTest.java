/*
 * Lays out files of set sizes and ages in a temporary folder, runs FileController's scan over it,
 * and checks the list it keeps for each category number and the sizes it totals. idle() posts a
 * latch countdown to the app's worker and waits for it, so tasks queued before it have run before
 * a check. put() writes zero-filled files and back-dates them.
 */
package com.billy.sdclean.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.AppConfig;
import app.core.AppGlobals;

import com.billy.sdclean.entity.FileScanItem;
import com.billy.sdclean.filescan.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.billy.sdclean.AppRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the scan counts as a big, recent, empty or old file, and the sizes it gives each category. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

	/**
	 * 24 × 3600 × 1000 = 86,400,000 ms.
	 */
	static final long DAY = 24L * 3600 * 1000;

	/** Each test is a new process for the app, whose HTTP engine thread starts once a process. */
	@BeforeClass
	@AfterClass
	public static void newProcess() throws Exception {
		AppRunner.newProcess();
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Waits until the app's worker has run what is queued on it. */
	private static void idle() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AppGlobals.postTask(done::countDown);
		// Fails the test if the worker has not reached the countdown within 30 seconds.
		assertTrue(done.await(30, TimeUnit.SECONDS));
	}

	private File put(String name, int size, long age) throws IOException {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[size]);
		}
		// The age is subtracted from now, so put(..., 2 * DAY) makes a file two days old, outside
		// a one-day recent window.
		f.setLastModified(System.currentTimeMillis() - age);
		return f;
	}

	private static List<String> names(List<FileScanItem> items) {
		List<String> names = new ArrayList<>();
		for (FileScanItem item : items) {
			names.add(item.name);
		}
		return names;
	}

	@Test
	public void scanSortsFilesByTheRules() throws Exception {
		// the start-up work (settings, the first scan) is done first
		idle();
		idle();
		// With a limit of 10000 bytes, big.mp4 (20000) counts as big. edge.zip (exactly 10000)
		// does not, so the limit is strict. huge.apk (30000) is left out as an APK.
		AppConfig.bigFileSize = 10000;
		AppConfig.recentWindow = DAY;
		put("p.jpg", 3000, 0);
		put("big.mp4", 20000, 0);
		put("edge.zip", 10000, 0);
		put("huge.apk", 30000, 0);
		put("old.txt", 100, 2 * DAY);
		put("full/x.mp3", 200, 0);
		// "empty" holds nothing, while "full" holds x.mp3, so only "empty" should appear in list
		// 8.
		tmp.newFolder("empty");
		FileController fc = FileController.getInstance();
		// The callbacks do nothing and the checks follow directly, so the lists must already be
		// filled when startScan returns.
		fc.startScan(tmp.getRoot(), new FileUtil.ScanCallback() {
			public void onItemScanned(FileScanItem item, boolean root) {
			}

			public void onScanFinished() {
			}

			public void onScanEmpty() {
			}
		});

		// big: over the limit, and never an APK
		assertEquals(Arrays.asList("big.mp4"), names(fc.getFiles(7)));
		// Only big.mp4 counts toward the big size: 20000.
		assertEquals(20000, fc.getSizeStat().bigFileSize);
		// recent: files changed within the window, no folders
		assertEquals(new HashSet<>(Arrays.asList("p.jpg", "big.mp4", "edge.zip", "huge.apk", "x.mp3")),
				new HashSet<>(names(fc.getFiles(9))));
		// empty: folders with nothing inside
		assertEquals(Arrays.asList("empty"), names(fc.getFiles(8)));
		// old: the oldest first
		assertEquals("old.txt", fc.getFiles(17).get(0).name);
		// sizes by kind; a file deleted from a list leaves its category's size
		assertEquals(30000, fc.getSizeStat().apkSize);
		// 30000 / 1024 = 29.296..., shown as 29.30KB: category 4 holds only huge.apk.
		assertEquals("29.30KB", fc.getTotalSize(4));
		// 3000 / 1024 = 2.929..., shown as 2.93KB: category 1 holds only p.jpg.
		assertEquals("2.93KB", fc.getTotalSize(1));
		// The list's one item goes to addFileAsync, which runs on the worker, so idle() is needed
		// before the size is read again.
		fc.addFileAsync(fc.getFiles(1).get(0));
		idle();
		assertEquals("0MB", fc.getTotalSize(1));
	}
}
