/*
 * Describes an app entry by package name, name, logo and path list, with install and first flags.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;
import java.util.List;

public class PMoreAppEntity implements Serializable {
    public boolean bIsInstall;
    public boolean isFirst;
    public String logo;
    public String name;
    public List<String> path;
    public String pkgName;

    public PMoreAppEntity() {
        super();
    }
}
