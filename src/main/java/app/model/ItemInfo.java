/*
 * Plain data holder pairing a count with a NameList owner, readable through public fields or
 * getters.
 */
package app.model;

public class ItemInfo {
    public int count;
    public NameList owner;

    public int getCount() {
        return count;
    }

    public NameList getOwner() {
        return owner;
    }
}
