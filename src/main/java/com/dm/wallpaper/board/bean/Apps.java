/*
 * Gson fills these public fields by matching their names to the JSON keys.
 */
package com.dm.wallpaper.board.bean;

/**
 * An entry of the more-apps list, read by Gson from the "appsJson" list.
 */
public class Apps {

    public String imgUrl;
    public String gpPackage;
}
