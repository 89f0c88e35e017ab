package com.chat.cutepet.ui.activity.center;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;

/**
 *<p>类描述：我的地址 (not part of this code: the plainest screen, named by its title bar) </P>
 */
public class MyAddressActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_plain;
    }
}
