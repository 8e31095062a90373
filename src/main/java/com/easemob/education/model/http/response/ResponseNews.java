/*
 * Holds news rows and regroups them by type into NewsEntity groups, keeping the order in which
 * each type first appears. A lazily created shared instance is offered through getInstance.
 */
package com.easemob.education.model.http.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseNews {

    private List<NewsBean> rows = new ArrayList<>();

    private static ResponseNews instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ResponseNews getInstance() {
        if (instance == null) {
            instance = new ResponseNews();
        }
        return instance;
    }

    /**
     * Each row triggers a linear scan of the groups so far, so the cost grows with rows times
     * distinct types. For example, types A, B, A give two groups: A with rows 1 and 3, and B with
     * row 2. TextUtils.equals treats two null types as equal, so rows without a type share one
     * group. A null list throws on the loop.
     */
    public List<NewsEntity> switchNews(List<NewsBean> rows) {
        List<NewsEntity> news = new ArrayList<>();
        for (NewsBean bean : rows) {
            NewsEntity entity = null;
            for (NewsEntity e : news) {
                if (TextUtils.equals(e.getType(), bean.getType())) {
                    entity = e;
                    break;
                }
            }
            if (entity == null) {
                entity = new NewsEntity();
                entity.type = bean.getType();
                news.add(entity);
            }
            entity.getList().add(bean);
        }
        return news;
    }

    public List<NewsBean> getRows() {
        return rows;
    }

    public static class NewsBean implements Serializable {

        private String type;
        private String content;
        private String snTime;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getSnTime() {
            return snTime;
        }
    }

    public static class NewsEntity implements Serializable {

        private String type;
        private List<NewsBean> list = new ArrayList<>();

        public String getType() {
            return type;
        }

        public List<NewsBean> getList() {
            return list;
        }
    }
}
