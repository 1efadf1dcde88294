package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;

import cn.ralvefen.CrazyCraneMachine.login.activity.PhoneLoginActivity;
import cn.ralvefen.CrazyCraneMachine.txim.manager.TXLoginMgr;

/**
 * Sends the user back to the login screen when the session is lost (token error, IM kicked off or
 * signature expired).
 */
public class LoginHelper {

    /**
     * Clears the saved user, logs out of IM and opens the login screen, as a new task, which shows
     * the message. Safe to call from any thread: the work is posted to the main thread.
     */
    public static void goLoginAgain(final Context context, @StringRes final int messageId) {
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UserHelper.get().logout();
                TXLoginMgr.getInstance().logout();

                Intent intent = new Intent(appContext, PhoneLoginActivity.class);
                intent.putExtra(PhoneLoginActivity.EXTRA_MESSAGE, appContext.getString(messageId));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
            }
        });
    }
}
