package com.obletix.backremove;

import static org.junit.Assert.assertEquals;

import app.util.FileNameUtils;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {
    @Test
    public void fingerprintIsColonSeparatedSha1() throws Exception {
        assertEquals("a9:99:3e:36:47:06:81:6a:ba:3e:25:71:78:50:c2:6c:9c:d0:d8:9d",
                FileNameUtils.sha1Hex("abc".getBytes(StandardCharsets.UTF_8)));
    }
}
