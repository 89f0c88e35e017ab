/*
 * Checks that WalletActivity shows the logged-in account's balance once the server replies,
 * polling until the text reads 1000.00.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.TestSupport.await;

import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void showsTheBalance() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            TestSupport.login(server, "13800000001", "123456");
            WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
            await(() -> "1000.00".equals(((TextView) wallet.findViewById(R.id.balance)).getText().toString()));
        } finally {
            server.stop();
        }
    }
}
