/*
 * Serializable data holder with public fields for a package's URL, version name, version code and
 * name.
 */
package com.common.download;

import java.io.Serializable;

public class PDownloadPkgEntity implements Serializable{
    public String pkgUrl;
    public String verName;
    public int verCode;
    public String name;

}
