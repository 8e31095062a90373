/*
 * Collects a teacher application form, checks each field in turn, and hands a filled
 * RequestTeacherApply to a registered listener. initView inflates the layout, binds the inputs,
 * wires clicks for the region picker, tag picker and submit button, and adds a text watcher on the
 * card number. Each bank-card edit passes the openBank view to a BankManager lookup, and
 * validation later requires that view to be non-empty. Submission stops at the first failed check
 * with a toast. The listener is called only when the ID-card photo panel reports finished and a
 * listener is set.
 */
package com.easemob.education.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.http.request.RequestTeacherApply;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.utils.BankManager;
import com.easemob.education.utils.SystemUtil;
import com.easemob.education.widget.AddressSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class BecomeTeacherSuccessLinearLayout extends LinearLayout implements View.OnClickListener, TextWatcher {

    private View view;
    private DeletableEditText userName;
    private DeletableEditText iCard;
    private DeletableEditText introduce;

    private DeletableEditText tv_Phone;
    private TextView tv_Address;
    private LinearLayout li_Address;
    private DeletableEditText scopeTeach;
    private TextView tv_teachTag;
    private LinearLayout li_teachTag;
    private DeletableEditText interests;
    private DeletableEditText bankCard;
    private TextView openBank;
    private DeletableEditText openBankBranch;
    private DeletableEditText receiver;
    private IcCardPhotoLinearLayout icCardLayout;

    /**
     * Created once and reused: every accepted submit overwrites its fields and passes this same
     * instance to the listener.
     */
    private RequestTeacherApply mBean = new RequestTeacherApply();

    /**
     * Receives the filled request when a submission passes every check.
     */
    public interface OnApplyTeacherListen {
        public void onApplayTeacher(RequestTeacherApply mBean);
    }

    /**
     * Null until setOnApplyTeacherListen is called; while null, a submission that passes every
     * check does nothing.
     */
    private OnApplyTeacherListen onApplyTeacherListen;

    public void setOnApplyTeacherListen(OnApplyTeacherListen onApplyTeacherListen) {
        this.onApplyTeacherListen = onApplyTeacherListen;
    }

    public BecomeTeacherSuccessLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public BecomeTeacherSuccessLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BecomeTeacherSuccessLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.layout_become_teacher_seccess_,null);
        addView(view);
        // Only the width is forced to the TApplication screen width; the height keeps the
        // wrap-content default that addView assigned.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = TApplication.getInstance().ScreenWidth;
        view.setLayoutParams(layoutParams);
        userName = view.findViewById(R.id.userName);
        iCard = view.findViewById(R.id.iCard);
        introduce = view.findViewById(R.id.introduce);
        tv_Phone = view.findViewById(R.id.tv_Phone);
        tv_Address = view.findViewById(R.id.tv_Address);
        li_Address = view.findViewById(R.id.li_Address);
        li_Address.setOnClickListener(this);
        scopeTeach = view.findViewById(R.id.scopeTeach);
        tv_teachTag = view.findViewById(R.id.tv_teachTag);
        li_teachTag = view.findViewById(R.id.li_teachTag);
        li_teachTag.setOnClickListener(this);
        interests = view.findViewById(R.id.interests);
        bankCard = view.findViewById(R.id.bankCard);
        // Only the bank-card field is watched, so the bank lookup reruns after each edit to it.
        bankCard.addTextChangedListener(this);
        openBank = view.findViewById(R.id.openBank);
        openBankBranch = view.findViewById(R.id.openBankBranch);
        receiver = view.findViewById(R.id.receiver);
        icCardLayout = view.findViewById(R.id.icCardLayout);
        view.findViewById(R.id.submitApply).setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.li_Address:
                // The dialog is given tv_Address itself, which is the text that validation and the
                // request's area field later read.
                AddressSelectDialog dialog = new AddressSelectDialog(getContext(),tv_Address);
                dialog.show();
                break;
            case R.id.li_teachTag:
                // Empty tag text opens the dialog with no preselection; otherwise the current tags
                // are passed back in.
                if (TextUtils.isEmpty(tv_teachTag.getText().toString())){
                    AlertDialogManager.getInstance().showTeachTagDialog(getContext(),tv_teachTag,null);
                } else {
                    // Splits the stored comma-separated tags, e.g. "A,B" becomes the list ["A",
                    // "B"].
                    String[] strings = tv_teachTag.getText().toString().split(",");
                    List<String> teachTag = new ArrayList<>();
                    for (int i = 0; i < strings.length;i++){
                        teachTag.add(strings[i]);
                    }
                    AlertDialogManager.getInstance().showTeachTagDialog(getContext(),tv_teachTag,teachTag);
                }

                break;
            case R.id.submitApply:
                // Checks run in field order and each returns on failure, so one tap shows at most
                // one toast.
                if (TextUtils.isEmpty(userName.getText().toString())){
                    Toast.makeText(getContext(), "请输入真实姓名。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(iCard.getText().toString())){
                    Toast.makeText(getContext(), "请输入身份证号码。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only length is checked, and only as a minimum: 17 characters fail, 18 or more
                // pass.
                if (iCard.getText().toString().length() < 18){
                    Toast.makeText(getContext(), "身份证请输入最少18位。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(introduce.getText().toString())){
                    Toast.makeText(getContext(), "请输入我的介绍。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_Phone.getText().toString())){
                    Toast.makeText(getContext(), "请输入联系方式。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The empty check above runs first, so an empty field gets its own message before
                // SystemUtil.isPhone judges the format.
                if (!SystemUtil.isPhone(tv_Phone.getText().toString())) {
                    Toast.makeText(getContext(), "请输入正确的手机号码。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_Address.getText().toString())){
                    Toast.makeText(getContext(), "请选择地域。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(scopeTeach.getText().toString())){
                    Toast.makeText(getContext(), "请输入教学范围。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tv_teachTag.getText().toString())){
                    Toast.makeText(getContext(), "请选择教学标签。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(interests.getText().toString())){
                    Toast.makeText(getContext(), "请输入兴趣爱好。", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(bankCard.getText().toString())){
                    Toast.makeText(getContext(), "请输入银行卡号。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // openBank is the TextView handed to the BankManager lookup on each card edit, so
                // an empty value sends the user back to the card number.
                if (TextUtils.isEmpty(openBank.getText().toString())){
                    Toast.makeText(getContext(), "请输入银行卡号重新获取开户行。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(openBankBranch.getText().toString())){
                    Toast.makeText(getContext(), "请输入开户支行。", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(receiver.getText().toString())){
                    Toast.makeText(getContext(), "请输入收款人。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If isFinish returns false, nothing further happens and no toast is shown here.
                if (icCardLayout.isFinish()){
                    if (onApplyTeacherListen != null){
                        // Flag and progress are both set to the literal "1" on every submission.
                        mBean.setFlag("1");
                        // User id and image path come from the stored user info through the app
                        // component's preferences helper, not from the form.
                        mBean.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                        mBean.setImgPath(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getImagePath());
                        mBean.setTeacherShort(introduce.getText().toString());
                        mBean.setName(userName.getText().toString());
                        mBean.setCardnumber(iCard.getText().toString());
                        mBean.setLinknumber(tv_Phone.getText().toString());
                        mBean.setTags(tv_teachTag.getText().toString());
                        mBean.setScope(scopeTeach.getText().toString());
                        mBean.setArea(tv_Address.getText().toString());
                        mBean.setHobby(interests.getText().toString());
                        // Bank name and branch are joined into one field, e.g. bank "X" and branch
                        // "Y" give "X,Y".
                        mBean.setBankinfo(openBank.getText().toString() + "," + openBankBranch.getText().toString());
                        mBean.setPayaccount(bankCard.getText().toString());
                        mBean.setPayee(receiver.getText().toString());
                        mBean.setProgress("1");
                        onApplyTeacherListen.onApplayTeacher(mBean);
                    }
                }


                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every change to the card text, including partial input, so the lookup is called
     * once per edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        BankManager.getInstance(getContext()).checkBankCard(getContext(),bankCard.getText().toString(),openBank);
    }

    /**
     * Returns the ID-card photo panel bound in initView, the same one whose isFinish gates
     * submission.
     */
    public IcCardPhotoLinearLayout getIcLayout(){
        return icCardLayout;
    }
}
