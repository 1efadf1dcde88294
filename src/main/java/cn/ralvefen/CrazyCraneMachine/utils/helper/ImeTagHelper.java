package cn.ralvefen.CrazyCraneMachine.utils.helper;

import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.bean.GetQuickBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The quick chat phrases offered in the room's input dialog, fetched from the server.
 */
public class ImeTagHelper {
    private static final ImeTagHelper sInstance = new ImeTagHelper();

    private List<String> mTags = Collections.emptyList();

    public static ImeTagHelper get() {
        return sInstance;
    }

    private ImeTagHelper() {
    }

    /**
     * The phrases of the last successful update; empty before one.
     */
    public List<String> getTags() {
        return mTags;
    }

    /**
     * Fetches the phrases; a failure keeps the ones already held.
     */
    public void update() {
        CommonProto.get().get_quick(new HttpProtocol.Callback<GetQuickBean>() {
            @Override
            public void onSuccess(GetQuickBean bean) {
                if (bean.data != null) {
                    mTags = Collections.unmodifiableList(new ArrayList<>(bean.data));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }
}
