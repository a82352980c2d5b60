/*
 * Exposes static facts about the device: screen size captured when the class loads, build fields,
 * the first line of the CPU info file read through a shell command, an identifier from the
 * telephony service with a settings fallback, and the SDK level. The static block reads the shared
 * application context from AppGlobals, so that context must be ready before any member of this
 * class is first touched.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import app.core.AppGlobals;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class DeviceInfoUtil {
    public static int screenWidth;
    public static int screenHeight;

    static {
        // On first class load both fields still hold their default 0, so this branch runs; this
        // class never refreshes them afterwards, for example on rotation.
        if (screenWidth <= 0 || screenHeight <= 0) {
            WindowManager windowManager = (WindowManager)
                    AppGlobals.getContext().getSystemService(Context.WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        }
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    public static final String getHardware() {
        return Build.HARDWARE;
    }

    public static final String getBuildId() {
        return Build.ID;
    }

    public static final String getModel() {
        return Build.MODEL;
    }

    public static final long getBuildTime() {
        return Build.TIME;
    }

    private static final String execShellCommand(String command) {
        String str;
        try {
            // The process is destroyed right after the first line is read, so any further output
            // is never consumed.
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader isReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lnReader = new LineNumberReader(isReader);
            str = "";
            // returns the first line of output, trimmed, or null if there is none
            while (str != null) {
                str = lnReader.readLine();
                if (str != null) {
                    str = str.trim();
                    break;
                }
            }
            lnReader.close();
            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from starting the command or reading its output yields this fixed
            // fallback string instead of null.
            str = "00000000";
        }
        return str;
    }

    public static final String getCpuInfo() {
        return execShellCommand("cat /proc/cpuinfo");
    }

    public static final String getDeviceId() {
        TelephonyManager telephonyManager =
                (TelephonyManager) AppGlobals.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId="";
        if(telephonyManager!=null){
            try{
                // The call can throw, for example without the needed permission; the exception is
                // printed and deviceId stays "" so the fallback below runs.
                deviceId = telephonyManager.getDeviceId();
            }catch (Exception e){
                e.printStackTrace();
            }
            // Covers both an empty and a null result; with no telephony service at all the method
            // returns "".
            if (TextUtils.isEmpty(deviceId))
                deviceId = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(),Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static int getSdkVersion() {
        try {
            // Parses the string form of the SDK level, so an unparsable value gives 0 rather than
            // an exception.
            return Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
