/*
 * Three constants naming where a conversation action is started from.
 */
package com.telsaza.telsaza.models;

public enum ConversationEnum {
    FROM_PLAY_BUTTON_ON_POST,
    FROM_RECORD_BUTTON_ON_POST,
    FROM_RECORDING_LIST
}
