package cn.ralvefen.CrazyCraneMachine.utils.helper;

import android.text.TextUtils;

import cn.ralvefen.CrazyCraneMachine.home.CommonProto;
import cn.ralvefen.CrazyCraneMachine.home.bean.GetKeywordBean;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Masks the server's banned words in chat text.
 */
public class WordFilter {
    private static final WordFilter sInstance = new WordFilter();

    private List<String> mWords = Collections.emptyList();

    public static WordFilter get() {
        return sInstance;
    }

    private WordFilter() {
    }

    /**
     * Replaces every banned word with as many '*' as it has characters, e.g. "abc" becomes "***".
     */
    public String filtString(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        for (String word : mWords) {
            if (!TextUtils.isEmpty(word)) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }

    /**
     * Fetches the banned words; a failure keeps the ones already held.
     */
    public void updateWords() {
        CommonProto.get().get_keyword(new HttpProtocol.Callback<GetKeywordBean>() {
            @Override
            public void onSuccess(GetKeywordBean bean) {
                if (bean.data != null) {
                    mWords = Collections.unmodifiableList(new ArrayList<>(bean.data));
                }
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
            }
        });
    }
}
