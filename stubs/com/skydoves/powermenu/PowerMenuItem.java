// Stand-in for PowerMenu's PowerMenuItem: a title and whether it is selected.
package com.skydoves.powermenu;

public class PowerMenuItem {
    public final String title;
    public final boolean isSelected;

    public PowerMenuItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }
}
