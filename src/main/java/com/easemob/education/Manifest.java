/*
 * Holds the app's custom permission name as a constant.
 */
package com.easemob.education;

public final class Manifest {
    public static final class permission {
        public static final String education="getui.permission.GetuiService.com.easemob.education";
    }
}
