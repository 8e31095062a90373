/*
 * Looks up a fragment's message list and empty-state text by id through the Finder, assigns them
 * to the fragment, and clears both references in unbind, which may succeed only once per binding.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class TabLeaveMessageFragment_ViewBinding<T extends TabLeaveMessageFragment> implements Unbinder {

    protected T target;

    public TabLeaveMessageFragment_ViewBinding(T target, Finder finder, Object object) {
        this.target = target;

        // The quoted field name is the description handed to the Finder for this required lookup.
        target.xv_message = finder.findRequiredViewAsType(object, R.id.xv_message, "field 'xv_message'", RecyclerView.class);
        target.noData = finder.findRequiredViewAsType(object, R.id.noData, "field 'noData'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind sees the nulled target and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.xv_message = null;
        target.noData = null;
        this.target = null;
    }
}
