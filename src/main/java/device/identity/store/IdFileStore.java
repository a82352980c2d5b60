/*
 * Keeps the IdInfo JSON in a hidden file at the root of external storage. The store counts as
 * available only while storage is mounted and the write-external-storage permission is granted.
 * Reads and writes lock on the store object, so one instance never reads while it is writing. I/O
 * failures are logged and become a dropped write or a null read.
 */
package device.identity.store;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存在外部存储根目录下的隐藏文件里, 卸载重装后仍在.
 */
final class IdFileStore extends AbstractIdStore {
    public IdFileStore(Context context) {
        super(context);
    }

    private File getFile() {
        // With the prefix in IdUtils this is ".device_mid.dat"; the leading dot hides it from
        // ordinary folder listings.
        return new File(Environment.getExternalStorageDirectory(), "." + IdUtils.getKey(".dat"));
    }

    @Override
    protected final boolean isSupported() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected final void writeValue(String value) {
        synchronized (this) {
            Log.i("MID", "write mid to file");
            OutputStream out = null;
            try {
                // FileOutputStream truncates the file, so the new JSON replaces the old one
                // entirely rather than appending to it.
                out = new FileOutputStream(getFile());
                out.write(value.getBytes("UTF-8"));
            } catch (IOException e) {
                Log.w("MID", "write mid file failed", e);
            } finally {
                close(out);
            }
        }
    }

    @Override
    protected final String readValue() {
        synchronized (this) {
            Log.i("MID", "read mid from file");
            File file = getFile();
            if (!file.exists()) {
                return null;
            }
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                // The buffer is sized from the length at open time, and read is looped because one
                // call may return fewer bytes than asked.
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                // Only the bytes actually read are decoded, so if the stream ends early the string
                // is shorter and has no trailing zero bytes.
                return new String(data, 0, read, "UTF-8");
            } catch (IOException e) {
                Log.w("MID", "read mid file failed", e);
                return null;
            } finally {
                close(in);
            }
        }
    }

    /**
     * Swallows close errors, so a finally block never replaces the real result with an exception.
     */
    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
