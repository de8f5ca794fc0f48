/*
 * One image with size strings and a derived width-to-height ratio.
 */
package com.mitezo.news.data.model.share;

public class ShareImage {

    public String image;
    public String width;
    public String heigth;
    public String id;
    public String rid;
    public String yImage; //超过一屏生成的图

    /**
     * Parses both as ints, so 600 and 400 give 1.5; any parse exception or a ratio of zero or
     * below yields the default 1.
     */
    public float getWhRadio() {
        float radio = 1;
        try{
            float w = Integer.parseInt(width) * 1.0f;
            int height = Integer.parseInt(heigth);
            radio = w / height;
            if (radio <= 0){
                radio = 1;
            }
        }catch (Exception e){
        }
        return radio;
    }

}
