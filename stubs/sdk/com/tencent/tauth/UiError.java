/*
 * Stand-in for the QQ SDK (a sign-in and share service, not served by any registry): an error
 * QQ reports.
 */
package com.tencent.tauth;

public class UiError {
}
