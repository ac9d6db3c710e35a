/*
 * Holds one review of a worker: reviewer id, avatar, nickname, phone, rating level, comment text
 * and time. It implements Serializable so lists of these can go through Java serialization along
 * with the objects that hold them.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.io.Serializable;

/**
 * 师傅评价
 */
public class WaterRepairCommentBean implements Serializable {
    private int userId;
    private String userHeadImage;
    private String nickName;
    private String userPhone;
    /**
     * level is a raw int rating with no range check; an unset value reads as 0.
     */
    private int level;
    private String comment;
    private String commentTime;

    /**
     * userId and userPhone have setters only, so neither can be read back through this class.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
