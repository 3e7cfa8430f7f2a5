/*
 * Holds the profile as data with thirteen text fields; nothing in the class sets them, so they
 * stay null unless a reflective parser such as Gson fills them.
 */
package com.jalvevex.ant_nest_machinery.bean;

/**
 * The profile shown on the mine tab.
 */
public class UserInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String mobile;
        private String nickname;
        private String avatar;
        /**
         * The check, member and shop status flags are strings, not booleans, so compare their
         * text; a missing key yields null rather than false.
         */
        private String is_check_card;
        private String is_member;
        private String inviter_mobile;
        private String invite_code;
        private String online_shop_status;
        private String line_shop_status;
        private String level;
        /**
         * yesterday_money, money and spread_awards come as text; parse them before any sum, and
         * expect null when a key is missing.
         */
        private String yesterday_money;
        private String money;
        private String spread_awards;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_check_card() {
            return is_check_card;
        }

        public String getIs_member() {
            return is_member;
        }

        public String getInviter_mobile() {
            return inviter_mobile;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getOnline_shop_status() {
            return online_shop_status;
        }

        public String getLine_shop_status() {
            return line_shop_status;
        }

        public String getLevel() {
            return level;
        }

        public String getYesterday_money() {
            return yesterday_money;
        }

        public String getMoney() {
            return money;
        }

        public String getSpread_awards() {
            return spread_awards;
        }
    }
}
