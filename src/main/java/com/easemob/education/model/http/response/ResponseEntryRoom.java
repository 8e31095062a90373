/*
 * Describes what comes back on entering a room: a chat server, an address and port, the room's id,
 * and totals of purchases and VIP purchases. The outer class and both nested types implement
 * Serializable, so the whole tree can be serialized together; a nested type without it would make
 * that fail.
 */
package com.easemob.education.model.http.response;

import java.io.Serializable;

public class ResponseEntryRoom implements Serializable {

    private String chat_server;
    private String mcu_ip_address;
    /**
     * Kept as a string, so it must be parsed before use as a number.
     */
    private String port;
    private RoomInfoBean roomInfo;
    private CourseBuyInfoBean courseBuyInfo;

    public String getChat_server() {
        return chat_server;
    }

    public String getMcu_ip_address() {
        return mcu_ip_address;
    }

    public String getPort() {
        return port;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public CourseBuyInfoBean getCourseBuyInfo() {
        return courseBuyInfo;
    }

    public static class RoomInfoBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }
    }

    public static class CourseBuyInfoBean implements Serializable {

        private String buyTotal;
        private String vipTotal;

        public String getBuyTotal() {
            return buyTotal;
        }

        public String getVipTotal() {
            return vipTotal;
        }
    }
}
