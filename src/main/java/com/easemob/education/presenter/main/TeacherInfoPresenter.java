/*
 * Sends three requests for the teacher info view: teacher detail, follow teacher and teacher tag
 * edit. Each method fills a request object and copies its fields into a string map, which is
 * signed through MD5Utils. It then serializes the object with Gson and passes it to
 * DataManager.UserWork with a category and a handler name. Replies reach the view's showContent
 * with tag 0, 1 or 2 so the view can tell which call answered. An error delivers null with the
 * same tag. The first two methods read the current user's id from stored user info, so that info
 * must be present.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestAttentionTeacher;
import com.easemob.education.model.http.request.RequestEditTeacherTag;
import com.easemob.education.model.http.request.RequestTeacherInfo;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.TeacherInfoContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TeacherInfoPresenter extends RxPresenter<TeacherInfoContract.View> implements TeacherInfoContract.Presenter {
    /**
     * Every request in this class goes through this object's UserWork call; it is set once by the
     * injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public TeacherInfoPresenter(DataManager manager) {
        this.mDataManager = manager;
    }

    /**
     * 查询老师信息
     */
    @Override
    public void getTeacherInfoData(String id) {
        RequestTeacherInfo mRequestTeacherInfo = new RequestTeacherInfo();
        mRequestTeacherInfo.setTiId(id);
        // The requesting user's id comes from saved user info, not from a parameter.
        mRequestTeacherInfo.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        // Paging is fixed at page "1" with rows "100", both sent as strings.
        mRequestTeacherInfo.setPage("1");
        mRequestTeacherInfo.setRows("100");
        Map<String, String> map = new HashMap<>();
        // With a null id, the user's own id goes into the signed map under tiId.
        if(mRequestTeacherInfo.getTiId()==null){
            map.put("tiId", mRequestTeacherInfo.getUiId());
        }else {
            map.put("tiId", mRequestTeacherInfo.getTiId());
        }
        map.put("uiId", mRequestTeacherInfo.getUiId());
        map.put("page", mRequestTeacherInfo.getPage());
        map.put("rows", mRequestTeacherInfo.getRows());
        // The map and the fixed key string go through MD5Order, and its result goes through
        // MD5Sign. The upper-cased hash is stored as sign, which is set last so it is not itself
        // an entry in the map.
        String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
        mRequestTeacherInfo.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
        String category = "teacher";
        String handler = "queryRefrenceDetail";
        // Gson serializes the whole request with sign included; calling toString on the returned
        // String just returns the same string.
        String jsonToString = new Gson().toJson(mRequestTeacherInfo).toString();
        // UserWork picks the backend operation by category and handler, and the resulting
        // subscription is handed to addSubscribe from RxPresenter.
        addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Tag 0 marks teacher detail. onError sends null under the same tag, so
                        // the view must handle null content for tag 0.
                        mView.showContent(jsonElement, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null, 0);
                    }
                })
        );
    }
    /**
     * 关注老师
     */
    @Override
    public void doAttentionTeacher(String tiId, String id) {
        RequestAttentionTeacher mRequestAttentionTeacher = new RequestAttentionTeacher();
        mRequestAttentionTeacher.setTiId(tiId);
        mRequestAttentionTeacher.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        // twdFrom is fixed at "2" for this call.
        mRequestAttentionTeacher.setTwdFrom("2");
        Map<String, String> map = new HashMap<>();
        map.put("tiId", mRequestAttentionTeacher.getTiId());
        map.put("uiId", mRequestAttentionTeacher.getUiId());
        map.put("twdFrom", mRequestAttentionTeacher.getTwdFrom());
        // The id is added to both the request and the signed map only when it is non-null and
        // non-empty. For example, id "" leaves the map with three entries: tiId, uiId and twdFrom.
        if(id!=null&&!id.equals("")){
            mRequestAttentionTeacher.setId(id);
            map.put("id", mRequestAttentionTeacher.getId());
        }
        String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
        mRequestAttentionTeacher.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
        String category = "teacherwatches";
        String handler = "saveOrUpdate";
        String jsonToString = new Gson().toJson(mRequestAttentionTeacher).toString();
        addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Tag 1 marks follow results, with null on error.
                        mView.showContent(jsonElement, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null, 1);
                    }
                })
        );
    }

    /**
     * 编辑老师标签
     */
    @Override
    public void editTeacherTag(String id, String tag) {
        // No user id is read here; the record is addressed by the id argument alone.
        RequestEditTeacherTag mRequestEditTeacherTag = new RequestEditTeacherTag();
        mRequestEditTeacherTag.setId(id);
        // flag is fixed at "2" for this edit.
        mRequestEditTeacherTag.setFlag("2");
        mRequestEditTeacherTag.setTags(tag);
        Map<String, String> map = new HashMap<>();
        map.put("id", mRequestEditTeacherTag.getId());
        map.put("flag", mRequestEditTeacherTag.getFlag());
        // tags is one string, put unchanged into both the request and the signed map.
        map.put("tags", mRequestEditTeacherTag.getTags());
        String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
        mRequestEditTeacherTag.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
        String category = "teacher";
        // This uses the same handler name as the follow call, but under category "teacher".
        String handler = "saveOrUpdate";
        String jsonToString = new Gson().toJson(mRequestEditTeacherTag).toString();
        addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Tag 2 marks tag edit results, with null on error.
                        mView.showContent(jsonElement, 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null, 2);
                    }
                })
        );
    }
}
