package cn.ralvefen.CrazyCraneMachine;

import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Robolectric's TelephonyManager.listen calls the new listener at once, inside the caller; a
 * device posts that first call. GameActivity registers before its fragment's views exist, so the
 * first call is posted here too.
 */
@Implements(TelephonyManager.class)
public class PostedTelephonyManager extends ShadowTelephonyManager {
    @Implementation
    @Override
    protected void listen(final PhoneStateListener listener, final int flags) {
        new Handler(Looper.getMainLooper()).post(() -> super.listen(listener, flags));
    }
}
