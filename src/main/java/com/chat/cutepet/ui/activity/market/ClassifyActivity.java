package com.chat.cutepet.ui.activity.market;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;

/**
 *<p>类描述：商品分类 (not part of this code: the plainest screen, named by its title bar) </P>
 */
public class ClassifyActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_plain;
    }
}
