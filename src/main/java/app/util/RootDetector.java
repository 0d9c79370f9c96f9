/*
 * Decides whether the device looks rooted by combining three checks in isRooted: a test-keys build
 * tag, a fixed list of su or Superuser file paths, and a spawned which su process. The first check
 * to report true ends the evaluation.
 */
package app.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class RootDetector {
    public static final RootDetector instance = new RootDetector();

    public final boolean isTestKeysBuild() {
        String tags = Build.TAGS;
        // The match is case-sensitive (ignoreCase false), and a null tag string counts as not
        // test-keys.
        return tags != null && StringsKt.contains(tags, "test-keys", false);
    }

    public final boolean hasSuBinary() {
        for (String path : new String[]{
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        }) {
            File file = new File(path);
            // The loop stops at the first path that exists; existence alone counts, with no check
            // that the file is executable.
            if (file.exists()) {
                return true;
            }
        }

        return false;
    }

    // Runs "which su"; any output line means a su binary was found. Any failure counts as not found.
    public final boolean hasWhichSu() {
        Process process = null;

        boolean found;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Throwable cause = null;

            try {
                found = reader.readLine() != null;
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                // closeFinally closes the reader even when readLine throws, keeping that error as
                // the primary one; the outer catch then turns it into false.
                CloseableKt.closeFinally(reader, cause);
            }
        } catch (Throwable e) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }

        process.destroy();
        return found;
    }

    public final boolean isRooted() {
        // Short-circuit order runs the cheap property check first and spawns the which process
        // only when both earlier checks returned false.
        return this.isTestKeysBuild() || this.hasSuBinary() || this.hasWhichSu();
    }
}
