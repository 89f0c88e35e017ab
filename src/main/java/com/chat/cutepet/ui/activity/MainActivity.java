/*
 * Main screen that holds four fragment pages in a ViewPager, with one text tab for each. It sends
 * the user to LoginActivity when LocalConfig holds no user info. Tabs and pager stay in step: a
 * tab click moves the pager, and each page selection recolours the tabs. Registered with EventBus,
 * it switches pages on MainPageEvent and keeps an unread count from UnReadeEvent on the message
 * tab.
 */
package com.chat.cutepet.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.ui.fragment.ContactsFragment;
import com.chat.cutepet.ui.fragment.HomeFragment;
import com.chat.cutepet.ui.fragment.MessageFragment;
import com.chat.cutepet.ui.fragment.MineFragment;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *<p>类描述：首页：市场、消息、通讯录、我的四页，未登录时先去登录 </P>
 */
public class MainActivity extends BaseActivity {
    private ViewPager pager;
    private TextView[] tabs;
    /**
     * Unread message count shown on the second tab; onUnRead never lets it drop below zero.
     */
    private int unReadTotal;

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isRegisterEvent() {
        // Registration is needed for the two @Subscribe methods below to receive events.
        return true;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without a stored user, the screen finishes at once and builds no pages.
        if (LocalConfig.getInstance().getUserInfo() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        Fragment[] pages = {new HomeFragment(), new MessageFragment(), new ContactsFragment(), new MineFragment()};
        pager = findViewById(R.id.pager);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate any of them.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_message), findViewById(R.id.tab_contacts), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // The loop index is copied into an effectively final local, so each listener captures
            // its own page.
            int page = i;
            // Passing false switches pages without the scroll animation.
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(page, false));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page-change listener does not fire for the first page shown, so the first tab is
        // coloured here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.colorPrimary : R.color.text_gray));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPage(MainPageEvent event) {
        // Jumps without animation; onPageSelected then recolours the tabs.
        pager.setCurrentItem(event.page, false);
    }

    /**
     * A total replaces the count; otherwise num messages have been read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnRead(UnReadeEvent event) {
        // For example, with a count of 5, a total of 8 sets it to 8, a read of 3 leaves 2, and a
        // read of 7 clamps to 0.
        unReadTotal = event.isTotal ? event.num : Math.max(0, unReadTotal - event.num);
        // Index 1 is the message tab; the count appears in brackets only while it is positive.
        tabs[1].setText(unReadTotal > 0 ? "消息(" + unReadTotal + ")" : "消息");
    }
}
