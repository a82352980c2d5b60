/*
 * Plain holder for a name, two flags, a total and a path list.
 */
package com.common.photo.entity;

import java.util.ArrayList;

public class PhotoEntity {

    public String name;
    public boolean checked;
    public int total;
    public boolean enabled;
    public ArrayList<String> paths = null;

}
