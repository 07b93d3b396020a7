package com.jaldafen.glmobile.models;

/**
 * One drawer menu row: an icon drawable id, a title string id, which also identifies the row's
 * action, and a colour resource id for the title.
 */
public class DrawerItem {

    private int icon;
    private int img_name;
    private int colour;

    public DrawerItem(int icon, int img_name, int colour) {
        this.icon = icon;
        this.img_name = img_name;
        this.colour = colour;
    }

    public int getIcon() {
        return icon;
    }

    public int getImg_name() {
        return img_name;
    }

    public int getColour() {
        return colour;
    }
}
