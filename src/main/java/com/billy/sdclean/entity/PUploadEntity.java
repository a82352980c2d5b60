/*
 * Carries a single path.
 */
package com.billy.sdclean.entity;

import java.io.Serializable;

public class PUploadEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String path;

    public PUploadEntity() {
        super();
    }
}
