/*
 * Shows the red-envelope amounts from a string-array resource as cells, each with a text label, an
 * image picked by amount, and a highlighted background on the selected cell. setSelect moves the
 * highlight and redraws the list through notifyDataSetChanged, and getSelect returns the chosen
 * amount string. selectIndex starts at 0, so the first amount is selected at first.
 */
package com.easemob.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.TApplication;

public class SendMoneyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Public, but writing it directly skips the redraw that setSelect triggers.
     */
    public int selectIndex;
    /**
     * Loaded through the application singleton rather than the constructor's context. Every entry
     * must parse as an integer, because getView calls parseInt on it.
     */
    private String[] moneyArray= TApplication.getInstance().getResources().getStringArray(R.array.moneyItem);
    public SendMoneyAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        return moneyArray.length;
    }

    @Override
    public Object getItem(int position) {
        return moneyArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    private class ViewHolder{
        LinearLayout reMoney;
        ImageView imageView;
        TextView textView ;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the view's tag, so recycled cells skip the findViewById lookups.
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_send_money_,parent,false);
            holder= new ViewHolder();
            holder.reMoney=(LinearLayout) convertView.findViewById(R.id.reMoney);
            holder.imageView= (ImageView) convertView.findViewById(R.id.imageMoney);
            holder.textView= (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        }
        else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled cell keeps the background from its previous
        // position.
        if(position==selectIndex){
            holder.reMoney.setBackground(context.getResources().getDrawable(R.drawable.shape_red_border5) );
        }else {
            holder.reMoney.setBackgroundColor(Color.WHITE);
        }
        holder.textView.setText(moneyArray[position]+"元红包");
        // For example, entry "10" gives the label "10元红包" and drawable yuan10. A non-numeric entry
        // throws NumberFormatException.
        int item = Integer.parseInt(moneyArray[position]);
        switch (item){
            case 5:
                holder.imageView.setBackground(context.getResources().getDrawable(R.drawable.yuan5) );
                break;
            case 10:
                holder.imageView.setBackground(context.getResources().getDrawable(R.drawable.yuan10) );
                break;
            case 15:
                holder.imageView.setBackground(context.getResources().getDrawable(R.drawable.yuan15) );
                break;
            case 20:
                holder.imageView.setBackground(context.getResources().getDrawable(R.drawable.yuan20) );
                break;
        }
        return convertView;
    }
    public void setSelect(int index){
        this.selectIndex=index;
        notifyDataSetChanged();
    }
    public String getSelect(){
        // selectIndex must be inside the array, or this throws. It returns the raw entry, such as
        // "15".
        return moneyArray[selectIndex];
    }
}
