/*
 * Per-task state for a download list row: ID, title, total and downloaded sizes, a selection mark
 * and a downloading flag. getProgress turns the two sizes into a whole percentage.
 */
package com.easemob.education.bpdownload.dbcontrol.bean;

public class TaskInfo {

    private String taskID;
    private String titleName;
    private long fileSize;
    private long downFileSize;
    private boolean selectTag;
    private boolean onDownloading;

    /**
     * Uses integer math in long before the cast. For example, 512 of 2048 gives 51200 / 2048 = 25.
     * A zero total returns 0 instead of dividing by zero.
     */
    public int getProgress() {
        return fileSize == 0 ? 0 : (int) (downFileSize * 100 / fileSize);
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownFileSize() {
        return downFileSize;
    }

    public void setDownFileSize(long downFileSize) {
        this.downFileSize = downFileSize;
    }

    public boolean isSelectTag() {
        return selectTag;
    }

    public void setSelectTag(boolean selectTag) {
        this.selectTag = selectTag;
    }

    public void setOnDownloading(boolean onDownloading) {
        this.onDownloading = onDownloading;
    }
}
