package cn.ralvefen.CrazyCraneMachine.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's file locations.
 */
public class FileUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * A folder of the app's cache, on external storage when it is mounted, else internal.
     */
    public static File getCacheDir(String name, boolean create) {
        File root = sContext.getExternalCacheDir();
        if (root == null) {
            root = sContext.getCacheDir();
        }
        File dir = new File(root, name);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
