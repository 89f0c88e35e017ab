/*
 * Robolectric tests of how ScanActivity handles decoded codes, feeding it QR images through its
 * album path instead of the camera. JSON codes of type 0, 1, 2 and 3 are checked for the screen
 * they open or the toast they show. Non-JSON text and the bar-code mode, which hands the text
 * back, are checked too. One StubServer serves the whole class, and every test logs in and grants
 * the camera permission first.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.clickGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.activity.chat.AddGroupActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.SearchDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, so any state the stub keeps carries over between tests.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void login() {
        TestSupport.login(server, "13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Starts the scanner and picks, through the album, an image of a QR code holding text. */
    private static ScanActivity scan(String text, boolean isBarCode) throws Exception {
        // ZXing encodes the text as a 300x300 matrix; each set cell becomes a black pixel and each
        // clear cell a white one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A temporary PNG on disk, because the album result hands over a file path.
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        intent.putExtra(ScanActivity.ISBARCODE, isBarCode);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // clickGuarded first waits a second, past the album button's double-click guard.
        clickGuarded(activity.findViewById(R.id.album));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Answers the intent the album click started with RESULT_OK and the chosen image, packed
        // the way PictureSelector packs it, so ScanActivity decodes that file.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(),
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return activity;
    }

    private static Intent awaitStarted(ScanActivity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept.
        // It goes in an array because the lambda may assign an array element but not a local.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void groupCodeOpensJoiningTheGroup() throws Exception {
        ScanActivity activity = scan("{\"type\":0,\"code\":\"g100\"}", false);
        Intent next = awaitStarted(activity);
        assertEquals(AddGroupActivity.class.getName(), next.getComponent().getClassName());
        // The group code travels unchanged as the code extra.
        assertEquals("g100", next.getStringExtra("code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userCodeOpensTheFriendOrTheStranger() throws Exception {
        // 10002 and 10003 match the stub's seeded users. The first is already a friend and opens
        // the details screen with id "2" in firendId; the second is not and opens the search
        // result with addType qr.
        ScanActivity friend = scan("{\"type\":1,\"code\":\"10002\"}", false);
        Intent details = awaitStarted(friend);
        assertEquals(DetailedInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("firendId"));

        ScanActivity stranger = scan("{\"type\":1,\"code\":\"10003\"}", false);
        Intent search = awaitStarted(stranger);
        assertEquals(SearchDetailsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("qr", search.getStringExtra("addType"));
        assertEquals("小兔", ((AddFriendEntity) search.getSerializableExtra("userInfo")).nickName);
        assertTrue(stranger.isFinishing());

        // No user answers to 10004, so searchFriendByCode's null data ends in this toast.
        scan("{\"type\":1,\"code\":\"10004\"}", false);
        awaitToast("未查询到用户信息或用户无法通过扫码添加");
    }

    @Test
    public void goodsCodeOpensTheGoods() throws Exception {
        // A numeric goods code becomes the int extra goodsId.
        Intent next = awaitStarted(scan("{\"type\":2,\"code\":\"128\"}", false));
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(128, next.getIntExtra("goodsId", 0));

        // A code that is not a number is rejected the same way as non-JSON text, and the scanner
        // closes.
        ScanActivity notANumber = scan("{\"type\":2,\"code\":\"g128\"}", false);
        awaitToast("无效的二维码内容");
        assertTrue(notANumber.isFinishing());
    }

    @Test
    public void realPersonCodeEndsUnfinishedHere() throws Exception {
        // Type 3 also carries extend; here face verification ends in the unsupported-device toast.
        scan("{\"type\":3,\"code\":\"rp1\",\"extend\":\"x\"}", false);
        awaitToast("设备不支持人脸认证");
    }

    @Test
    public void textThatIsNotJsonIsInvalid() throws Exception {
        ScanActivity activity = scan("hello", false);
        awaitToast("无效的二维码内容");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barCodeModeReturnsTheText() throws Exception {
        // The bar-code flag skips JSON parsing: the decoded text comes back as the result's
        // scanCode, even though the picture is a QR code.
        ScanActivity activity = scan("6901234567892", true);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6901234567892", shadowOf(activity).getResultIntent().getStringExtra("scanCode"));
    }
}
