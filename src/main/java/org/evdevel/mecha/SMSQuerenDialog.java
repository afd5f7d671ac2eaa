package org.evdevel.mecha;

/**
 * 短信确认对话框: only the type of ShopDetail.smsdialog, never created.
 */
public class SMSQuerenDialog {
}
