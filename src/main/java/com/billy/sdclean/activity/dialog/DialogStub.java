/*
 * Empty package-private class with no fields or methods.
 */
package com.billy.sdclean.activity.dialog;

class DialogStub {
}
