/*
 * One chat menu entry: an int header, a title, and the ChatMenu value naming its action, chosen
 * from the eight the enum lists.
 */
package com.chat.cutepet.entity;

public class ChatMenuEntity {
    public int header;
    public String title;
    public ChatMenu chatMenu;

    public enum  ChatMenu {
        REDPACKET,
        EXCLUSIVE,
        TRANSFER,
        GOODS,
        CARD,
        REMIND,
        COLLECTION,
        VIDEO
    }
}
