package com.welvaria.agilemate.activity;

/**
 * One row of the other-apps dialog: the app's name and a line about it.
 */
public class OtherApp {
    private final String title;
    private final String subTitle;

    public OtherApp(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
