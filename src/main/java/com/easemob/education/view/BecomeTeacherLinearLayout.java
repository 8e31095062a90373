/*
 * Self-building form panel that inflates its own layout, stretches it to the app's screen width,
 * shows a circular avatar and an agreement line, and checks the name, introduction and phone
 * fields when submit is tapped. The constructors all route to initView, which wires both click
 * targets to this class's onClick. On submit the checks run in a fixed order and stop at the first
 * failure. A valid phone number only produces a toast; no request is sent here.
 */
package com.easemob.education.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.ui.activity.AgreementActivity;
import com.easemob.education.utils.SystemUtil;

public class BecomeTeacherLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Assigned from the inflated layout in initView, so they are non-null once any constructor
     * returns.
     */
    RoundImageView userHead;
    TextView name;
    TextView description;
    TextView telephone;
    TextView agreenment;
    private View view;

    /**
     * Every constructor calls initView, so the content is built whichever one the inflater or
     * caller uses.
     */
    public BecomeTeacherLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BecomeTeacherLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BecomeTeacherLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating with a null root ignores the layout root's own layout_* attributes. addView
        // then gives the view default LinearLayout.LayoutParams, which is why the cast below
        // works.
        view = LayoutInflater.from(context).inflate(R.layout.layout_become_teacher_,null);
        addView(view);
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        // Forces the child to the full screen width stored on the application singleton, whatever
        // this container's own width is.
        layoutParams.width = TApplication.getInstance().ScreenWidth;
        view.setLayoutParams(layoutParams);
        userHead = view.findViewById(R.id.userHead);
        name = view.findViewById(R.id.name);
        description = view.findViewById(R.id.description);
        telephone = view.findViewById(R.id.telephone);
        agreenment = view.findViewById(R.id.agreenment);
        // Both the agreement text and the submit button share the single onClick below.
        agreenment.setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);
        initData();
    }
    private void initData(){
        userHead.setType(RoundImageView.TYPE_CIRCLE);
        // The placeholder drawable shows until the remote image finishes loading.
        Glide.with(getContext()).load("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=79636680,740493343&fm=200&gp=0.jpg").placeholder(R.drawable.bg_photo_normal).into(userHead);
        SpannableString spannableString = new SpannableString("我已阅读并同意《阿拉丁协议》");
        // The span covers the last six characters: the string is 14 characters long, so it runs
        // from index 8 to 14.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreenment.setText(spannableString);
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id; clicks from any other id fall through and do nothing.
        switch (view.getId()){
            case R.id.agreenment:
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class));
                break;
            case R.id.submit:
                // TextUtils.isEmpty treats "" as empty, so a blank field shows its toast and ends
                // the handler before later fields are checked.
                if (TextUtils.isEmpty(name.getText().toString())){
                    Toast.makeText(getContext(), "请输入姓名。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(description.getText().toString())){
                    Toast.makeText(getContext(), "请输入我的介绍。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(telephone.getText().toString())){
                    Toast.makeText(getContext(), "请输入联系方式。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Format validation is delegated to SystemUtil.isPhone; only non-empty input
                // reaches this point.
                if (SystemUtil.isPhone(telephone.getText().toString())){
                    Toast.makeText(getContext(), "提交请求。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "请输入有效的手机号码。", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }
}
