/*
 * Lists gifts, each with an id, name, image address, money and count, all held as strings and read
 * through getters only.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseGiftList {

    /**
     * Empty by default, so an instance built by its constructor yields an empty list, not null.
     */
    private List<GiftBean> rows = new ArrayList<>();

    public List<GiftBean> getRows() {
        return rows;
    }

    public static class GiftBean {

        private String id;
        private String name;
        private String imgurl;
        private String money;
        private String count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMoney() {
            return money;
        }

        public String getCount() {
            return count;
        }
    }
}
