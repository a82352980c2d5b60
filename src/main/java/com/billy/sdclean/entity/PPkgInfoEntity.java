/*
 * Base package record with file path, id, name, package name, md5 text and version;
 * InstallPkgEntity extends it.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PPkgInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String filePath;
    public long id;
    public String name;
    public String pkgName;
    public String strMd5;
    public boolean vIsFirst;
    public int verCode;
    public String verName;

    public PPkgInfoEntity() {
        super();
    }
}
