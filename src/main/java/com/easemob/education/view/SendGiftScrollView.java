/*
 * A scrollable gift picker that builds one row per gift (image, name, price, a quantity counter
 * with minus and plus buttons, and a send button) inside a single vertical layout. initializeData
 * fills the rows and keeps the dialog and gift list that onClick reads later. Every row control is
 * tagged with its row index, so onClick uses the tag to find both the counter and the gift.
 * Sending reports the chosen gift and quantity to the registered listener and dismisses the
 * dialog.
 */
package com.easemob.education.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseGiftList;
import com.easemob.education.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SendGiftScrollView extends ScrollView implements View.OnClickListener {
    private LinearLayout linearLayout;
    private AlertDialog dlg;
    /**
     * One counter per row, in the same order as beanList, so a tag value indexes both lists alike.
     */
    private List<ShadeButtomBorde> numberView = new ArrayList<>();
    private OnSendGiftListen onSendGiftListen;
    private List<ResponseGiftList.GiftBean> beanList;
    public SendGiftScrollView(Context context) {
        super(context);
        initView();
    }

    public SendGiftScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SendGiftScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * The ScrollView holds only this one vertical layout, and every gift row and divider is added
     * to it, with 10dp padding on all sides.
     */
    private void initView(){
        linearLayout=new LinearLayout(getContext());
        linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_white));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(ScreenUtils.dip2px(getContext(),10),ScreenUtils.dip2px(getContext(),10),ScreenUtils.dip2px(getContext(),10),ScreenUtils.dip2px(getContext(),10));
        addView(linearLayout);
    }
    public void setOnSendGiftListen(OnSendGiftListen onSendGiftListen){
        this.onSendGiftListen=onSendGiftListen;
    }
    /**
     * The dialog and list are stored before the empty check, so a null or empty list leaves no
     * rows but still records both.
     */
    public void initializeData(AlertDialog dlg, List<ResponseGiftList.GiftBean> beanList){
        this.dlg=dlg;
        this.beanList=beanList;
        if(beanList==null||beanList.size()==0){
            return;
        }
        for(int i=0;i<beanList.size();i++){
            View view= LayoutInflater.from(getContext()).inflate(R.layout.item_gift_,null);
            RoundImageView imageView=(RoundImageView)view.findViewById(R.id.giftImg);
            // The image address is a fixed prefix plus the gift's image path, and the placeholder
            // shows until loading finishes.
            Glide.with(getContext()).load("http://files.example/uds/upload"+beanList.get(i).getImgurl()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            TextView giftName=(TextView)view.findViewById(R.id.giftName);
            giftName.setText(beanList.get(i).getName());
            TextView giftPrice=(TextView)view.findViewById(R.id.giftPrice);
            // A money value of 5 shows as "￥5/个".
            giftPrice.setText("￥"+beanList.get(i).getMoney()+"/个");
            ShadeButtomBorde number=(ShadeButtomBorde)view.findViewById(R.id.number);
            number.setTag(i);
            numberView.add(number);
            TextView reduce=(TextView)view.findViewById(R.id.reduce);
            reduce.setTag(i);
            reduce.setOnClickListener(this);
            TextView add=(TextView)view.findViewById(R.id.add);
            add.setTag(i);
            add.setOnClickListener(this);
            ShadeButtom send=(ShadeButtom)view.findViewById(R.id.send);
            send.setTag(i);
            send.setOnClickListener(this);
            linearLayout.addView(view);
            // Dividers go only between rows, so three gifts get two dividers, after rows 0 and 1.
            if(i!=beanList.size()-1) {
                TextView lineView = new TextView(getContext());
                lineView.setBackgroundColor(getContext().getResources().getColor(R.color.gray_title_line));
                linearLayout.addView(lineView);
                // The params are read only after addView, because the new TextView has no layout
                // params until the LinearLayout assigns them.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
                layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 10), 0, ScreenUtils.dip2px(getContext(), 10), 0);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The divider is 0.5dp tall and fills the width, less 10dp margins on each side.
                layoutParams.height = ScreenUtils.dip2px(getContext(), 0.5f);
                lineView.setLayoutParams(layoutParams);
            }
        }

    }
    @Override
    public void onClick(View view) {

        // Every case reads the row index from the clicked view's tag.
        switch (view.getId()){
            case R.id.reduce:
                int reduceNumber=Integer.parseInt(numberView.get((Integer)view.getTag()).getText());
                // The counter never drops below 1, so a press at 1 does nothing.
                if(reduceNumber==1){
                    return;
                }
                numberView.get((Integer)view.getTag()).changeText((reduceNumber-1)+"");
                return;
            case R.id.add:
                int addNumber=Integer.parseInt(numberView.get((Integer)view.getTag()).getText());
                // The gift's count string is the upper limit, so with count "3" the counter stops
                // at 3.
                int giftCount=Integer.parseInt(beanList.get((Integer)view.getTag()).getCount());
                if(addNumber>=giftCount){
                    return;
                }
                numberView.get((Integer)view.getTag()).changeText((addNumber+1)+"");
                return;
            case R.id.send:
                // Nothing is sent without a listener and a list, and the dialog closes only after
                // the listener gets the gift id and the counter's value.
                if(onSendGiftListen!=null&&beanList!=null){
                    onSendGiftListen.sendGift(beanList.get((Integer)view.getTag()).getId(),Integer.parseInt(numberView.get((Integer)view.getTag()).getText()));
                    if(dlg!=null){
                        dlg.dismiss();
                    }
                }
                return;
        }

    }

    /**
     * Implemented by the caller to receive the gift id and the quantity when a send button is
     * pressed.
     */
    public interface OnSendGiftListen {
        void sendGift(String id, int rewardCount);
    }
}
