/*
 * Holds rows, a list of ChatBean records. Each record has seven read-only strings: criId, uiId,
 * uiNickname, uiHeadimg, ccrType, ccrContent and cpCreateTime.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseChatRecord {

    /**
     * rows starts as an empty list, so a fresh instance yields an empty list instead of null.
     */
    private List<ChatBean> rows = new ArrayList<>();

    public List<ChatBean> getRows() {
        return rows;
    }

    /**
     * ChatBean has getters and no setters, so a ChatBean built with new returns null from all
     * seven of them.
     */
    public static class ChatBean {

        private String criId;
        private String uiId;
        private String uiNickname;
        private String uiHeadimg;
        private String ccrType;
        private String ccrContent;
        private String cpCreateTime;

        public String getCriId() {
            return criId;
        }

        public String getUiId() {
            return uiId;
        }

        public String getUiNickname() {
            return uiNickname;
        }

        public String getUiHeadimg() {
            return uiHeadimg;
        }

        public String getCcrType() {
            return ccrType;
        }

        public String getCcrContent() {
            return ccrContent;
        }

        public String getCpCreateTime() {
            return cpCreateTime;
        }
    }
}
