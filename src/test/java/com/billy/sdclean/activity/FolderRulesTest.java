/*
 * Checks two rules of the folder jobs under a plain Application. LoginController.isPathProtected
 * must match a protected folder and the paths below it by whole path segments. CopyFileTask must
 * leave the source file in place when the copy cannot be written.
 */
package com.billy.sdclean.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import app.message.LoginController;

import com.billy.sdclean.paths.ThirdPartyPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The rules under the folder jobs: what counts as protected, and moving a file. Plain rules: no MApp. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderRulesTest {

	/**
	 * A protected folder covers itself and what lies under it, not its parent nor a sibling whose
	 * name begins the same.
	 */
	@Test
	public void protectedIsTheFolderAndWhatLiesUnderIt() {
		LoginController login = LoginController.getInstance();
		// The set is changed in place on the shared instance, so the test removes its entry in
		// finally to leave it as it was for other tests.
		Set<String> paths = login.getProtectedPaths();
		paths.add("/sd/DCIM/Camera");
		try {
			assertTrue(login.isPathProtected("/sd/DCIM/Camera"));
			assertTrue(login.isPathProtected("/sd/DCIM/Camera/a.jpg"));
			assertFalse(login.isPathProtected("/sd/DCIM"));
			// "Camera2" begins with "Camera" but lies beside it, so a plain prefix match would
			// wrongly report it as protected.
			assertFalse(login.isPathProtected("/sd/DCIM/Camera2/b.jpg"));
		} finally {
			paths.remove("/sd/DCIM/Camera");
		}
	}

	/** A move whose copy fails (the target folder has gone) keeps the source. */
	@Test
	public void moveKeepsTheSourceWhenTheCopyFails() throws IOException {
		// Storage is reported mounted so the file can be written under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File src = new File(Environment.getExternalStorageDirectory(), "a.txt");
		try (FileOutputStream out = new FileOutputStream(src)) {
			out.write(new byte[100]);
		}
		// get() without create(): the activity is only handed to the task and is never shown.
		FileScanDelActivity screen = Robolectric.buildActivity(FileScanDelActivity.class, new Intent()).get();
		ThirdPartyPaths.move = true;
		// The target's folder "gone" does not exist, so the copy fails. The task runs on this
		// thread, so the check below sees its result.
		new CopyFileTask(screen, src.getPath(), src.getParent() + "/gone/a.txt").run();
		assertTrue(src.exists());
	}
}
