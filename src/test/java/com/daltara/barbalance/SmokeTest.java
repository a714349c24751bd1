package com.daltara.barbalance;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.start_imageViewSearch));
    }
}
