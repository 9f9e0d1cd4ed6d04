package com.gartatix.ml.bean;

import org.litepal.crud.LitePalSupport;

/** A system message stored with LitePal; readtype 1 = read, anything else unread. */
public class SystemMessage extends LitePalSupport {

    private String content;
    private long time;
    private int type;
    private int readtype;
    private String icon;
    /** Sender name, shown with the icon in the main screen's message window. */
    private String name;

    public SystemMessage() {
    }

    public SystemMessage(String content, long time, int type, int readtype, String icon) {
        this.content = content;
        this.time = time;
        this.type = type;
        this.readtype = readtype;
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getReadtype() {
        return readtype;
    }

    public void setReadtype(int readtype) {
        this.readtype = readtype;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
