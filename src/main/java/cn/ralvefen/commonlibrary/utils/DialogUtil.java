/*
 * Sets a dialog window's width and height to MATCH_PARENT or WRAP_CONTENT through its layout
 * params.
 */
package cn.ralvefen.commonlibrary.utils;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtil {

    /**
     * Makes the dialog's window fill the screen's width and/or height, or wrap its content.
     */
    public static void adjustDialogLayout(Dialog dialog, boolean matchWidth, boolean matchHeight) {
        Window window = dialog.getWindow();
        // A dialog with no window is left as it is.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = matchWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = matchHeight ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // Writing the params back is what applies them; changing the object returned by
        // getAttributes alone does not update the window.
        window.setAttributes(params);
    }
}
