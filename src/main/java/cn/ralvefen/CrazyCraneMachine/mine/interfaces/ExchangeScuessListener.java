package cn.ralvefen.CrazyCraneMachine.mine.interfaces;

/**
 * Called once the server has exchanged the chosen doll pieces for a gift.
 */
public interface ExchangeScuessListener {

    void ExchangeScuess();
}
