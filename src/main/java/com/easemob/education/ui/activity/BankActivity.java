/*
 * Lets a user request a cash withdrawal. The caller passes a ResponseMyGift under key_bean; its
 * usable amount is shown and later used as the upper limit. When the apply button is pressed, the
 * entered amount is checked, the keyboard is hidden, the loading state is shown and the presenter
 * is asked to apply. The presenter answers through showContent, which reports failure on null
 * data, or sets RESULT_OK and finishes on success.
 */
package com.easemob.education.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseMyGift;
import com.easemob.education.presenter.im.BankContract;
import com.easemob.education.presenter.main.BankPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.view.CommomTitleView;
import com.google.gson.JsonElement;

/**
 * 申请提现
 */
public class BankActivity extends RootActivity<BankPresenter> implements BankContract.View, CommomTitleView.OnClickByTitileAction, View.OnClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.usableMoney)
    TextView usableMoney;
    @BindView(R.id.inputMoney)
    EditText inputMoney;

    private ResponseMyGift extra_bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "申请提现");
        titleView.setOnClickByTitileAction(this);
        // The extra is a precondition: the next line reads the usable amount from it.
        extra_bean = (ResponseMyGift) getIntent().getSerializableExtra("key_bean");
        usableMoney.setText("可提现金额：" + extra_bean.getUsableMoney() + "元");
        findViewById(R.id.applyCash).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: empty, then not a number, then out of range. Each shows its
        // own toast and stops.
        String money = inputMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(mContext, "请输入提现金额。", Toast.LENGTH_SHORT).show();
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "请输入正确的提现金额。", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only amounts above zero and up to the usable money are accepted. With 100 usable, 100
        // passes, while 100.01 and 0 are rejected.
        if (amount <= 0 || amount > Double.parseDouble(extra_bean.getUsableMoney())) {
            Toast.makeText(mContext, "提现金额不足。", Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        stateLoading();
        // The trimmed text is sent as typed, not the parsed double, so an input of 50.50 goes out
        // as "50.50".
        mPresenter.applyCash(money);
    }

    @Override
    public void showContent(JsonElement data) {
        stateMain();
        if (data == null) {
            Toast.makeText(mContext, "申请提现失败。", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "申请提现成功，请等待审核。", Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the caller that a request was filed before the screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
