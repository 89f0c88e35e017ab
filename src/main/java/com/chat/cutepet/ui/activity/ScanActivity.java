/*
 * Runs a camera scanner screen for QR codes and barcodes, and decides what to do with each decoded
 * text. In barcode mode, set by the ISBARCODE extra, the raw text goes back to the caller as the
 * "scanCode" result. Otherwise the text is parsed as JSON into CodeInfo, and its type opens a
 * join-group screen, starts a friend lookup through the presenter, opens a goods detail screen or
 * starts real-person verification. Results from the live camera and from an image picked in the
 * gallery both arrive in onScanQRCodeSuccess.
 */
package com.chat.cutepet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ScanContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.presenter.ScanPresenter;
import com.chat.cutepet.ui.activity.chat.AddGroupActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.SearchDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.widget.ShareCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 二维码扫描
 */
public class ScanActivity extends BaseActivity<ScanPresenter> implements QRCodeView.Delegate, ScanContract.IScanView {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.light)
    ImageView light;

    /**
     * Intent extra key read in initWidget; true makes onScanQRCodeSuccess return the raw scan text
     * instead of interpreting it.
     */
    public static final String ISBARCODE = "isBarCode";

    /**
     * Mirrors the torch state as set by the light button; it starts off because the torch is never
     * opened before the first press.
     */
    private boolean isLightOn = false;

    private boolean isBarCode;

    @Override
    public ScanPresenter initPresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read once per creation and defaults to false, so a plain launch interprets codes as the
        // app's JSON payload.
        isBarCode = getIntent().getBooleanExtra(ISBARCODE, false);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.transparent);
        mZXingView.setDelegate(this);
        // Hides the torch button on devices that report no camera flash, so openFlashlight is
        // offered only where a flash exists.
        if (!hasFlash()) {
            light.setVisibility(View.GONE);
        }
        // When camera access is missing, an explanatory dialog appears first, and the real request
        // happens only after the user confirms it, through cameraPermission.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(this::cameraPermission);
            dialog.show("权限获取提示", "即将获取相机权限，用于识别二维码", "", "知道了");
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_scan;
    }

    /**
     * Requests the camera permission group and starts preview and spotting again on grant, because
     * the start attempted in onStart ran before the permission existed; on denial it offers to
     * open the app's system settings page.
     */
    private void cameraPermission() {
        PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                TipDialog dialog = new TipDialog(ScanActivity.this);
                dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * 判断是否存在闪光灯
     *
     * @return 是否存在闪光灯
     */
    private boolean hasFlash() {
        PackageManager pm = getApplicationContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    /**
     * The camera and scan frame start on every onStart and stop in onStop, so the camera is held
     * only while the screen is visible; startSpotAndShowRect begins decoding and draws the scan
     * box.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources; by this point onStop has already stopped the
        // camera.
        mZXingView.onDestroy();
        super.onDestroy();
    }


    @OnClick({R.id.album, R.id.back, R.id.light, R.id.my_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.album:
                // Opens a picker for a single gallery image, with camera capture and cropping
                // turned off; the chosen file comes back to onActivityResult under CHOOSE_REQUEST
                // and is decoded there.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .isPageStrategy(true, true)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.light:
                if (isLightOn) {
                    mZXingView.closeFlashlight();
                } else {
                    mZXingView.openFlashlight();
                }
                // Flipped after the call so the next press does the opposite, e.g. off, press,
                // torch opens and the flag becomes true.
                isLightOn = !isLightOn;
                break;
            case R.id.my_code:
                // The explanation dialog appears only when neither storage permission is granted;
                // if either one is granted, the share dialog opens directly.
                if (!PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        !PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(this::storagePermission);
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else {
                    showCodeDialog();
                }
                break;
        }
    }

    /**
     * Follows the same pattern as cameraPermission, but for the storage group, and shows the
     * share-code dialog once access is granted.
     */
    private void storagePermission() {
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                showCodeDialog();
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                TipDialog dialog = new TipDialog(ScanActivity.this);
                dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    private void showCodeDialog() {
        ShareCodeDialog dialog = new ShareCodeDialog(this);
        dialog.show();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Barcode mode hands the raw text back with RESULT_OK and closes, with no JSON parsing.
        if (isBarCode) {
            //条形码扫描
            Intent intent = new Intent();
            intent.putExtra("scanCode", result);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        CodeInfo codeInfo = null;
        // Any parse failure, including plain non-JSON text, is swallowed so that it reaches the
        // invalid-content path below; Gson also yields null for empty text.
        try {
            codeInfo = new Gson().fromJson(result, CodeInfo.class);
        } catch (Exception ignored) {

        }

        if (codeInfo == null) {
            toast("无效的二维码内容");
            finish();
            return;
        }

        // The type picks the action: 0 joins a group, 1 searches for a friend, 2 opens goods and 3
        // verifies a person; any other value is rejected and the screen closes.
        switch (codeInfo.type) {
            case 0:
                //加群
                Intent addGroupIntent = new Intent(this, AddGroupActivity.class);
                addGroupIntent.putExtra("code", codeInfo.code);
                startActivity(addGroupIntent);
                finish();
                break;
            case 1:
                //加好友
                getPresenter().doSearchFriend(codeInfo.code);
                break;
            case 2:
                //商品
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                // code is read as a decimal int, e.g. "128" becomes goodsId 128. This branch
                // leaves the scanner open; a code that is no number is invalid.
                try {
                    intent.putExtra("goodsId", Integer.parseInt(codeInfo.code));
                } catch (NumberFormatException e) {
                    toast("无效的二维码内容");
                    finish();
                    return;
                }
                startActivity(intent);
                break;
            case 3:
                //实人认证
                faceVerify(codeInfo);
                break;
            default:
                toast("无效的二维码内容");
                finish();
        }
    }


    /**
     * Finishes the scanner first, then starts native real-person verification with codeInfo.code
     * as the token argument and sound turned off. The listener turns the result codes into toast
     * messages. On pass or fail it also reports codeInfo.code and codeInfo.extend through the
     * presenter; on AUDIT_NOT it reports nothing and only shows a message.
     */
    private void faceVerify(CodeInfo codeInfo) {
        finish();
        RPConfig.Builder builder = new RPConfig.Builder();
        builder.setNeedSound(false);
        RPVerify.startByNative(this, codeInfo.code, builder.build(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                dismissLoading();//隐藏加载弹框
                if (auditResult == RPResult.AUDIT_PASS) {
                    toast("认证成功");
                    getPresenter().doRealPerson(codeInfo.code, codeInfo.extend);
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    //认证失败
                    getPresenter().doRealPerson(codeInfo.code, codeInfo.extend);
                    // Under AUDIT_FAIL the code gives the failure reason; a code not listed falls
                    // to the generic message with the code appended, e.g. "4" shows the text
                    // ending in 错误码(4).
                    switch (code) {
                        case "2":
                            toast("认证失败，实名校验不通过");
                            break;
                        case "5":
                            toast("认证失败，身份证已过期或即将过期");
                            break;
                        case "6":
                            toast("认证失败，人脸与身份证头像不一致");
                            break;
                        case "7":
                            toast("认证失败，人脸与身份证照片不一致");
                            break;
                        case "9":
                            toast("认证失败，非实名本人操作");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                    }
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    //未认证
                    switch (code) {
                        case "-1":
                            toast("未完成认证，主动退出");
                            break;
                        case "-10":
                            toast("摄像头初始化失败");
                            break;
                        case "-20":
                            toast("认证初始化失败");
                            break;
                        case "-30":
                            toast("请检查网络并关闭代理");
                            break;
                        case "-40":
                            toast("SDK初始化失败或被中断");
                            break;
                        case "-50":
                            toast("活体失败次数超过限制");
                            break;
                        case "-60":
                            toast("手机时间与网络时间不同步");
                            break;
                        case "-10000":
                            toast("客户端发生未知错误");
                            break;
                        case "3001":
                            toast("认证token无效或已过期");
                            break;
                        case "3101":
                            toast("用户姓名身份证实名校验不匹配");
                            break;
                        case "3102":
                            toast("实名校验身份证号不存在");
                            break;
                        case "3103":
                            toast("实名校验身份证号不合法");
                            break;
                        case "3104":
                            toast("认证已通过，重复提交");
                            break;
                        case "3203":
                            toast("设备不支持人脸认证");
                            break;
                        case "3204":
                            toast("未完成认证，非实名本人操作");
                            break;
                        case "3206":
                            toast("未完成认证，非实名本人操作");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                    }
                }
            }
        });
    }


    @Override
    public void onScanQRCodeOpenCameraError() {

    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds or removes a fixed low-light hint line on the scan box's tip text, depending on
        // whether the camera reports darkness.
        String tipText = mZXingView.getScanBoxView().getTipText();
        if (isDark) {
            // The contains check keeps the hint from being appended twice when darkness is
            // reported again and again; an empty tip text is left as it is in both branches.
            if (!TextUtils.isEmpty(tipText) && !tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText + "\n环境过暗，请打开闪光灯";
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        } else {
            if (!TextUtils.isEmpty(tipText) && tipText.contains("\n环境过暗，请打开闪光灯")) {
                // Everything from the hint's leading newline onward is cut, so "tip\n<hint>" goes
                // back to "tip"; any text after the hint would be cut too.
                int index = tipText.indexOf("\n环境过暗，请打开闪光灯");
                tipText = tipText.substring(0, index);
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // The picker allows only one image, so only the first entry is read.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the compressed file first, then the cropped one, then the original path;
            // decodeQRCode reports its outcome through this activity's delegate callbacks.
            String cameraPath = selectList.get(0).isCompressed()
                    ? selectList.get(0).getCompressPath()
                    : (selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath());
            mZXingView.decodeQRCode(cameraPath);
        }
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity result) {
        // Null means no matching user, or a user who cannot be added by scanning; the scanner
        // stays open for another try.
        if (result == null) {
            toast("未查询到用户信息或用户无法通过扫码添加");
            return;
        }
        // A non-empty friendId marks an existing friend, whose detail page opens by uid while the
        // scanner stays open; a stranger goes to the add screen with addType "qr", and the scanner
        // closes.
        if (!TextUtils.isEmpty(result.friendId)) {
            //好友
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", result.uid);
            startActivity(intent);
        } else {
            //陌生人
            Intent intent = new Intent(this, SearchDetailsActivity.class);
            intent.putExtra("addType", "qr");
            intent.putExtra("userInfo", result);
            startActivity(intent);
            finish();
        }
    }
}
