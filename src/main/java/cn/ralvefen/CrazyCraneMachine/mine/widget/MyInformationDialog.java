/*
 * A choice sheet with three text items that sits at the bottom of the screen and spans its full
 * width. The type given to the constructor decides the labels of the first two items in onCreate:
 * photo-taking and picking for HEAD, man and woman for SEX. Tapping the first or middle item calls
 * the matching DialogOnListener method and then dismisses the dialog, while the last item only
 * dismisses it. setDialogOnListener must be called before the first or middle item can be tapped.
 */
package cn.ralvefen.CrazyCraneMachine.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ralvefen.CrazyCraneMachine.Infomation;
import cn.ralvefen.CrazyCraneMachine.R;

/**
 * Dialog 上的三个按钮弹窗
 */
public class MyInformationDialog extends Dialog {

    /**
     * Type codes for the constructor; onCreate compares updateType against them to choose the
     * labels.
     */
    public static final int HEAD = 1001;//头像
    public static final int SEX = 1002;//性别

    TextView firstItem, middleItem, lastItem;
    DialogOnListener dialogOnListener;
    Context context;
    /**
     * The constructor always overwrites this value. Any value other than HEAD or SEX leaves the
     * first two items with the layout's own text.
     */
    int updateType = HEAD;

    public MyInformationDialog(Context context, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        updateType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_view);
        firstItem = findViewById(R.id.first_item);
        middleItem = findViewById(R.id.middle_item);
        lastItem = findViewById(R.id.last_item);

        // The colour is parsed from a string for both types; Color.parseColor throws
        // IllegalArgumentException if the string is not a colour it recognises.
        lastItem.setTextColor(Color.parseColor(Infomation.SexLastSelect));

        // The three views must be looked up first, because initHead and initSex write into them.
        if (updateType == HEAD)
            initHead();
        else if (updateType == SEX)
            initSex();

        listener();
    }

    public void initHead() {

        firstItem.setText(getContext().getResources().getString(R.string.take_photo));
        middleItem.setText(getContext().getResources().getString(R.string.select_from));
    }


    public void initSex() {
        firstItem.setText(getContext().getResources().getString(R.string.man));
        middleItem.setText(getContext().getResources().getString(R.string.woman));
    }


    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), and zero decor padding lets the window
        // reach both screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(params);
    }

    public void listener() {

        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the dismiss, so it is called while the dialog is still
                // showing.
                dialogOnListener.FirstItem();
                MyInformationDialog.super.dismiss();
            }
        });

        middleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnListener.MiddleItem();
                MyInformationDialog.super.dismiss();
            }
        });

        //取消
        lastItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInformationDialog.super.dismiss();
            }
        });
    }

    public void setDialogOnListener(DialogOnListener dialogOnListener) {
        this.dialogOnListener = dialogOnListener;
    }

    /**
     * Callbacks for the first and middle items only; the cancel item has no callback.
     */
    public interface DialogOnListener {
        void FirstItem();

        void MiddleItem();

    }
}
