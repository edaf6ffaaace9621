/*
 * Holds layout resource ids for the main screen, splash screen and exit dialog.
 */
package com.teltavel.moviemod;

public abstract class R$layout {
   public static int activity_main = 2131427356;
   public static int activity_splash = 2131427357;
   public static int exit_dialog = 2131427376;
}
