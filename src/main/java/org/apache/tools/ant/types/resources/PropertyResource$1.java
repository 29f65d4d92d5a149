package org.apache.tools.ant.types.resources;

import java.io.InputStream;

/** An InputStream for which available() always equals 0. */
public final class PropertyResource$1 extends InputStream {

    /**
     * May not read from it.
     * @return -1
     */
    @Override
    public int read() {
        return -1;
    }
    // inherit the other methods since they return EOF or 0
}
