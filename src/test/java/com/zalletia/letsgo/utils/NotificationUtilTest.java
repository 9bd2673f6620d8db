/*
 * Checks NotificationUtil's static state. A conversation key counts as present from add until
 * remove. While the message centre is marked visible, even a key never added reads as present.
 */
package com.zalletia.letsgo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotificationUtilTest {

    @Test
    public void noChatNotificationWhileItsConversationOrTheMessageCentreIsOnScreen() {
        assertTrue(NotificationUtil.isNotificationKeyAbsent("conv-1"));

        NotificationUtil.addNotificationKey("conv-1");
        assertFalse(NotificationUtil.isNotificationKeyAbsent("conv-1"));
        assertTrue(NotificationUtil.isNotificationKeyAbsent("conv-2"));
        NotificationUtil.removeNotificationKey("conv-1");
        assertTrue(NotificationUtil.isNotificationKeyAbsent("conv-1"));

        // Both the key and the visibility flag are static, so this case removes the key and sets
        // the flag back to false, leaving both as it found them.
        NotificationUtil.setMessageCenterVisible(true);
        assertFalse(NotificationUtil.isNotificationKeyAbsent("conv-2"));
        NotificationUtil.setMessageCenterVisible(false);
        assertTrue(NotificationUtil.isNotificationKeyAbsent("conv-2"));
    }
}
