/*
 * Holds two lists of Start entries, start and end, and both are null until assigned. Start wraps
 * id, name, msg and is_enabled behind plain getters and setters.
 */
package com.mitezo.news.data.model.message;

import java.util.List;

/**
 * 积分消息设置
 */

public class MsgSet {

    public List<Start> start;
    public List<Start> end;

    public static class Start {

        public int id;
        public String name;
        public String msg;
        /**
         * The field is public as well as reachable through its accessors, so a direct write also
         * changes what getIsEnabled returns.
         */
        public int is_enabled;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Returns the raw int rather than a boolean, so callers decide which values count as
         * enabled.
         */
        public int getIsEnabled() {
            return is_enabled;
        }

        public void setIsEnabled(int is_enabled) {
            this.is_enabled = is_enabled;
        }
    }
}
