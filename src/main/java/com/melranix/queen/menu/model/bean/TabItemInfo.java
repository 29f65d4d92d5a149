/*
 * One menu entry: its type, id, name and the asset paths of its normal and selected icons.
 */
package com.melranix.queen.menu.model.bean;

public class TabItemInfo {
    public int itemType;
    public int itemId;
    public String itemName;
    public String itemIconNormal;
    public String itemIconSelected;
}
