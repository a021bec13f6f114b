/*
 * Declares twelve private fields with no constructor, getters or setters, so other code can reach
 * them only through reflection.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

public class TencenInfoBean {
    private String city;
    private String openid;
    private String msg;
    private String gander;


    private Integer yellow_vip_level;
    private String profile_image_url;
    private Integer level;
    private Integer is_yellow_vip;
    private Integer is_yellow_year_vip;
    private String province;
    private Integer vip;
    private String screen_name;

}
