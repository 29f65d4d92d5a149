/*
 * Checks that getInstance returns one shared engine, and that init and downloadByUrl reach native
 * methods: each call throws UnsatisfiedLinkError naming nInit or nDownloadByUrl.
 */
package com.aliyun.maliang.android.libresin;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResinEngineTest {

    @Test
    public void callsGoToTheOneEnginesNativeMethods() {
        ResinEngine engine = ResinEngine.getInstance();
        assertSame(engine, ResinEngine.getInstance());

        assertTrue(assertThrows(UnsatisfiedLinkError.class, () -> engine.init(new ResinConfig()))
                .getMessage().contains("nInit"));
        assertTrue(assertThrows(UnsatisfiedLinkError.class, () -> engine.downloadByUrl("u", true, "x", "cb"))
                .getMessage().contains("nDownloadByUrl"));
    }
}
