/*
 * The constructor builds the whole dialog once: a bottom, full-width window with the keyboard
 * shown. setTags can rebuild the phrase row at any time. Text leaves through sendInput, or through
 * a phrase tap, into send, which calls the listener if one is set and then always dismisses.
 */
package cn.ralvefen.CrazyCraneMachine.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.R;

import java.util.List;

/**
 * 聊天输入框: a text field with a send button, above a row of quick phrases. Sending a typed text
 * or tapping a phrase hands the text to the OnTextSendListener and closes the dialog.
 */
public class InputMethodDialog extends Dialog {
    private final EditText mEtMessage;
    private final View mScrollTags;
    private final LinearLayout mLayoutTags;
    private OnTextSendListener mOnTextSendListener;

    public InputMethodDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_input_method);

        Window window = getWindow();
        if (window != null) {
            // Sits at the bottom, full width, with the keyboard open.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // ALWAYS_VISIBLE opens the keyboard when the dialog shows. ADJUST_RESIZE shrinks the
            // window so the field stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        mEtMessage = findViewById(R.id.et_message);
        mScrollTags = findViewById(R.id.scroll_tags);
        mLayoutTags = findViewById(R.id.layout_tags);

        mEtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
    }

    /**
     * Replaces the quick phrases; null or empty hides the row.
     */
    public void setTags(List<String> tags) {
        // Old phrases are removed first, so repeated calls replace the row instead of adding to
        // it.
        mLayoutTags.removeAllViews();
        if (tags != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (final String tag : tags) {
                // The row is passed so the item gets its layout params, but it is not attached
                // here, because addView below attaches it.
                TextView tvTag = (TextView) inflater.inflate(R.layout.item_ime_tag, mLayoutTags, false);
                tvTag.setText(tag);
                tvTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A phrase is sent as it is. It bypasses the trim and does not clear the
                        // typed field.
                        send(tag);
                    }
                });
                mLayoutTags.addView(tvTag);
            }
        }
        // Visibility follows the child count, so an empty list hides the row just as null does.
        mScrollTags.setVisibility(mLayoutTags.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * A blank input sends nothing and keeps the dialog open.
     */
    private void sendInput() {
        // The text is trimmed. For example, "  hi " sends "hi", while only spaces sends nothing.
        String text = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The field is cleared before sending, so the next time the dialog opens it starts empty.
        mEtMessage.setText("");
        send(text);
    }

    private void send(String text) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text);
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
