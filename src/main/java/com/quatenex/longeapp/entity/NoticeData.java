/*
 * A Serializable bean for one article, so it can travel as an Intent extra and be read back with
 * getSerializableExtra, as the news and help detail screens do.
 */
package com.quatenex.longeapp.entity;

import java.io.Serializable;

/**
 * 公告、新闻、帮助文章
 */
public class NoticeData implements Serializable {

    /**
     * Fixed so that objects written and read by this same class keep a matching stream version.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private long updateTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
