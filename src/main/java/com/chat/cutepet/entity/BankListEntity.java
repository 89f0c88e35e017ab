package com.chat.cutepet.entity;

/**
 * The user's bank cards.
 */
public class BankListEntity {
}
