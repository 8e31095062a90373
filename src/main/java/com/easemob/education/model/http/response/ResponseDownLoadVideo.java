/*
 * Models one page of a video listing: page counters as Strings plus a list of VideoBean rows.
 * VideoBean nests CrvPathBean, which holds a VideoBaseBean and a PlayInfoListBean wrapping a list
 * of PlayInfoBean entries. Every level is a non-static inner class, so code building them by hand
 * needs the enclosing instance, as in page.new VideoBean(). Only plain accessors exist, and every
 * scalar is kept as text, including sizes, durations and frame rates, so callers parse numbers
 * themselves.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * total, totalCount and totalPages are separate fields and nothing here keeps them in agreement;
 * the sample's 76 entries at 10 per page give ceil(76 / 10) = 8 pages, matching its totalPages
 * only because the source sent it that way.
 */
public class ResponseDownLoadVideo {

    /**
     * pageNo : 1
     * pageSize : 10
     * rows : [{"crcpId":"服务端生成id","criId":"用户id","crvDesc":"老师评语","crvName":"视频名称","crvPath":"视频url","crvTags":"视频tag","id":"视频id","intime":"录制时间","status":"是否看过标记","videoId":""}]
     * total : 76
     * totalCount : 76
     * totalPages : 8
     */

    private String pageNo;
    /**
     * pageSize stays a String, so paging arithmetic needs Integer.parseInt first, which throws on
     * null or empty text.
     */
    private String pageSize;
    private String total;
    private String totalCount;
    private String totalPages;
    /**
     * Starts as an empty ArrayList, so getRows on a fresh instance returns an empty list instead
     * of null; only setRows(null) or a mapper writing null directly makes it null.
     */
    private List<VideoBean> rows = new ArrayList<>();

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object's rows.
     */
    public List<VideoBean> getRows() {
        return rows;
    }

    /**
     * Replaces the list reference outright; the caller's list is stored, not copied, so later
     * edits to it show through getRows.
     */
    public void setRows(List<VideoBean> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Non-static inner class: each VideoBean holds a hidden reference to its
     * ResponseDownLoadVideo, and code creating one directly must write outer.new VideoBean().
     */
    public class VideoBean {
        /**
         * crcpId : 服务端生成id
         * criId : 用户id
         * crvDesc : 老师评语
         * crvName : 视频名称
         * crvPath : 视频url
         * crvTags : 视频tag
         * id : 视频id
         * intime : 录制时间
         * status : 是否看过标记
         * videoId :
         */

        private String crcpId;
        private String criId;
        private String crvDesc;
        private String crvName;
        private String crvPath;
        private String crvTags;
        private String id;
        private String intime;
        /**
         * status is text, so any check on it compares strings, not numbers or booleans.
         */
        private String status;
        private String videoId;
        /**
         * ceationTime and selectTag are not among the sample keys above; they hold values only if
         * set through their setters or filled by a mapper matching those exact names.
         */
        private String ceationTime;
        /**
         * A primitive boolean, so it defaults to false and can never be null, unlike every String
         * field here.
         */
        private boolean selectTag;

        public String getCrcpId() {
            return crcpId;
        }

        public void setCrcpId(String crcpId) {
            this.crcpId = crcpId;
        }

        public String getCriId() {
            return criId;
        }

        public void setCriId(String criId) {
            this.criId = criId;
        }

        public String getCrvDesc() {
            return crvDesc;
        }

        public void setCrvDesc(String crvDesc) {
            this.crvDesc = crvDesc;
        }

        public String getCrvName() {
            return crvName;
        }

        public void setCrvName(String crvName) {
            this.crvName = crvName;
        }

        public String getCrvPath() {
            return crvPath;
        }

        public void setCrvPath(String crvPath) {
            this.crvPath = crvPath;
        }

        public String getCrvTags() {
            return crvTags;
        }

        public void setCrvTags(String crvTags) {
            this.crvTags = crvTags;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        /**
         * Uses the isX form rather than getX, so tools looking for getSelectTag will not find it.
         */
        public boolean isSelectTag() {
            return selectTag;
        }

        public void setSelectTag(boolean selectTag) {
            this.selectTag = selectTag;
        }

        public String getCeationTime() {
            return ceationTime;
        }

        public void setCeationTime(String ceationTime) {
            this.ceationTime = ceationTime;
        }

        /**
         * Nested one level deeper, a CrvPathBean needs a VideoBean instance to create, as in
         * video.new CrvPathBean(), and through it a ResponseDownLoadVideo too.
         */
        public class CrvPathBean {

            /**
             * Field names start with capitals, so any mapping by field name expects keys spelled
             * PlayInfoList, RequestId and VideoBase exactly.
             */
            private PlayInfoListBean PlayInfoList;
            private String RequestId;
            private VideoBaseBean VideoBase;

            /**
             * Returns the nested bean, or null when none was set; nothing is created on demand.
             */
            public PlayInfoListBean getPlayInfoList() {
                return PlayInfoList;
            }

            /**
             * The parameter shadows the field of the same name, so this. is what makes the
             * assignment reach the field; without it the parameter would be assigned to itself.
             * The same holds for every capitalized setter below.
             */
            public void setPlayInfoList(PlayInfoListBean PlayInfoList) {
                this.PlayInfoList = PlayInfoList;
            }

            public String getRequestId() {
                return RequestId;
            }

            public void setRequestId(String RequestId) {
                this.RequestId = RequestId;
            }

            public VideoBaseBean getVideoBase() {
                return VideoBase;
            }

            public void setVideoBase(VideoBaseBean VideoBase) {
                this.VideoBase = VideoBase;
            }

            /**
             * Describes one video as text fields; Duration and CreationTime stay unparsed, so
             * their units and format are whatever the source sent.
             */
            public class VideoBaseBean {

                private String CreationTime;
                private String Duration;
                private String MediaType;
                private String Status;
                private String Title;
                private String TranscodeMode;
                private String VideoId;

                public String getCreationTime() {
                    return CreationTime;
                }

                public void setCreationTime(String CreationTime) {
                    this.CreationTime = CreationTime;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getMediaType() {
                    return MediaType;
                }

                public void setMediaType(String MediaType) {
                    this.MediaType = MediaType;
                }

                public String getStatus() {
                    return Status;
                }

                public void setStatus(String Status) {
                    this.Status = Status;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public String getTranscodeMode() {
                    return TranscodeMode;
                }

                public void setTranscodeMode(String TranscodeMode) {
                    this.TranscodeMode = TranscodeMode;
                }

                public String getVideoId() {
                    return VideoId;
                }

                public void setVideoId(String VideoId) {
                    this.VideoId = VideoId;
                }
            }

            /**
             * Wraps the PlayInfo list in its own object, so reaching an entry from a CrvPathBean
             * takes getPlayInfoList().getPlayInfo().get(i).
             */
            public class PlayInfoListBean {
                /**
                 * Starts empty, so iterating a fresh PlayInfoListBean runs zero times instead of
                 * failing on null.
                 */
                private List<PlayInfoBean> PlayInfo = new ArrayList<>();

                /**
                 * Returns the stored list itself; changes through it alter this bean.
                 */
                public List<PlayInfoBean> getPlayInfo() {
                    return PlayInfo;
                }

                public void setPlayInfo(List<PlayInfoBean> PlayInfo) {
                    this.PlayInfo = PlayInfo;
                }

                /**
                 * Element type of the PlayInfo list; all sixteen fields are Strings that start
                 * null.
                 */
                public class PlayInfoBean {

                    private String Bitrate;
                    private String CreationTime;
                    private String Definition;
                    private String Duration;
                    private String Encrypt;
                    private String Format;
                    private String Fps;
                    /**
                     * Height, like Width, Size and Bitrate, is text; computing with it needs
                     * parsing, e.g. "720" becomes 720 via Integer.parseInt, while a null or
                     * decimal value throws.
                     */
                    private String Height;
                    private String JobId;
                    private String ModificationTime;
                    /**
                     * PlayURL is returned exactly as stored; nothing here checks that it is well
                     * formed or non-null.
                     */
                    private String PlayURL;
                    private String PreprocessStatus;
                    private String Size;
                    private String Status;
                    private String StreamType;
                    private String Width;

                    public String getBitrate() {
                        return Bitrate;
                    }

                    public void setBitrate(String Bitrate) {
                        this.Bitrate = Bitrate;
                    }

                    public String getCreationTime() {
                        return CreationTime;
                    }

                    public void setCreationTime(String CreationTime) {
                        this.CreationTime = CreationTime;
                    }

                    public String getDefinition() {
                        return Definition;
                    }

                    public void setDefinition(String Definition) {
                        this.Definition = Definition;
                    }

                    public String getDuration() {
                        return Duration;
                    }

                    public void setDuration(String Duration) {
                        this.Duration = Duration;
                    }

                    public String getEncrypt() {
                        return Encrypt;
                    }

                    public void setEncrypt(String Encrypt) {
                        this.Encrypt = Encrypt;
                    }

                    public String getFormat() {
                        return Format;
                    }

                    public void setFormat(String Format) {
                        this.Format = Format;
                    }

                    public String getFps() {
                        return Fps;
                    }

                    public void setFps(String Fps) {
                        this.Fps = Fps;
                    }

                    public String getHeight() {
                        return Height;
                    }

                    public void setHeight(String Height) {
                        this.Height = Height;
                    }

                    public String getJobId() {
                        return JobId;
                    }

                    public void setJobId(String JobId) {
                        this.JobId = JobId;
                    }

                    public String getModificationTime() {
                        return ModificationTime;
                    }

                    public void setModificationTime(String ModificationTime) {
                        this.ModificationTime = ModificationTime;
                    }

                    public String getPlayURL() {
                        return PlayURL;
                    }

                    public void setPlayURL(String PlayURL) {
                        this.PlayURL = PlayURL;
                    }

                    public String getPreprocessStatus() {
                        return PreprocessStatus;
                    }

                    public void setPreprocessStatus(String PreprocessStatus) {
                        this.PreprocessStatus = PreprocessStatus;
                    }

                    public String getSize() {
                        return Size;
                    }

                    public void setSize(String Size) {
                        this.Size = Size;
                    }

                    public String getStatus() {
                        return Status;
                    }

                    public void setStatus(String Status) {
                        this.Status = Status;
                    }

                    public String getStreamType() {
                        return StreamType;
                    }

                    public void setStreamType(String StreamType) {
                        this.StreamType = StreamType;
                    }

                    public String getWidth() {
                        return Width;
                    }

                    public void setWidth(String Width) {
                        this.Width = Width;
                    }
                }
            }
        }
    }
}
