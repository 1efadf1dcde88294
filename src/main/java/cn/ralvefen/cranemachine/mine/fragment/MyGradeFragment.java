/*
 * Shows the user's level, a progress bar and an "exp/diff" text, all filled from one network
 * request. The request is sent from onStart, so the values are fetched again each time the
 * fragment becomes started. The callback writes straight into the three bound views.
 */
package cn.ralvefen.cranemachine.mine.fragment;

import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.cranemachine.R;
import cn.ralvefen.cranemachine.base.fragment.BaseFragment;
import cn.ralvefen.cranemachine.mine.bean.LevelAndExpBean;
import cn.ralvefen.cranemachine.mine.network.MineNetWorkHttp;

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
        getLevelAndExp();

    }

    private void getLevelAndExp() {
        MineNetWorkHttp.get().getLevelAndExp(new HttpProtocol.Callback<LevelAndExpBean>() {
            @Override
            public void onSuccess(LevelAndExpBean levelAndExpBean) {
                mTvMyGrade.setText(levelAndExpBean.data.recharge_level);
                // The division is done in floating point, as the %.0f format below shows. So 30
                // exp out of 120 gives 0.25, and with the maximum set to 1 the bar is a quarter
                // full while the text reads "30/120".
                float progress = levelAndExpBean.data.recharge_level_exp / levelAndExpBean.data.diff_exp;
                mProgressbar.setProgress(progress);
                mProgressbar.setMax(1);
                mTvExp.setText(String.format("%.0f/%.0f", levelAndExpBean.data.recharge_level_exp, levelAndExpBean.data.diff_exp));
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {

            }
        });
    }
}
