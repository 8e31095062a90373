/*
 * Immutable pair of a user ID and an integer user type.
 */
package com.easemob.education.classroom.bean;

public class UserEntity {

    private int userId;
    private int userType;

    public UserEntity(int userId, int userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
