package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

import android.widget.ImageView;

/**
 * Told by the doll-count rows each time one more or one fewer doll is chosen; coins is the amount
 * the row reports for that step, view the button that was tapped.
 */
public interface ChangeCoinListener {

    void subtract(int coins, ImageView view);

    void add(int coins, ImageView view);
}
