/*
 * Lists four actions, top, tail, recover and hide, each with a display label.
 */
package com.billy.sdclean.entity;

public enum EnumAction {
    TOP("置顶"), TAIL("置尾"), RECOVERY("恢复"), HIDE("隐藏"), ;

    private String label;

    private EnumAction(final String label) {
        this.label = label;
    }
}
