/*
 * Reads and writes one boolean under the key personalized in the default SPUtils store.
 */
package com.pelnemex.sfour.ad;

import com.blankj.utilcode.util.SPUtils;

/**
 * The personalised-recommendation flag, kept in SPUtils; on until the user turns it off.
 */
public final class PersonalizedConfig {
    private static final String KEY = "personalized";

    public static boolean isPersonalizedEnabled() {
        return SPUtils.getInstance().getBoolean(KEY, true);
    }

    /**
     * The next read already sees the new value.
     */
    public static void setPersonalizedEnabled(boolean enabled) {
        SPUtils.getInstance().put(KEY, enabled);
    }
}
