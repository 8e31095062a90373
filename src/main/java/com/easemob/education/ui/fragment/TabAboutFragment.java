/*
 * Shows one description string as HTML, with inline images loaded through URLImageGetter, inside a
 * single-row RecyclerView. The string arrives through the constructor, and initEventAndData builds
 * the list and adapter only when it is set, so the no-argument constructor leaves the list empty.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.ui.SimpleFragment;
import com.easemob.education.utils.URLImageGetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("ValidFragment")
public class TabAboutFragment extends SimpleFragment {
    @BindView(R.id.xv_about)
    RecyclerView xv_about;

    /**
     * Stays null with the no-argument constructor, which makes initEventAndData skip all list
     * setup.
     */
    private String des;

    public TabAboutFragment() {

    }

    @SuppressLint("ValidFragment")
    public TabAboutFragment(String des) {
        this.des = des;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_about_;
    }

    @Override
    protected void initEventAndData() {
        if (des != null) {
            xv_about.setLayoutManager(new LinearLayoutManager(getActivity()));
            List<String> data = new ArrayList<>();
            // The whole trimmed description becomes exactly one row.
            data.add(des.toString().trim());
            AboutAdapter mAdapter = new AboutAdapter(xv_about, data, R.layout.item_about_);
            xv_about.setAdapter(mAdapter);
        }
    }

    public class AboutAdapter extends BaseRecyclerAdapter<String> {

        public AboutAdapter(RecyclerView recyclerView, Collection<String> datas, int itemLayoutId) {
            super(recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
            holder.setText(R.id.courseDescription, item);
            TextView textView = (TextView) holder.getView(R.id.courseDescription);
            // Replaces the plain text set above with parsed HTML; images are fetched through the
            // activity for this view, and the null tag handler leaves unknown tags unhandled.
            textView.setText(Html.fromHtml(item, new URLImageGetter(TabAboutFragment.this.getActivity(), textView), null));
        }
    }
}
