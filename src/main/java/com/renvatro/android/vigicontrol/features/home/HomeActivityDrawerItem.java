package com.renvatro.android.vigicontrol.features.home;

/**
 * One row of the home drawer. The id tells HomeActivity's menu listener which entry was tapped.
 * The label is either a string resource or, for entries named by the config, a ready text.
 */
public class HomeActivityDrawerItem {

    private final int id;
    private final int stringRes;
    private final String text;
    private final int drawableRes;

    public HomeActivityDrawerItem(int id, int stringRes, int drawableRes) {
        this.id = id;
        this.stringRes = stringRes;
        this.text = null;
        this.drawableRes = drawableRes;
    }

    public HomeActivityDrawerItem(int id, String text, int drawableRes) {
        this.id = id;
        this.stringRes = 0;
        this.text = text;
        this.drawableRes = drawableRes;
    }

    public int getId() {
        return id;
    }

    public int getStringRes() {
        return stringRes;
    }

    /**
     * Null when the label comes from getStringRes().
     */
    public String getText() {
        return text;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
