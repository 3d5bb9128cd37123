package com.teltator.organization;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.teltator.stub.phone.Phone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void scratch() throws Exception {
        Phone phone = new Phone().launch().waitFor(3);
        View tab = phone.find("Code login");
        System.out.println("TAB " + tab + " parent " + tab.getParent() + " clickable " + ((View) tab.getParent()).isClickable());
        phone.tap("Code login");
        ViewPager pager = (ViewPager) phone.find("view_pager");
        System.out.println("PAGER " + pager.getCurrentItem() + " w " + pager.getWidth() + " scroll " + pager.getScrollX());
        phone.waitFor(2);
        System.out.println("PAGER " + pager.getCurrentItem() + " w " + pager.getWidth() + " scroll " + pager.getScrollX());
        System.out.println(phone.screen());
    }
}
