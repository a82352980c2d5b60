/*
 * Album grid item: an image file path and its selection flag, serializable for intent extras.
 */
package com.common.photo.entity;

import java.io.Serializable;

public class LoanVAblumItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isSelect;
    public String url;
}
