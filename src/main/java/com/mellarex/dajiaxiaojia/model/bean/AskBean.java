/*
 * Mutable bean for one question: an id, a title, two string arrays and a list of integers. Each is
 * stored and returned by reference.
 */
package com.mellarex.dajiaxiaojia.model.bean;

import java.util.List;

/**
 * 问卷题目
 */
public class AskBean {
    private int id;
    private String title;
    /**
     * The getter hands back this same array, not a copy, so writing into the returned array
     * changes the bean.
     */
    private String[] content;
    private String[] userchoose;
    /**
     * Nothing in the class ties this list's size to the length of content. Code that indexes both
     * together has to keep them aligned itself.
     */
    private List<Integer> mPeopleNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getContent() {
        return content;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public String[] getUserchoose() {
        return userchoose;
    }

    public void setUserchoose(String[] userchoose) {
        this.userchoose = userchoose;
    }

    public List<Integer> getmPeopleNum() {
        return mPeopleNum;
    }

    public void setmPeopleNum(List<Integer> mPeopleNum) {
        this.mPeopleNum = mPeopleNum;
    }
}
