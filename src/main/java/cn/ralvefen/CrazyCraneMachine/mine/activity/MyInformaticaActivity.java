/*
 * Edits the user's profile, loading it from MineNetWorkHttp.getInfo on create. It stores the
 * result in UserHelper and fills in the avatar, nickname and sex. Each change is its own server
 * call: sex through a dialog, nickname through the save button, avatar through the photo flow of
 * DoublePhotoActivity, which returns the chosen file in getImageList. The sex label and avatar
 * change only after the server accepts the change; any failure shows its message as a toast.
 */
package cn.ralvefen.CrazyCraneMachine.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.BaseBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetHeadingBean;
import cn.ralvefen.CrazyCraneMachine.mine.bean.GetInfoBean;
import cn.ralvefen.CrazyCraneMachine.mine.network.MineNetWorkHttp;
import cn.ralvefen.CrazyCraneMachine.mine.widget.DoublePhotoActivity;
import cn.ralvefen.CrazyCraneMachine.mine.widget.MyInformationDialog;
import cn.ralvefen.CrazyCraneMachine.utils.helper.UserHelper;
import cn.ralvefen.commonlibrary.http.exception.ErrorMsgException;
import cn.ralvefen.commonlibrary.http.protocol.HttpProtocol;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.glide.GlideUtil;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * Edits my profile: the avatar (camera or gallery, then uploaded), the nickname (saved with the
 * button, never empty) and the sex (1 man, 2 woman). Callers reload the profile when it closes.
 */
public class MyInformaticaActivity extends DoublePhotoActivity {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_informatica;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The profile is requested from the server every time the screen opens, using the id held
        // by UserHelper.
        MineNetWorkHttp.get().getInfo(UserHelper.get().getId(), new HttpProtocol.Callback<GetInfoBean>() {
            @Override
            public void onSuccess(GetInfoBean bean) {
                // The profile is saved before the views are filled, so other screens reading
                // UserHelper see the same data.
                UserHelper.get().saveUserInfo(bean);
                GlideUtil.loadCircleImg(MyInformaticaActivity.this, bean.data.avatar, mImgAvatar);
                mEtNickname.setText(bean.data.user_nicename);
                showSex(bean.data.sex);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * "1" shows man and "2" shows woman; any other value, including null, leaves the label as it
     * was, and calling equals on the constant avoids a null error.
     */
    private void showSex(String sex) {
        if ("1".equals(sex)) {
            mTvSex.setText(R.string.man);
        } else if ("2".equals(sex)) {
            mTvSex.setText(R.string.woman);
        }
    }

    @OnClick({R.id.rl_avatar, R.id.rl_sex, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                // Asks the parent activity for one image with a circular shape; the chosen image
                // comes back in getImageList.
                showSingleItem(ShapeItem.Circular, SingleItem.ItemOne);
                break;
            case R.id.rl_sex:
                MyInformationDialog dialog = new MyInformationDialog(this, MyInformationDialog.SEX);
                dialog.setDialogOnListener(new MyInformationDialog.DialogOnListener() {
                    @Override
                    public void FirstItem() {
                        // The first dialog item sends 1 and the middle item sends 2, the same
                        // codes showSex reads.
                        updateSex(1);
                    }

                    @Override
                    public void MiddleItem() {
                        updateSex(2);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_save:
                // The text is trimmed before both the check and the upload, so "  " counts as
                // empty and " Tom " is saved as "Tom".
                String nickname = mEtNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showToast(getString(R.string.mine_new_nickname_empty));
                    return;
                }
                MineNetWorkHttp.get().updateNickname(nickname, new HttpProtocol.Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        showToast(bean.msg);
                    }

                    @Override
                    public void onFailed(int code, ErrorMsgException e) {
                        showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    private void updateSex(final int sex) {
        MineNetWorkHttp.get().updateSex(sex, new HttpProtocol.Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // The label is updated only once the server accepts; the int becomes the string
                // code showSex compares, so 2 becomes "2", which shows woman.
                showSex(String.valueOf(sex));
                showToast(bean.msg);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * The compressed avatar comes back here; a pick that returned nothing uploads nothing.
     */
    @Override
    public void getImageList(List<ImageItem> imageItems, List<File> files, int selectItemType, int itemType) {
        if (selectItemType != SelectItemType.SingleItem || files.isEmpty()) {
            return;
        }
        // Only the first file is uploaded; any further files are ignored.
        MineNetWorkHttp.get().updateAvatar(files.get(0), new HttpProtocol.Callback<GetHeadingBean>() {
            @Override
            public void onSuccess(GetHeadingBean bean) {
                // Shows the avatar URL the server sends back, not the local file.
                GlideUtil.loadCircleImg(MyInformaticaActivity.this, bean.data.avatar, mImgAvatar);
                showToast(bean.msg);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }
}
