/*
 * Holds the help page address as a shared constant.
 */
package com.valtetia.jfb.base;

public class JFBConstants {
    public static final String HELP_URL = "http://support.example/help.html";
}
