package com.mitezo.news.data.model.group;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description : 大V专家</p>
 */
public class ExpertUser implements Serializable {
    /**
     * Serializable, together with the PostimageBean entries of its postimage list.
     */
    public int id;
    public String nickname;
    public String gender;
    public String level;
    public int sum;
    public int imagesum;
    public String tips;
    public List<PostimageBean> postimage;
    public boolean follow;
    public String image;

    /**
     * Holds one preview image from the expert's posts.
     */
    public static class PostimageBean implements Serializable {
        public String image;
    }

}
