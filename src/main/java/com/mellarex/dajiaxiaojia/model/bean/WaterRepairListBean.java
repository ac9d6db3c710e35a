/*
 * Holds one worker entry for a list: id, image, name, age, experience text, grade, service type
 * and range. Fields pass through unchanged, with no checks.
 */
package com.mellarex.dajiaxiaojia.model.bean;

/**
 * 师傅
 */
public class WaterRepairListBean {
    private int id;
    private String img;
    private String name;
    private int age;
    private String experience;
    /**
     * grade is a raw int with no range check; an unset grade reads as 0.
     */
    private int grade;
    private String serviceType;
    private String range;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    /**
     * serviceType has a setter only, so it cannot be read back here; range is fully readable.
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
