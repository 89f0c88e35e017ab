/*
 * Composes and sends a red packet in a chat session, in one of three modes: a random split of a
 * total, a fixed amount per packet, or an exclusive packet for chosen recipients. initWidget reads
 * the session from the intent and asks the presenter for the sending limits. It also attaches text
 * watchers that normalize the typed amounts, keep the summary total current and write validation
 * messages into tip views. The send click treats any non-empty tip as a blocking error, builds the
 * create request and hands it to the presenter. The presenter answers through
 * onGetRedSettingSuccess, which stores the limits the watchers need, and through
 * onCreateRedPacketSuccess, which opens payment. After a paid exclusive packet, the chosen
 * recipients are saved per user and session so they can be reused through the recent row.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SendRedPacketContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.SendRedPacketPresenter;
import com.chat.cutepet.ui.activity.center.AuthenticationActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.PaymentManager;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns the mode state in redType and the recipient selection, and acts as the presenter's view, so
 * limits, group members and the created order all come back through the callbacks below.
 */
public class SendRedPacketActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketContract.ISendRedPacketView {

    /**
     * Intent extra keys read in initWidget; an absent count reads as 0 and an absent flag as
     * false.
     */
    public static final String ISEXCLUSIVE = "isExclusive";
    public static final String MEMBERNUM = "memberNum";
    private String redType = "random"; // fixed: 定额 random: 拼手气 exclusive:专属
    /**
     * Request code passed to the recipient picker and matched again in onActivityResult.
     */
    private static final int REQUEST_CHOICE_USER = 1;

    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.divider_random)
    View dividerRandom;
    @BindView(R.id.divider_ordinary)
    View dividerOrdinary;
    @BindView(R.id.divider_exclusive)
    View dividerExclusive;
    @BindView(R.id.lay_lately)
    LinearLayout layLately;
    @BindView(R.id.lay_random_content)
    LinearLayout layRandomContent;
    @BindView(R.id.lay_ordinary_content)
    LinearLayout layOrdinaryContent;
    @BindView(R.id.lay_exclusive_content)
    LinearLayout layExclusiveContent;
    @BindView(R.id.random_num)
    EditText randomNum;
    @BindView(R.id.random_num_tip)
    TextView randomNumTip;
    @BindView(R.id.ordinary_amount)
    EditText ordinaryAmount;
    @BindView(R.id.ordinary_amount_tip)
    TextView ordinaryAmountTip;
    @BindView(R.id.ordinary_amount_left)
    TextView ordinaryAmountLeft;
    @BindView(R.id.ordinary_num)
    EditText ordinaryNum;
    @BindView(R.id.ordinary_num_tip)
    TextView ordinaryNumTip;
    @BindView(R.id.exclusive_amount)
    EditText exclusiveAmount;
    @BindView(R.id.exclusive_amount_tip)
    TextView exclusiveAmountTip;
    @BindView(R.id.exclusive_user)
    TextView exclusiveUser;
    @BindView(R.id.random_amount)
    EditText randomAmount;
    @BindView(R.id.random_amount_tip)
    TextView randomAmountTip;
    @BindView(R.id.ordinary_group_user)
    TextView ordinaryGroupUser;
    @BindView(R.id.random_group_user)
    TextView randomGroupUser;
    @BindView(R.id.random_content)
    EditText randomContent;
    @BindView(R.id.ordinary_content)
    EditText ordinaryContent;
    @BindView(R.id.exclusive_name)
    TextView exclusiveName;
    @BindView(R.id.exclusive_content)
    EditText exclusiveContent;
    @BindView(R.id.lately)
    TextView lately;
    @BindView(R.id.lay_guide)
    LinearLayout layGuide;

    /**
     * IDs of the users who may claim an exclusive packet. The picker result and the recent row
     * replace this list, onGetGroupMembersSuccess appends to it, and only the exclusive send path
     * passes it to the presenter.
     */
    private ArrayList<String> checkUser = new ArrayList<>();
    /**
     * Display name for the current recipients; it becomes the default message after a pointing
     * emoji and is saved together with checkUser after payment.
     */
    private String checkName = "";
    /**
     * Server limits for amount and count. This stays null until onGetRedSettingSuccess, and while
     * it is null the watchers skip validation, so no tip is set and sending is not blocked by
     * tips.
     */
    private RedSettingEntity redSettingEntity;
    private SessionInfo sessionInfo;
    /**
     * Group size taken from the intent and shown only in the random and fixed headers.
     */
    private int memberNum;
    //是否是专属红包
    private boolean isExclusive = false;
    /**
     * Preference key prefix built from the current user's id concatenated with the session's toId,
     * so recent recipients are remembered per user and per chat; it is set only when sessionInfo
     * is present.
     */
    private String configSp = "";

    @Override
    public SendRedPacketPresenter initPresenter() {
        return new SendRedPacketPresenter(this);

    }

    @Override
    public int getResId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // When the session extra is missing, the method returns right after the toast, so no
        // watchers are attached, no limits are requested and the recent row keeps its layout
        // default.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        memberNum = getIntent().getIntExtra(MEMBERNUM, 0);
        isExclusive = getIntent().getBooleanExtra(ISEXCLUSIVE, false);
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }
        configSp = LocalConfig.getInstance().getUserInfo().id + sessionInfo.toId;
        randomGroupUser.setText("本群共" + memberNum + "人");
        ordinaryGroupUser.setText("本群共" + memberNum + "人");
        randomAmount.setFocusable(true);
        randomAmount.requestFocus();
        // The limits request answers asynchronously; any text typed before onGetRedSettingSuccess
        // is not validated until it is edited again.
        getPresenter().getRedSetting(sessionInfo.toId);
        // Watcher for the random-mode total, which is the whole amount to be split.
        randomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (TextUtils.isEmpty(value)) return;
                // Editing the Editable inside afterTextChanged re-enters this watcher with the new
                // text, so ".5" becomes "0.5" on the nested pass. value keeps the old snapshot for
                // the rest of this call.
                if (value.startsWith(".")) {
                    s.insert(0, "0");
                }
                // This keeps at most two decimals by dropping one extra digit per pass. For
                // "12.345", posDot is 2 and 5 - 2 - 1 = 3 > 2, so index 5 is deleted, which gives
                // "12.34".
                int posDot = value.indexOf(".");
                if (posDot > 0) {
                    if (value.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else if (value.length() > 10) {
                    s.delete(value.length() - 1, value.length());
                }
                // This strips one leading zero from integer input, so "05" becomes "5". The posDot
                // <= 0 test leaves "0.5" alone.
                if (value.length() > 1 && value.startsWith("0") && posDot <= 0) {
                    s.delete(0, 1);
                }
                String edited = s.toString().trim();
                // The summary is refreshed before the null check on the limits, so it updates even
                // without them. For example, "7.5" shows "7.50", and an empty field or a lone dot
                // shows "0.00".
                amount.setText(TextUtils.isEmpty(edited) || edited.equals(".") ? "0.00" : new DecimalFormat("0.00").format(Double.parseDouble(edited)));
                double moneyD = 0;
                if (redSettingEntity == null) return;
                try {
                    moneyD = Double.parseDouble(edited);
                } catch (Exception e) {
                }
                // The cap on the total is maxRedNum times maxRedPrice, for example 100 packets of
                // 200 allow 20000. Unparsable text leaves moneyD at 0, which falls under the
                // minimum branch whenever minRedPrice is positive.
                if (moneyD > redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice) {
                    randomAmountTip.setText("单次支付总额不可超过" + redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice + "元");
                } else if (moneyD < redSettingEntity.minRedPrice) {
                    randomAmountTip.setText("单次支付总额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    randomAmountTip.setText("");
                }
            }
        });
        // Watcher for the random-mode packet count; it writes only randomNumTip.
        randomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (TextUtils.isEmpty(value)) return;
                // One leading zero is dropped, so "05" becomes "5" and a lone "0" becomes empty,
                // which then returns at the emptiness check on the nested pass.
                if (value.startsWith("0")) {
                    s.delete(0, 1);
                }
                if (redSettingEntity == null) return;
                double moneyD = 0;
                double numD = 0;
                try {
                    // The count is parsed first, so it is checked against the most packets even
                    // while the amount is empty or invalid; moneyD then stays 0 and the
                    // per-packet minimum waits for an amount.
                    numD = Double.parseDouble(value);
                    moneyD = Double.parseDouble(randomAmount.getText().toString());
                } catch (Exception e) {
                }

                // Only a positive count is checked; any other count leaves the previous tip as it
                // was.
                if (numD > 0) {
                    if (numD > redSettingEntity.maxRedNum) {
                        randomNumTip.setText("每次最多可发" + redSettingEntity.maxRedNum + "个红包");
                    } else {
                        // This is the average per packet, for example 10 over 3 gives 3.33, and it
                        // is compared against the per-packet maximum and, once an amount exists,
                        // the minimum. The amount watcher does not rewrite this tip, so it
                        // reflects the amount as of the last count edit.
                        double redMoney = (moneyD / numD);
                        if (redMoney > redSettingEntity.maxRedPrice) {
                            randomNumTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");

                        } else if (moneyD > 0 && redMoney < redSettingEntity.minRedPrice) {
                            randomNumTip.setText("单个红包金额不可低于" + redSettingEntity.minRedPrice + "元");
                        } else {
                            randomNumTip.setText("");
                        }

                    }
                }
            }
        });

        // Watcher for the fixed-mode amount per packet. The normalization matches the random
        // watcher but runs only after the limits have arrived.
        ordinaryAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (TextUtils.isEmpty(value)) return;
                if (value.startsWith(".")) {
                    s.insert(0, "0");
                }
                if (redSettingEntity == null) return;
                int posDot = value.indexOf(".");
                if (posDot > 0) {
                    if (value.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else if (value.length() > 10) {
                    s.delete(value.length() - 1, value.length());
                }
                if (value.length() > 1 && value.startsWith("0") && posDot <= 0) {
                    s.delete(0, 1);
                }
                String edited = s.toString().trim();
                double moneyD = 0;
                // numD starts at 1, so an empty or unparsable count is taken as one packet. If the
                // amount itself fails to parse, the count parse is skipped and moneyD stays 0.
                double numD = 1;
                try {
                    moneyD = Double.parseDouble(edited);
                    numD = Double.parseDouble(ordinaryNum.getText().toString());

                } catch (Exception e) {
                }

                // The summary is the amount per packet times the count, so 2.5 and 4 show "10.00";
                // a zero amount shows "0.00".
                amount.setText(moneyD != 0 ? new DecimalFormat("0.00").format(numD * moneyD) : "0.00");
                if (redSettingEntity == null) return;
                // In fixed mode the typed amount is a single packet, so it is checked against the
                // per-packet limits, not the total cap.
                if (moneyD > redSettingEntity.maxRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");
                } else if (moneyD < redSettingEntity.minRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    ordinaryAmountTip.setText("");
                }
            }
        });
        // Watcher for the fixed-mode count; it reads the amount field so that editing either field
        // refreshes the summary.
        ordinaryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) return;
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
                // A leading zero is dropped only when more characters follow, so a lone "0" stays.
                if (s.length() > 1 && s.toString().startsWith("0")) {
                    s.delete(0, 1);
                }
                if (redSettingEntity == null) return;
                double moneyD = 0;
                double numD = 1;
                try {
                    moneyD = Double.parseDouble(ordinaryAmount.getText().toString());
                    numD = Double.parseDouble(s.toString());
                } catch (Exception e) {
                }

                // This uses the same total as the amount watcher, amount times count, so the
                // summary matches no matter which field changed last.
                amount.setText(moneyD != 0 ? new DecimalFormat("0.00").format(moneyD * numD) : "0.00");

                if (redSettingEntity == null) return;
                // Only the upper bound on the count is checked; there is no tip for a minimum
                // count.
                if (numD > redSettingEntity.maxRedNum) {
                    ordinaryNumTip.setText("红包个数不超过" + redSettingEntity.maxRedNum + "个");
                } else {
                    ordinaryNumTip.setText("");
                }
            }

        });

        // Watcher for the exclusive amount. This is a single packet, so numD stays 1 and the
        // summary equals the amount.
        exclusiveAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (TextUtils.isEmpty(value)) return;
                if (value.startsWith(".")) {
                    s.insert(0, "0");
                }
                if (redSettingEntity == null) return;
                int posDot = value.indexOf(".");
                if (posDot > 0) {
                    if (value.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else if (value.length() > 10) {
                    s.delete(value.length() - 1, value.length());
                }
                if (value.length() > 1 && value.startsWith("0") && posDot <= 0) {
                    s.delete(0, 1);
                }
                String edited = s.toString().trim();
                double moneyD = 0;
                double numD = 1;
                try {
                    moneyD = Double.parseDouble(edited);
                } catch (Exception e) {
                }

                amount.setText(moneyD != 0 ? new DecimalFormat("0.00").format(numD * moneyD) : "0.00");
                if (redSettingEntity == null) return;
                if (moneyD > redSettingEntity.maxRedPrice) {
                    exclusiveAmountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");
                } else if (moneyD < redSettingEntity.minRedPrice) {
                    exclusiveAmountTip.setText("单个红包金额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    exclusiveAmountTip.setText("");
                }
            }
        });

        // A name is stored here only after a paid exclusive packet, and the recent row is shown
        // only when one exists.
        checkName = LocalConfig.get().get(configSp + "checkName", "");
        if (!TextUtils.isEmpty(checkName)) {
            layLately.setVisibility(View.VISIBLE);
            lately.setText(checkName);
        } else {
            layLately.setVisibility(View.GONE);
        }
        // The exclusive flag from the intent opens straight into exclusive mode, using the same
        // steps as tapping the exclusive tab. The guide flag is a single global key, so the guide
        // is shown once across all sessions.
        if (isExclusive) {
            if (!LocalConfig.get().get("guide", false)) {
                layGuide.setVisibility(View.VISIBLE);
                LocalConfig.get().put("guide", true);
            }
            // redType starts as "random", so this guard does not stop the first switch into
            // exclusive mode.
            if (redType.equals("exclusive")) return;
            layRandomContent.setVisibility(View.GONE);
            dividerRandom.setVisibility(View.GONE);
            layOrdinaryContent.setVisibility(View.GONE);
            dividerOrdinary.setVisibility(View.GONE);
            layExclusiveContent.setVisibility(View.VISIBLE);
            dividerExclusive.setVisibility(View.VISIBLE);
            exclusiveAmount.setText("");
            exclusiveAmountTip.setText("");
            exclusiveUser.setText("");
            exclusiveContent.setText("");
            amount.setText("0.00");
            redType = "exclusive";
        }
    }


    /**
     * Dispatches the mode tabs, send, the guide overlay, the recipient picker and the recent row.
     */
    @OnClick({R.id.lay_random, R.id.lay_ordinary, R.id.lay_exclusive, R.id.send, R.id.lay_guide, R.id.exclusive_name, R.id.lay_lately})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_random:
                // Tapping the active tab does nothing, so entered values survive. Switching clears
                // the target mode's fields, which fires their watchers on empty text and makes
                // them return early, and resets the summary to 0.00.
                if (redType.equals("random")) return;
                layRandomContent.setVisibility(View.VISIBLE);
                dividerRandom.setVisibility(View.VISIBLE);
                layOrdinaryContent.setVisibility(View.GONE);
                dividerOrdinary.setVisibility(View.GONE);
                layExclusiveContent.setVisibility(View.GONE);
                dividerExclusive.setVisibility(View.GONE);
                randomAmount.setText("");
                randomAmountTip.setText("");
                randomNumTip.setText("");
                randomNum.setText("");
                randomContent.setText("");
                amount.setText("0.00");
                redType = "random";
                break;
            case R.id.lay_ordinary:
                if (redType.equals("fixed")) return;
                layRandomContent.setVisibility(View.GONE);
                dividerRandom.setVisibility(View.GONE);
                layOrdinaryContent.setVisibility(View.VISIBLE);
                dividerOrdinary.setVisibility(View.VISIBLE);
                layExclusiveContent.setVisibility(View.GONE);
                dividerExclusive.setVisibility(View.GONE);
                ordinaryAmount.setText("");
                ordinaryAmountTip.setText("");
                ordinaryNumTip.setText("");
                ordinaryNum.setText("");
                ordinaryContent.setText("");
                amount.setText("0.00");
                redType = "fixed";
                break;
            case R.id.lay_exclusive:
                // The guide check runs before the mode guard, so the first tap shows the guide
                // even when exclusive mode is already active.
                if (!LocalConfig.get().get("guide", false)) {
                    layGuide.setVisibility(View.VISIBLE);
                    LocalConfig.get().put("guide", true);
                }
                if (redType.equals("exclusive")) return;
                layRandomContent.setVisibility(View.GONE);
                dividerRandom.setVisibility(View.GONE);
                layOrdinaryContent.setVisibility(View.GONE);
                dividerOrdinary.setVisibility(View.GONE);
                layExclusiveContent.setVisibility(View.VISIBLE);
                dividerExclusive.setVisibility(View.VISIBLE);
                exclusiveAmount.setText("");
                exclusiveAmountTip.setText("");
                exclusiveUser.setText("");
                exclusiveContent.setText("");
                amount.setText("0.00");
                redType = "exclusive";
                break;
            case R.id.send:
                // Ignores rapid repeat taps so that one packet is not created twice.
                if (DoubleClickUtils.isDouble()) return;
                // Real-name verification is checked before the pay password; each failure opens
                // its setup screen and aborts the send.
                if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                    return;
                }
                if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                    return;
                }
                // These defaults are one packet and the built-in greeting, used when the message
                // field is blank.
                double totalPrice = 0, redPrice = 0;
                int redNum = 1;
                String content = "恭喜发财，大吉大利";
                ArrayList<String> receiveIds = new ArrayList<>();
                // type sent to the server; the field keeps "exclusive" so paySuccess can store the recipients
                String createType = redType;
                switch (createType) {
                    case "fixed":
                        if (TextUtils.isEmpty(ordinaryAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        // Validation relies on the tip texts set by the watchers. Any non-empty
                        // tip blocks sending, and no tip is set while the limits are still
                        // unknown.
                        if (!TextUtils.isEmpty(ordinaryAmountTip.getText().toString()) || !TextUtils.isEmpty(ordinaryNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }
                        redNum = 1;
                        // An empty count field means one packet.
                        if (!TextUtils.isEmpty(ordinaryNum.getText().toString())) {
                            redNum = Integer.parseInt(ordinaryNum.getText().toString());
                        }
                        // Fixed mode sends the total as the count times the amount per packet, so
                        // 3 and 5.00 give 15.00.
                        totalPrice = redNum * Double.parseDouble(ordinaryAmount.getText().toString());
                        redPrice = Double.parseDouble(ordinaryAmount.getText().toString());
                        if (!TextUtils.isEmpty(ordinaryContent.getText().toString().trim()))
                            content = ordinaryContent.getText().toString();
                        receiveIds.clear();
                        break;
                    case "random":
                        if (TextUtils.isEmpty(randomAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        if (!TextUtils.isEmpty(randomAmountTip.getText().toString()) || !TextUtils.isEmpty(randomNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }

                        redNum = 1;
                        if (!TextUtils.isEmpty(randomNum.getText().toString())) {
                            redNum = Integer.parseInt(randomNum.getText().toString());
                        }
                        // Random mode sends the entered total both as the total and as the packet
                        // price; the count travels separately.
                        totalPrice = Double.parseDouble(randomAmount.getText().toString());
                        redPrice = Double.parseDouble(randomAmount.getText().toString());
                        if (!TextUtils.isEmpty(randomContent.getText().toString().trim()))
                            content = randomContent.getText().toString();
                        receiveIds.clear();
                        break;

                    case "exclusive":
                        if (TextUtils.isEmpty(exclusiveAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        if (!TextUtils.isEmpty(exclusiveAmountTip.getText().toString())) {
                            toast("请输入正确的金额");
                            return;
                        }
                        // An exclusive packet needs at least one selected recipient.
                        if (checkUser == null || checkUser.size() == 0) {
                            toast("请选择领取人");
                            return;
                        }

                        // An exclusive packet is created as one fixed packet, and the recipient
                        // IDs are what limit who may claim it.
                        createType = "fixed";
                        redNum = 1;
                        totalPrice = redNum * Double.parseDouble(exclusiveAmount.getText().toString());
                        redPrice = Double.parseDouble(exclusiveAmount.getText().toString());
                        // A blank message becomes the pointing emoji followed by the recipients'
                        // name, the same text shown as the field's hint.
                        content = !TextUtils.isEmpty(exclusiveContent.getText().toString().trim()) ? exclusiveContent.getText().toString() : "👉" + checkName;
                        receiveIds.addAll(checkUser);
                        break;
                }
                // sessionType 1 maps to a group packet and any other value to a personal one. Both
                // amounts are formatted to two decimals and the count is sent as a string.
                getPresenter().doCreateRedPacket(
                        sessionInfo.sessionType == 1 ? "group" : "personal",
                        sessionInfo.toId,
                        createType,
                        new DecimalFormat("0.00").format(totalPrice),
                        new DecimalFormat("0.00").format(redPrice),
                        redNum + "",
                        content,
                        receiveIds);
                break;
            case R.id.lay_guide:
                layGuide.setVisibility(View.GONE);
                break;
            case R.id.exclusive_name:
                if (DoubleClickUtils.isDouble()) return;
                // The picker receives the current selection so that it can pre-check those users.
                Intent intent = new Intent(this, ChoiceRecipientActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putStringArrayListExtra("checkUser", checkUser);
                startActivityForResult(intent, REQUEST_CHOICE_USER);
                break;
            case R.id.lay_lately:
                // The comma-joined ID string saved after payment is split into a new list, which
                // replaces the current selection together with its stored name.
                checkUser = new ArrayList<>(Arrays.asList(LocalConfig.get().get(configSp + "checkUser", "").split(",")));
                checkName = LocalConfig.get().get(configSp + "checkName", "");
                exclusiveName.setText(checkName);
                exclusiveUser.setText(checkUser.size() + "人可领取");
                exclusiveContent.setHint("👉" + checkName);
                break;

        }
    }

    @Override
    public void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity) {
        // The payment is opened with the order total and order number returned by the server. The
        // listener is registered before getPayList is called so the results reach this screen.
        PaymentManager paymentManager = new PaymentManager(this, redPacketEntity.redTotalPrice, redPacketEntity.orderNo, getWindow(), amount, false, "redOrder");
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess() {
                // redType is still "exclusive" even though the request was sent as fixed, so only
                // exclusive packets store recipients under the configSp keys that initWidget and
                // the recent row read back.
                if (TextUtils.equals(redType, "exclusive")) {
                    LocalConfig.get().put(configSp + "checkUser", Utils.listToString(checkUser));
                    LocalConfig.get().put(configSp + "checkName", checkName);
                }
                // Closing only on success keeps the form filled in when payment fails, so the user
                // can retry.
                finish();
            }

            @Override
            public void payFails(String msg) {
                toast(msg);
            }
        });
        paymentManager.getPayList();
    }

    @Override
    public void onGetRedSettingSuccess(RedSettingEntity redSettingEntity) {
        // Only edits made after this point are validated against the stored limits.
        this.redSettingEntity = redSettingEntity;
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersList) {
        // Each member's userId is appended to checkUser without clearing it first, so any IDs
        // already present stay in the list.
        for (int i = 0; i < membersList.size(); i++) {
            checkUser.add(membersList.get(i).userId);
        }
        exclusiveUser.setText(checkUser.size() + "人可领取");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous selection.
        if ((requestCode == REQUEST_CHOICE_USER) && resultCode == RESULT_OK) {
            // The picker's list and the name from the "Content" extra replace the selection; the
            // hint and the count label are refreshed to match.
            checkUser = (ArrayList<String>) data.getSerializableExtra("checkUser");
            checkName = data.getStringExtra("Content");
            exclusiveName.setText(checkName);
            exclusiveUser.setText(checkUser.size() + "人可领取");
            exclusiveContent.setHint("👉" + checkName);
        }
    }
}
