/*
 * Describes one role event (an info upload, login or creation) for reporting. It is built through
 * a Builder that fills any unspecified field with a placeholder value. The constructor is
 * package-private, so code outside this package gets instances only from Builder.build(), and
 * after that the fields are read-only through getters. toMap converts the event into string pairs
 * and adds two fields that are not stored on the object, while toString prints the stored fields.
 */
package com.quaveza.gcenter.sdk.entities;

import java.util.HashMap;

public class GCReportInfo {

    private String openId;
    private String userId;

    private String infoType;

    private String roleID;
    private String roleName;
    private String roleLevel;

    private String vipLevel;
    private String serverID;
    private String serverName;
    private String sectID;
    private String sectName;
    private String roleCreateTime;
    private String roleLevelUpTime;
    private String extension;
    private String roleCe;
    /**
     * These are the placeholders the Builder uses when a role field is never set; the ID and level
     * placeholders share the value "-1".
     */
    public static final String NAME_UN_KNOW = "unknow";
    public static final String ID_UN_KNOW = "-1";
    public static final String LEVEL_UN_KNOW = "-1";


    // 角色行为类型：上传角色信息、登陆、角色创建
    public static final String TYPE_INFO = "role_info";
    /**
     * getInfoType returns whichever value was set, TYPE_INFO by default. The Builder accepts any
     * string, so values other than these three pass through unchanged.
     */
    public static final String TYPE_LOGIN = "role_login";
    public static final String TYPE_LOGON = "role_create";


    /**
     * Each Builder field is copied once, so changing the Builder afterwards does not alter this
     * instance.
     */
    GCReportInfo(Builder builder) {
        this.openId = builder.openId;
        this.infoType = builder.infoType;
        this.userId = builder.userId;
        this.roleID = builder.roleID;
        this.roleName = builder.roleName;
        this.roleLevel = builder.roleLevel;
        this.vipLevel = builder.vipLevel;
        this.serverID = builder.serverID;
        this.serverName = builder.serverName;
        this.sectID = builder.sectID;
        this.sectName = builder.sectName;
        this.roleCreateTime = builder.roleCreateTime;
        this.roleLevelUpTime = builder.roleLevelUpTime;
        this.extension = builder.extension;
        this.roleCe = builder.roleCe;
    }

    public String getExtension() {
        return extension;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getRoleCe() {
        return roleCe;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSectID() {
        return sectID;
    }

    public String getSectName() {
        return sectName;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * Builds a new map on each call with 17 keys: the 15 stored fields, "isNewVersion" fixed to
     * "1", and "is_new" taken from the argument as decimal text (isNew 0 gives "0"). A field set
     * to null through the Builder is stored as a null value, since HashMap allows null values.
     */
    public HashMap<String, String> toMap(int isNew) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("infoType", infoType);
        hashMap.put("openId", openId);
        hashMap.put("roleID", roleID);
        hashMap.put("roleName", roleName);
        hashMap.put("roleLevel", roleLevel);
        hashMap.put("vipLevel", vipLevel);
        hashMap.put("serverID", serverID);
        hashMap.put("serverName", serverName);
        hashMap.put("sectID", sectID);
        hashMap.put("sectName", sectName);
        hashMap.put("roleCreateTime", roleCreateTime);
        hashMap.put("roleLevelUpTime", roleLevelUpTime);
        hashMap.put("extension", extension);
        hashMap.put("userId", userId);
        hashMap.put("isNewVersion", "1");
        hashMap.put("is_new", isNew + "");
        hashMap.put("roleCe", roleCe);
        return hashMap;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, and a null field prints as 'null', so it cannot
        // be told apart from the text "null".
        return "GCReportInfo{" +
                "openId='" + openId + '\'' +
                ", userId='" + userId + '\'' +
                ", infoType='" + infoType + '\'' +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", sectID='" + sectID + '\'' +
                ", sectName='" + sectName + '\'' +
                ", roleCreateTime='" + roleCreateTime + '\'' +
                ", roleLevelUpTime='" + roleLevelUpTime + '\'' +
                ", extension='" + extension + '\'' +
                ", roleCe='" + roleCe + '\'' +
                '}';
    }

    /**
     * Defaults are: openId, extension and roleCe are ""; userId is "-1"; IDs and levels use the
     * "-1" placeholders; names use "unknow"; both times are "0"; and infoType is TYPE_INFO. Each
     * setter stores its argument without checks and returns this for chaining.
     */
    public static class Builder {
        String openId = "";
        String userId = "-1";
        String infoType = TYPE_INFO;
        String roleID = ID_UN_KNOW;
        String roleName = NAME_UN_KNOW;
        String roleLevel = LEVEL_UN_KNOW;
        String vipLevel = LEVEL_UN_KNOW;
        String serverID = ID_UN_KNOW;
        String serverName = NAME_UN_KNOW;
        String sectID = ID_UN_KNOW;
        String sectName = NAME_UN_KNOW;
        String roleCreateTime = "0";
        String roleLevelUpTime = "0";
        String extension = "";
        String roleCe = "";

        /**
         * Each call gives a separate snapshot, so one Builder can produce several reports with
         * changes made in between.
         */
        public GCReportInfo build() {
            return new GCReportInfo(this);
        }

        public Builder setExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public Builder setInfoType(String infoType) {
            this.infoType = infoType;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setRoleCe(String roleCe) {
            this.roleCe = roleCe;
            return this;
        }

        /**
         * The time is kept as a string, and the Builder does not parse it or check its format.
         */
        public Builder setRoleCreateTime(String roleCreateTime) {
            this.roleCreateTime = roleCreateTime;
            return this;
        }

        public Builder setRoleID(String roleID) {
            this.roleID = roleID;
            return this;
        }

        public Builder setRoleLevel(String roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder setRoleLevelUpTime(String roleLevelUpTime) {
            this.roleLevelUpTime = roleLevelUpTime;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setSectID(String sectID) {
            this.sectID = sectID;
            return this;
        }

        public Builder setSectName(String sectName) {
            this.sectName = sectName;
            return this;
        }

        public Builder setServerID(String serverID) {
            this.serverID = serverID;
            return this;
        }

        public Builder setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * vipLevel is stored as given; if it is never set it stays LEVEL_UN_KNOW.
         */
        public Builder setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }
    }
}
