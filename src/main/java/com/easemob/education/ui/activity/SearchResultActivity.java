/*
 * Shows a search input screen: on start it schedules a focus-and-keyboard message, enters the
 * loading state and asks the presenter for data. The presenter's showContent call then switches
 * back to the main state. The back button closes the screen, and the go button only shows a toast.
 */
package com.easemob.education.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.presenter.im.SearchResultContract;
import com.easemob.education.presenter.main.SearchResultPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.view.DeletableEditText;

public class SearchResultActivity extends RootActivity<SearchResultPresenter> implements SearchResultContract.View,
        View.OnClickListener {
    @Override
    protected int getLayout() {
        return R.layout.activity_search_result_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @BindView(R.id.input_content)
    DeletableEditText input_content;

    /**
     * 延迟给输入框获取焦点并弹出键盘
     */
    public Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 0 acts, which is the one sent from initEventAndData; the
            // no-argument Handler uses the looper of the thread that builds the activity.
            if (msg.what == 0) {
                KeyboardUtil.getFocusKeyBoard(SearchResultActivity.this, input_content);
            }
        }
    };

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Focus and keyboard come 300 ms later, whether or not the presenter has answered by then.
        focusHandler.sendEmptyMessageDelayed(0, 300);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.goTo).setOnClickListener(this);
        stateLoading();
        mPresenter.doSearchResult();
    }

    @Override
    public void showContent() {
        stateMain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.goTo:
                // The go button shows a toast and starts no search.
                Toast.makeText(mContext, "搜索", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
