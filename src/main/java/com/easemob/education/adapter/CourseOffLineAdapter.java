/*
 * Lists the user's purchased courses for offline viewing: a cover image, a title and a one-line
 * download summary. The constructor captures the download database helpers and a flag saying
 * whether the user's stored video quality matches the current download-quality preference. convert
 * uses that flag and downloadTag to pick the counts it shows. All counts are looked up per current
 * user id and per course join id.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.bpdownload.dbcontrol.DownLoadUtils;
import com.easemob.education.bpdownload.dbcontrol.DownloadFinishManager;
import com.easemob.education.bpdownload.dbcontrol.DownloadManager;
import com.easemob.education.bpdownload.dbcontrol.DownloadQualityManager;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.utils.ScreenUtils;

import java.util.Collection;

public class CourseOffLineAdapter extends BaseRecyclerAdapter<ResponseMyOrder.OrderBean> {
    /**
     * Selects the summary text: 3 shows in-progress and finished counts, 4 shows in-progress and
     * total counts.
     */
    private int downloadTag;
    private DownloadFinishManager datakeeper;//保存数据的变量
    private DownloadManager downloadManager;
    private DownLoadUtils downLoadUtils;
    /**
     * When false, the in-progress count is shown as 0 instead of being read from the database.
     */
    private boolean switchVideoQuality;
    public CourseOffLineAdapter(RecyclerView view, Collection<ResponseMyOrder.OrderBean> datas, int resId, int downloadTag) {
        // super must run first because the helpers below are built from mContext.
        super(view, datas, resId);
        this.downloadTag = downloadTag;
        downloadManager = new DownloadManager(mContext);
        downLoadUtils = DownLoadService.getDownLoadManager();
        datakeeper = new DownloadFinishManager(mContext);
        // True only when the quality recorded for this user equals the download quality in
        // preferences.
        switchVideoQuality  = TextUtils.equals(new DownloadQualityManager(mContext).getUserVideoQuality(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()),TApplication.getInstance().getAppComponent().preferencesHelper().getDownloadQuality());
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseMyOrder.OrderBean item, int position, boolean isScrolling) {
        ImageView view = holder.getView(R.id.course_offline_url);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 3/10 of screen width by 9/40, a 4:3 box. For example, 1080px gives 324 × 243. dip2px of
        // 0 adds no margin.
        layoutParams.width=(TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,0)))*3/10;
        layoutParams.height=(TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,0)))*9/40;
        view.setLayoutParams(layoutParams);
        // The cover and title are set only when course info exists, so a recycled row can keep an
        // earlier course's values.
        if (item.getCourseInfo() != null) {
            Glide.with(mContext)
                    .load("http://www.upload-host.example/uds/upload"+item.getCourseInfo().getCoverImg())
                    .fitCenter()
                    .placeholder(R.drawable.bg_photo_normal)
                    .into(view);
        }
        if (item.getCourseInfo() != null) {
            holder.setText(R.id.course_offline_title, item.getCourseInfo().getName());
        }

        // Starts the download service when no download manager was available at construction.
        if (downLoadUtils==null){
            DownLoadService.start(mContext);
        }
        if (downLoadUtils==null){
            DownLoadService.start(mContext);
        }
        // Tags other than 3 and 4 leave the summary text untouched.
        switch (downloadTag) {
            case 3:
                //已完成
                if (switchVideoQuality) {
                    // Both counts need a non-null course join info, or this line throws.
                    holder.setText(R.id.course_offline_content, "缓存中：" + downloadManager.getDownloadCacheNumber(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), item.getCourseJoinInfo().getCriId()) + " 已完成：" + datakeeper.getDownLoadFinishCount(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),item.getCourseJoinInfo().getCriId()));
                }else { holder.setText(R.id.course_offline_content,"缓存中：0"+" 已完成："+datakeeper.getDownLoadFinishCount(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),item.getCourseJoinInfo().getCriId()));
}
                break;
            case 4:
                if (switchVideoQuality){
                    // The total is the size of the download record list for this user and course.
                    holder.setText(R.id.course_offline_content,"缓存中："+downloadManager.getDownloadCacheNumber(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),item.getCourseJoinInfo().getCriId())+" 总下载："+downloadManager.getDownLoadInfoByIDByCourseReally(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),item.getCourseJoinInfo().getCriId()).size());
                }else {
                    // Without a quality match, the total comes from the order's own video count.
                    holder.setText(R.id.course_offline_content,"缓存中：0"+" 总下载："+item.getVideosTotal());
}
                break;
        }

    }
}
