/*
 * Shows the user's level, an experience progress bar and an "exp/needed" label, all fetched from
 * the server each time the fragment starts. The three bound views are filled only in the success
 * callback of one request, so a failed request leaves them as they were.
 */
package cn.ralvefen.CrazyCraneMachine.mine.fragment;

import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.fragment.BaseFragment;
import cn.ralvefen.CrazyCraneMachine.mine.bean.LevelAndExpBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class MyGradeFragment extends BaseFragment {

    @BindView(R.id.tv_my_grade)
    TextView mTvMyGrade;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar mProgressbar;
    @BindView(R.id.tv_exp)
    TextView mTvExp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this screen fetches fresh values instead of
        // keeping the ones already shown.
        getLevelAndExp();
    }

    private void getLevelAndExp() {
        MineNetWorkHttp.get().getLevelAndExp(new HttpProtocol.Callback<LevelAndExpBean>() {
            @Override
            public void onSuccess(LevelAndExpBean bean) {
                mTvMyGrade.setText(bean.data.recharge_level);
                // Progress is recharge_level_exp as a share of diff_exp, drawn against a max of
                // 1.0, so 30 of 120 fills a quarter of the bar.
                float progressvalue = bean.data.recharge_level_exp / bean.data.diff_exp;
                mProgressbar.setProgress(progressvalue);
                mProgressbar.setMax(1.0f);
                // Both values are rounded to whole numbers, so 30 and 120 read "30/120".
                mTvExp.setText(String.format("%.0f/%.0f", bean.data.recharge_level_exp, bean.data.diff_exp));
            }

            @Override
            public void onFailed(int errorCode, ErrorMsgException e) {

            }
        });
    }
}
