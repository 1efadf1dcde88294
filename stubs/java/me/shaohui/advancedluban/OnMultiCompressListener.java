// Stand-in for AdvancedLuban (me.shaohui.advancedluban), not served by Maven Central.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

/** onStart on the launching thread, then onSuccess or onError on the main thread. */
public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
