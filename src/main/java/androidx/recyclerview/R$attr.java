/*
 * Holds the attribute resource id used as RecyclerView's default style.
 */
package androidx.recyclerview;

public abstract class R$attr {
   public static int recyclerViewStyle = 2130903908;
}
