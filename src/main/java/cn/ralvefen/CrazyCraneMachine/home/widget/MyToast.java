/*
 * Toast with a custom centered layout. makeText inflates the view, sets the text and the duration,
 * and show displays the toast.
 */
package cn.ralvefen.CrazyCraneMachine.home.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvefen.CrazyCraneMachine.R;

public class MyToast {
    private Toast mMyToast;
    public MyToast(Context context,CharSequence text,int duration) {
        // Inflated without a parent, because the Toast owns and places the view.
        View view= LayoutInflater.from(context).inflate(R.layout.mytoast,null);
        TextView textView=view.findViewById(R.id.text1);
        textView.setText(text);

        mMyToast=new Toast(context);
        mMyToast.setDuration(duration);
        mMyToast.setView(view);
        // Centered with no x or y offset.
        mMyToast.setGravity(Gravity.CENTER,0,0);
    }

    public static  MyToast makeText(Context context,CharSequence text,int duration){
            return new MyToast(context,text,duration);
    }
    public void show(){
        if(mMyToast!=null){
            mMyToast.show();
        }
    }

}
