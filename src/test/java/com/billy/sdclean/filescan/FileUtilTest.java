/*
 * Checks the category number FileUtil.getFileType gives a file by its extension in any case, a
 * folder with or without contents, and a path that does not exist. It also checks the text
 * FileUtil.formatSize gives a byte count. A new app process follows each test.
 */
package com.billy.sdclean.filescan;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.billy.sdclean.AppRunner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a scanned path is sorted into the categories that the cleaning screens list. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void newProcess() throws ReflectiveOperationException {
		AppRunner.newProcess();
	}

	/**
	 * One byte is written so the file exists and is not empty. Only its name then decides the
	 * category.
	 */
	private int typeOf(String name) throws IOException {
		File f = new File(tmp.getRoot(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(1);
		}
		return FileUtil.getFileType(f, f.getPath());
	}

	@Test
	public void filesAreSortedByKindAndExtension() throws IOException {
		assertEquals(2, typeOf("a.jpg"));
		assertEquals(7, typeOf("b.apk"));
		assertEquals(10, typeOf("c.MP4"));
		assertEquals(11, typeOf("d.zip"));
		assertEquals(6, typeOf("e.mp3"));
		assertEquals(13, typeOf("f.pdf"));
		assertEquals(14, typeOf("g.xlsx"));
		assertEquals(15, typeOf("h.docx"));
		assertEquals(16, typeOf("i.ppt"));
		assertEquals(3, typeOf("j.log"));
		// An extension with no category of its own, such as bin, falls to 5.
		assertEquals(5, typeOf("k.bin"));
		// suffixes compare in any case
		assertEquals(2, typeOf("IMG_0042.JPG"));
		assertEquals(7, typeOf("m.APK"));
		assertEquals(3, typeOf("n.TXT"));
	}

	@Test
	public void foldersAndMissingPaths() throws IOException {
		File dir = tmp.newFolder("full");
		new File(dir, "x.txt").createNewFile();
		File empty = tmp.newFolder("empty");
		File missing = new File(tmp.getRoot(), "gone.jpg");
		// A folder with a file in it is 4; the empty folder below is 9.
		assertEquals(4, FileUtil.getFileType(dir, dir.getPath()));
		assertEquals(9, FileUtil.getFileType(empty, empty.getPath()));
		// A path that does not exist gives 1, whatever its extension.
		assertEquals(1, FileUtil.getFileType(missing, missing.getPath()));
	}

	@Test
	public void sizesAreFormatted() {
		assertEquals("512B", FileUtil.formatSize(512));
		// 1536 / 1024 = 1.5, shown with two decimals. 512 stays in bytes because it is under 1024.
		assertEquals("1.50KB", FileUtil.formatSize(1536));
		// 1572864 = 1.5 × 1048576, so it is shown in MB.
		assertEquals("1.50MB", FileUtil.formatSize(1572864));
		// Zero is shown as 0MB, not 0B.
		assertEquals("0MB", FileUtil.formatSize(0));
	}
}
