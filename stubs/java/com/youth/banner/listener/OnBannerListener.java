// Stand-in for youth Banner 1.4 (com.youth.banner), not served by Maven Central at 1.4.x.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: index of the clicked item in the list given to Banner.update. */
    void OnBannerClick(int position);
}
