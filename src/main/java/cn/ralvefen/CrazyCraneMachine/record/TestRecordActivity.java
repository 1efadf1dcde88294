/*
 * An activity that only hands activity_test_record to BaseActivity as its layout.
 */
package cn.ralvefen.CrazyCraneMachine.record;

import cn.ralvefen.CrazyCraneMachine.R;
import cn.ralvefen.CrazyCraneMachine.base.activity.BaseActivity;

public class TestRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_test_record;
    }
}
