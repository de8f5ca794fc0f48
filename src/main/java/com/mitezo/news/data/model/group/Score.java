/*
 * Coin record in which id and type are strings, with a nested UserBean whose score is a string
 * too; neither class is Serializable.
 */
package com.mitezo.news.data.model.group;

public class Score {

    public int uid;
    public int pid;
    public int coin;
    public String create_time;
    public String id;
    public String type;
    public UserBean user;

    public static class UserBean {

        public int id;
        public String nickname;
        public String image;
        public String level;
        public String userid;
        public String score;
        public String gender;


    }
}
