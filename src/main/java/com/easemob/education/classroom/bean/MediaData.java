/*
 * Describes one media stream by ID, type and user type, orders and compares streams by ID and then
 * type, and can buffer recent Messages for it in an optional bounded deque. The deque exists only
 * between creatLink and clearLink, and addData ignores messages while it is absent.
 * mediaTypeTransform maps MediaType codes onto the local type constants.
 */
package com.easemob.education.classroom.bean;

import android.os.Message;

import com.easemob.education.jni.MediaType;

import java.util.concurrent.LinkedBlockingDeque;

public class MediaData implements Comparable<MediaData> {
    public int mMediaID;
    public int mMediaType;
    public long mMediaTime;
    public int mMediaUserType;
    /**
     * Null until creatLink is called; stopLink empties it but keeps it, while clearLink drops it
     * so that linkNull returns true again.
     */
    private LinkedBlockingDeque<Message> link;

    public LinkedBlockingDeque<Message> getLink() {
        return link;
    }

    public boolean linkNull(){
        return link == null;
    }

    public void creatLink(){
        link = new LinkedBlockingDeque<>();
    }

    public void stopLink(){
        if(link!=null){
            link.clear();
        }
    }

    public void clearLink(){
        if(link!=null){
            link=null;
        }
    }

    /**
     * Two entries match when both ID and type match. The hash uses only the ID, so equal entries
     * always share a hash.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof MediaData){
            MediaData mediaData = (MediaData) obj;
            if(mediaData.mMediaID == mMediaID &&
                    mediaData.mMediaType == mMediaType){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(mMediaID).hashCode();
    }

    public static final int MEDIA_TYPE_VIDEO = 1;
    public static final int MEDIA_TYPE_SCREEN = 2;
    public static final int MEDIA_FILE_VIDEO = 3;

    public static final int MEDIA_USER_TYPE_TERCHER = 1;
    public static final int MEDIA_USER_TYPE_STUDENT = 2;
    public static final int MEDIA_USER_TYPE_OTHER = 3;

    public static MediaData creatMediaData(int mediaID, int mediaType,int mediaUserType){
        MediaData mediaData = new MediaData();
        mediaData.mMediaID = mediaID;
        mediaData.mMediaType = mediaType;
        mediaData.mMediaUserType = mediaUserType;
        return  mediaData;
    }

    public void addData(Message msg){
        if(link!=null){
            // Holds at most five messages: when five are queued, the oldest is polled off the head
            // before the new one goes to the tail. For example, m1..m5 plus m6 leaves m2..m6.
            if(link.size()>=5){
                link.poll();
            }
            link.add(msg);
        }
    }


    @Override
    public int compareTo(MediaData rhs) {
        if(rhs==null){
            return 0;
        }
        // Orders by ID first and uses type only to break ties, consistent with equals. For
        // example, (3,2) sorts after (3,1) and before (4,1).
        if(mMediaID>rhs.mMediaID){
            return 1;
        }else if(mMediaID<rhs.mMediaID){
            return -1;
        }else{
            if(mMediaType==rhs.mMediaType){
                return 0;
            }else if(mMediaType>rhs.mMediaType){
                return 1;
            }else {
               return -1;
            }
        }
    }


    public static int mediaTypeTransform(int rmediaType){
        // Any code other than the three known MediaType values yields -1.
        int mediaType = -1;
        if(rmediaType == MediaType.COMMON_VIDEO){
            mediaType = MEDIA_TYPE_VIDEO;
        }else if(rmediaType == MediaType.SCREEN_DATA){
            mediaType = MEDIA_TYPE_SCREEN;
        }else if(rmediaType == MediaType.FILE_VIDEO){
            mediaType = MEDIA_FILE_VIDEO;
        }
        return mediaType;
    }

}
