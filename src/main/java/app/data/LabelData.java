/*
 * Serializable holder for one title that defaults to an empty string, so a fresh instance has a
 * non-null title.
 */
package app.data;

import java.io.Serializable;

public class LabelData implements Serializable {
    public String title = "";

    public String getTitle() {
        return title;
    }
}
