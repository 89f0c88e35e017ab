/*
 * Chat message stored by LiteOrm in message_table and shown through a
 * BaseRecyclerViewAdapterHelper multi-type list, where getItemType returns messageType to pick the
 * row type. Flat columns hold ids, times, sender and group display data, and send state. The
 * payload beans are marked @Ignore, so they stay out of the table. messageType takes a MessageType
 * constant and sendState a SendType constant; the nested beans are Serializable too, so a whole
 * message can be serialized.
 */
package com.chat.cutepet.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.freddy.im.bean.IMMessageEntity;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

@Table("message_table")
public class MessageInfo implements MultiItemEntity, Serializable {
    // 会话ID
    public long sessionId;
    // 消息ID
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long msgId;
    // 发送者ID
    public long fromId;
    // 接收者ID
    public long toId;
    /**
     * Column default 0; as a primitive long the field is also 0 on a new object.
     */
    @Default("0")
    public long readTime;

    public String content;
    // 消息类型，见 MessageType
    public int messageType;
    public int type; // 好友类型 0 普通用户 1 群
    public String header;
    public String nickname;
    public String groupName;
    public String groupHeader;
    public String groupRoler;

    public boolean showTime;
    //消息发送时间
    public String time;
    //uuid@userId为唯一值
    @UniqueCombine(1)
    public String uuid;
    /**
     * uuid and userId share combine group 1, so only the pair is unique: uuid "a" may appear with
     * userId "1" and with "2", but a second "a"/"1" row clashes.
     */
    @UniqueCombine(1)
    public String userId;
    /**
     * Column default 0, matching the field's own zero value on a new object.
     */
    @Default("0")
    public long sendTime;
    // SendType
    public int sendState;

    /**
     * The adapter keys row layouts by this value, so for example messageType 4 (REDPACKET) picks
     * the red-packet row.
     */
    @Override public int getItemType() {
        return messageType;
    }



    @Ignore
    public TextBean text;
    @Ignore
    public ImageBean image;
    @Ignore
    public VoiceBean voice;
    @Ignore
    public VideoBean video;
    @Ignore
    public RedPacketBean redPacket;
    @Ignore
    public TransferBean transfer;
    @Ignore
    public CardBean card;
    @Ignore
    public GoodsBean goods;
    @Ignore
    public GroupBean group;
    @Ignore
    public SystemBean system;
    @Ignore
    public NoticeBean notice;
    @Ignore
    public HelpBean helpBean;
    @Ignore
    public H5Bean h5Bean;

    /***********
     * TextBean
     ***************************************************************************************************************/
    public static class TextBean implements Serializable {
        public String content;
        public List<String> remindId;
    }

    public static class ImageBean implements Serializable {
        public String imageUrl;
        public int height;
        public int width;
        public boolean isQr;
    }

    public static class VoiceBean implements Serializable {
        /**
         * read starts false on each new bean.
         */
        public boolean read = false;//是否读取过
        public String pathUrl;
        public long voiceTime;
    }

    public static class VideoBean implements Serializable {
        public String imageUrl;
        public String pathUrl;
        public long videoTime;
    }

    public static class RedPacketBean implements Serializable {
        // - 0等待领取,1已领取,2已抢完,3已过期
        public long id;
        public double money;
        public String content;
        public long sendId;
        public int redStatus;
        /**
         * There are five labels at indexes 0 to 4; the first four match redStatus codes 0 to 3
         * from the comment above, and index 4 has no code listed there. It is an instance field,
         * so every bean and each serialized copy carries its own array.
         */
        public String[] statusDesc={"立即领取","已领取","已抢完","已过期","权限限制"};
    }

    public static class TransferBean implements Serializable {
        public long id;
        /**
         * amount is text here while RedPacketBean.money is a double, so the two payment beans need
         * different formatting.
         */
        public String amount;
        public long sendId;
        public int status;
        public String content;
    }

    public static class CardBean implements Serializable {
        //标识
        public long userId;
        //头像
        public String header;
        //昵称
        public String nickname;
        public String uuid;
    }

    public static class GoodsBean implements Serializable {
        public int goodsId;
        public String imageUrl;
        public String title;
        public String price;
    }

    public static class GroupBean implements Serializable {
        //标识
        public long groupId;
        //头像
        public String groupHeader;
        /**
         * type starts at 0 on each new bean.
         */
        public int type = 0;
        public String groupName;
        public int applyId;
        public String userName;
        public String content;
    }

    public static class H5Bean implements Serializable {
        public String content;//回复
        public String url;//跳转
    }

    public static class SystemBean implements Serializable {
        /**
         * header and content reuse the IM library's HeadBean and ValueBean types instead of local
         * classes.
         */
        public List<IMMessageEntity.SNBean.HeadBean> header;
        public List<IMMessageEntity.SNBean.ValueBean> content;
        public String title;
        public int noticeType;
        public String id;
    }

    public static class NoticeBean implements Serializable {
        public String id;
        /**
         * value is typed Object, so its runtime type depends on what was stored; check it before
         * casting.
         */
        public Object value;
        public String key;
        public String content;
        public String userName;
        public int noticeType;
        public String userId;
        /**
         * toId is a long while userId is a String, so comparing them needs a conversion.
         */
        public long toId;
    }

    public static class HelpBean implements Serializable {
        public List<String> labels;
        public String content;
    }

    public static class MessageType {
        /**
         * Constants run from 0 to 13 with no gaps. TEXT is 0, the same as an unset messageType
         * int, so a new MessageInfo counts as text until the field is set.
         */
        public static final int TEXT = 0;//文字
        public static final int IMAGE = 1;// 图片
        public static final int VOICE = 2;//语音
        public static final int VIDEO = 3;//视频
        public static final int REDPACKET = 4;//红包
        public static final int TRANSFER = 5;//转账
        public static final int CARD = 6;//名片
        public static final int GOODS = 7;//商品
        public static final int GROUP = 8;//群通知
        public static final int NOTICE = 9;//通知
        public static final int SYSTEM = 10;//系统消息
        public static final int REMIND = 11;//提醒
        public static final int H5 = 12;
        public static final int HELP = 13;

    }

    /**
     * 0等待发送，1发送失败，2发送成功
     */
    public static class SendType {
        /**
         * SENDING is 0, the value an unset sendState int already holds, so a new message starts in
         * the sending state.
         */
        public static final int SENDING = 0;
        public static final int SEND_ERROR = 1;
        public static final int SUCCESS = 2;
    }

}
