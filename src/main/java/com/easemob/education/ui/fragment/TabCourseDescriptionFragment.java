/*
 * Shows a course description, given as an HTML string at construction, as the only item of a
 * RecyclerView. initEventAndData wraps the trimmed string in a one-element list and hands it to
 * CourseDesAdapter. That adapter renders the HTML into a TextView and uses URLImageGetter to
 * supply the images. If no description was given, no layout manager or adapter is set and the list
 * stays empty.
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
public class TabCourseDescriptionFragment extends SimpleFragment {
    @BindView(R.id.xv_courseDescription)
    RecyclerView xv_courseDescription;

    private String des;

    public TabCourseDescriptionFragment() {
    }

    @SuppressLint("ValidFragment")
    public TabCourseDescriptionFragment(String des) {
        this.des = des;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_cousrse_description_;
    }

    @Override
    protected void initEventAndData() {
        if (des != null) {
            xv_courseDescription.setLayoutManager(new LinearLayoutManager(getActivity()));
            List<String> data = new ArrayList<>();
            // Surrounding whitespace is removed so it does not show as blank space before or after
            // the HTML content.
            data.add(des.toString().trim());
            CourseDesAdapter mAdapter = new CourseDesAdapter(xv_courseDescription, data, R.layout.item_about_);
            xv_courseDescription.setAdapter(mAdapter);
        }
    }

    /**
     * Binds each string as HTML; here the list always holds exactly one description.
     */
    public class CourseDesAdapter extends BaseRecyclerAdapter<String> {

        public CourseDesAdapter(RecyclerView recyclerView, Collection<String> datas, int itemLayoutId) {
            super(recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
            // This plain-text value is replaced by the HTML result two lines below.
            holder.setText(R.id.courseDescription, item);
            TextView textView = (TextView) holder.getView(R.id.courseDescription);
            // The TextView is passed to URLImageGetter along with the activity. The tag handler is
            // null, so only tags that Html handles by default are styled.
            textView.setText(Html.fromHtml(item, new URLImageGetter(TabCourseDescriptionFragment.this.getActivity(), textView), null));
        }
    }
}
