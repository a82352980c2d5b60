/*
 * Command-line entry point run through JUnit. Before the class, it starts the replacement Server
 * and publishes its base URL in the system property sdclean.server, where the app reads it. The
 * test may write sample files, then starts the app with AppRunner and prints every activity on the
 * stack with its texts. Other test classes reuse startServer, stopServer, putSampleFiles and the
 * shared server field.
 */
package com.billy.sdclean;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdclean.server.Server;

/**
 * The app's start command (README): the replacement server, then the app as the system starts it,
 * printing the activity on screen and the texts it shows. With -Dsdclean.sample=true a few files of
 * several kinds are put on the external storage first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Shared by other test classes, which start, stop and clear it themselves.
	 */
	static Server server;


	@BeforeClass
	public static void startServer() throws IOException {
		server = Server.start();
		// Every startServer overwrites the property, so a restarted server's address replaces the
		// old one.
		System.setProperty("sdclean.server", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A few files of several kinds: images, a video, an APK, an archive, a text and a big file. */
	public static void putSampleFiles() throws IOException {
		File root = Environment.getExternalStorageDirectory();
		String[] names = {"Pictures/a.jpg", "Pictures/b.png", "Movies/c.mp4", "Download/d.apk",
				"Download/e.zip", "Documents/f.txt", "Music/g.mp3", "Download/big.bin"};
		// The sizes are in bytes and pair with names by index; 13 << 20 is 13 × 1,048,576 =
		// 13,631,488 bytes.
		int[] sizes = {40000, 30000, 200000, 120000, 50000, 2000, 80000, 13 << 20};
		for (int i = 0; i < names.length; i++) {
			File f = new File(root, names[i]);
			// FileOutputStream does not create folders, so the parent chain is made first.
			f.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(f)) {
				// The files are filled with zeros; only their names and sizes matter here.
				out.write(new byte[sizes[i]]);
			}
		}
		// Leaves a nested folder with nothing in it.
		new File(root, "empty/folder").mkdirs();
	}

	@Test
	public void start() throws IOException {
		if (Boolean.getBoolean("sdclean.sample")) {
			putSampleFiles();
			System.out.println("sample files put in " + Environment.getExternalStorageDirectory());
		}
		AppRunner runner = new AppRunner();
		runner.start();
		System.out.println("server: " + server.baseUrl());
		for (int i = 0; i < runner.stack.size(); i++) {
			Activity a = runner.stack.get(i).controller.get();
			// Index 0 is the bottom of the stack, and the last entry is the activity on screen.
			System.out.println((i == runner.stack.size() - 1 ? "on screen: " : "below: ") + AppRunner.describe(a));
		}
	}
}
