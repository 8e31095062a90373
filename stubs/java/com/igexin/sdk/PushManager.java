// Stand-in for the Getui push SDK's PushManager (not served by any registry here): it only keeps the alias
// bound for this device; nothing is pushed.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager instance = new PushManager();
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Always true; Getui binds it asynchronously.
     */
    public boolean bindAlias(Context context, String alias, String sn) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        boolean bound = alias != null && alias.equals(this.alias);
        if (bound) {
            this.alias = null;
        }
        return bound;
    }
}
