/*
 * A plain bean for one ad slide. Each field has a matching getter and setter, with no validation
 * or derived values. Every field except listSort is a String and reads null until set.
 */
package com.quatenex.longeapp.entity;

/**
 * 首页广告图
 */
public class ImageAdData {

    private String channelId;
    private String channelCode;
    private String slideTitle;
    private String slideUrl;
    private String slideWritten;
    /**
     * An int, so it reads 0 rather than null when never set; the class itself does no sorting.
     */
    private int listSort;
    private String attachmentExt;
    private String attachmentNm;
    private String attachmentPath;
    private String attachmentTitle;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSlideTitle() {
        return slideTitle;
    }

    public void setSlideTitle(String slideTitle) {
        this.slideTitle = slideTitle;
    }

    public String getSlideUrl() {
        return slideUrl;
    }

    public void setSlideUrl(String slideUrl) {
        this.slideUrl = slideUrl;
    }

    public String getSlideWritten() {
        return slideWritten;
    }

    public void setSlideWritten(String slideWritten) {
        this.slideWritten = slideWritten;
    }

    public int getListSort() {
        return listSort;
    }

    public void setListSort(int listSort) {
        this.listSort = listSort;
    }

    public String getAttachmentExt() {
        return attachmentExt;
    }

    public void setAttachmentExt(String attachmentExt) {
        this.attachmentExt = attachmentExt;
    }

    public String getAttachmentNm() {
        return attachmentNm;
    }

    public void setAttachmentNm(String attachmentNm) {
        this.attachmentNm = attachmentNm;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getAttachmentTitle() {
        return attachmentTitle;
    }

    public void setAttachmentTitle(String attachmentTitle) {
        this.attachmentTitle = attachmentTitle;
    }
}
