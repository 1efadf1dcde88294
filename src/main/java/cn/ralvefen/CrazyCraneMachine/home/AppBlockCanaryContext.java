/*
 * Flags main-thread stalls longer than 200 milliseconds as blocks.
 */
package cn.ralvefen.CrazyCraneMachine.home;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public int provideBlockThreshold() {
        return 200;
    }
}
