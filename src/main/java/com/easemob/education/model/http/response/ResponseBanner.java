/*
 * Holds a rule string and a list of ImgsBean entries, each pairing an imgUrl with a jumpUrl.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseBanner {

    private String rule;
    /**
     * imgs starts empty, so a new instance returns an empty list, not null.
     */
    private List<ImgsBean> imgs = new ArrayList<>();

    public String getRule() {
        return rule;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * ImgsBean is not static, so creating one needs an enclosing ResponseBanner instance.
     */
    public class ImgsBean {

        private String imgUrl;
        private String jumpUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
