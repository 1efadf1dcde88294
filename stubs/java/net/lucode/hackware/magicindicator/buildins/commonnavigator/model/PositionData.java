// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), published only on JitPack, not on Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Left and right edges of one title. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
