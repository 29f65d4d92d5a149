/*
 * Declares getNames, which has a List of String as its result type; ItemInfo uses this type as its
 * owner.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * String 列表
 */
public class NameList {
    public List<String> names = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }
}
