/*
 * Gson fills these public fields by matching their names to the JSON keys.
 */
package com.dm.wallpaper.board.bean;

/**
 * A guide entry, read by Gson from the "companionJson" list.
 */
public class Companions {

    public String name;
    public String contentUrl;
}
