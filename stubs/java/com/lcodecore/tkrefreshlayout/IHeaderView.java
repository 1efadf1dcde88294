// Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout), not served by Maven Central.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** The header shown while refreshing. */
public interface IHeaderView {
    View getView();

    void startAnim();

    void reset();
}
