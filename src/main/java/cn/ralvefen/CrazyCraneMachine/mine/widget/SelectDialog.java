/*
 * Builds a full-width dialog at the bottom of the screen whose rows come from the names passed in.
 * onCreate hands row taps to this dialog, which passes each one to the caller's listener and then
 * dismisses. The cancel row only dismisses. The window's layout params are changed after
 * setContentView and written back, so the content is already set when the size and gravity are
 * applied.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ralvefen.CrazyCraneMachine.R;

import java.util.List;

/**
 * Bottom menu listing the given names (for example "拍照" / "从相册选取") above a cancel row. A tap
 * on a name is handed to the listener, then the menu closes.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    private final Activity mActivity;
    private final SelectDialogListener mListener;
    private final List<String> mNames;

    /**
     * The names are only read in onCreate, when the adapter is built, so any change to the list
     * must happen before the dialog is first shown.
     */
    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        mActivity = activity;
        mListener = listener;
        mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ListView list = findViewById(R.id.dialog_list);
        // Row positions match indexes into mNames, so a tap on the first name reaches the listener
        // as position 0.
        list.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mNames));
        list.setOnItemClickListener(this);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width at the bottom of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener runs before dismiss, while the dialog is still showing. It must be
        // non-null, because any tap calls it.
        mListener.onItemClick(parent, view, position, id);
        dismiss();
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
