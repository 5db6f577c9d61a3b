/*
 * Holds one tab's settings as plain fields with getters and setters. In MainActivity only the
 * title is read: it labels the tab at the same list position as the fragment the presenter built
 * from this bean.
 */
package com.quavafen.stepaward.module.main.bean;

/** One tab of the main screen as the back end gives it. */
public class MainTabBean {
    private int index;
    private int type;
    private int id;
    private String url;
    private String title;
    private String style;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
