/*
 * Checks the screen shown after goods are released: it renders the goods from its intent and opens
 * their details. On returning to the market it posts a MainPageEvent on the default EventBus,
 * unless it was opened as a plain return. The test instance registers on that bus before each test
 * and unregisters after. It collects every MainPageEvent in a list so the number and page of
 * events posted can be asserted.
 */
package com.chat.cutepet.ui.activity.market;

import static com.chat.cutepet.TestSupport.click;
import static com.chat.cutepet.TestSupport.clickGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.event.MainPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseSuccessActivityTest {
    /**
     * JUnit creates a new instance per test method, so this list starts empty in each test.
     */
    private final List<MainPageEvent> pageEvents = new ArrayList<>();

    @Subscribe
    public void onMainPage(MainPageEvent event) {
        pageEvents.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is process-wide; a registration left behind would keep an old test
        // instance receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * goods may be null to build the screen without the GOODINFO extra; ISRETURN is always put.
     */
    private ReleaseSuccessActivity start(GoodsEntity goods, boolean isReturn) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseSuccessActivity.class);
        if (goods != null) {
            intent.putExtra(ReleaseSuccessActivity.GOODINFO, goods);
        }
        intent.putExtra(ReleaseSuccessActivity.ISRETURN, isReturn);
        return Robolectric.buildActivity(ReleaseSuccessActivity.class, intent).setup().get();
    }

    private static GoodsEntity goods() {
        GoodsEntity goods = new GoodsEntity();
        goods.id = 42;
        goods.goodsName = "橘猫玩具";
        goods.goodsPrice = "19.90";
        return goods;
    }

    @Test
    public void showsTheGoodsAndOpensItsDetails() {
        ReleaseSuccessActivity activity = start(goods(), false);

        assertEquals("橘猫玩具", ((TextView) activity.findViewById(R.id.goods_name)).getText().toString());
        // The price is shown with 元 appended to the entity's price string.
        assertEquals("19.90元", ((TextView) activity.findViewById(R.id.price)).getText().toString());

        clickGuarded(activity.findViewById(R.id.details));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("goodsId", 0));
        // Opening the details leaves this screen running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returnToMarketSwitchesTheMainPageUnlessAPlainReturn() {
        ReleaseSuccessActivity activity = start(goods(), false);
        click(activity.findViewById(R.id.return_market));
        // Exactly one event is posted, asking for page 0.
        assertEquals(1, pageEvents.size());
        assertEquals(0, pageEvents.get(0).page);
        assertTrue(activity.isFinishing());

        ReleaseSuccessActivity plain = start(goods(), true);
        click(plain.findViewById(R.id.return_market));
        // The count stays one: with ISRETURN true no further event is posted, yet the screen still
        // finishes.
        assertEquals(1, pageEvents.size());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void finishesAtOnceWithoutGoods() {
        // Without the goods extra the screen finishes already during setup.
        assertTrue(start(null, false).isFinishing());
    }
}
