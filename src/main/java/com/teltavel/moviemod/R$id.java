/*
 * Holds the view id constants looked up in the main layout and the exit dialog.
 */
package com.teltavel.moviemod;

public abstract class R$id {
   public static int back = 2131230817;
   public static int fake = 2131230903;
   public static int llNo = 2131230957;
   public static int llYes = 2131230958;
   public static int spin_kit = 2131231118;
   public static int web = 2131231201;
}
