/*
 * Holds the color resource id used for the status bar in both activities.
 */
package com.teltavel.moviemod;

public abstract class R$color {
   public static int ornage = 2131034869;
}
