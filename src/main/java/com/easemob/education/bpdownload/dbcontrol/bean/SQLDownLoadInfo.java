/*
 * Plain record for one download task: the owning user, task and course IDs, source URL, display
 * title, and local file name and path. It also holds byte counts for the full file and the part
 * already downloaded, plus two string flags for cache and delete state. It has no behavior of its
 * own; callers fill it through setters and read it back through getters.
 */
package com.easemob.education.bpdownload.dbcontrol.bean;

public class SQLDownLoadInfo {

    private String userID;
    private String taskID;
    private String courseID;
    private String url;
    private String title;
    private String fileName;
    private String filePath;
    /**
     * Total size of the file, in the same unit as downloadSize, so the two can be compared to
     * judge progress.
     */
    private long fileSize;
    /**
     * Amount received so far; it equals fileSize once the download is complete.
     */
    private long downloadSize;
    /**
     * This flag has a setter but no getter.
     */
    private String isCache;
    private String isDelete;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setIsCache(String isCache) {
        this.isCache = isCache;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
